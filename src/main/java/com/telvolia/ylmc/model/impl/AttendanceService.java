/*
 * Wraps the server's attendance and work-schedule service codes, one method each. Every method
 * packs its arguments into a small map and serializes it with Gson. It then calls
 * HttpRequestImpl.sendRequest with a CallSubscriber built from the Type the reply should be
 * decoded into. Seven of the nine methods ask for encrypted arguments, while the two that take no
 * input send an empty, plain argument string. Results reach the caller's IWebServiceCallback on
 * the main thread, and String-typed replies are passed through unparsed.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.Attendance;
import com.telvolia.ylmc.model.entity.WorkingSchedule;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class AttendanceService {
    private AttendanceService(){};

    private static AttendanceService INSTANCE;

    public static AttendanceService getInstance() {
        if (INSTANCE == null) {
            synchronized (AttendanceService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AttendanceService();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * The Attendance is serialized first and stored as a string value, so the arguments are JSON
     * nested inside JSON, {"AttendanceJson":"{...}"} with the inner quotes escaped. The reply is
     * decoded as a String-to-String map.
     */
    public void AttendanceADD(int sequence, Attendance attendance, IWebServiceCallback callback) {

        final Map<String, String> params = new ArrayMap<>();
        params.put("AttendanceJson", new Gson().toJson(attendance));

        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<ArrayMap<String, String>>() {
                        }.getType(), callback),
                sequence, "AttendanceService.AttendanceADDJson", new Gson().toJson(params), true);
    }


    /*
    * 获取当前登录用户当次签到
    * */
    public void GetWorkingAttendance(int sequence,IWebServiceCallback callback) {


        // Takes no arguments, so an empty string is sent through the unencrypted overload; the
        // reply is decoded into a single Attendance.
        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<Attendance>() {
                        }.getType(), callback),
                sequence, "AttendanceService.GetWorkingAttendance", "");
    }

    /*
        * 获取当前登录用户当天需要排班计划项目
        * */
    public void WorkingSchedule_GetTodayNeedWokingSchedule(int sequence,IWebServiceCallback callback) {
        // Also argument-free and unencrypted; the reply becomes an ArrayList of
        // WorkingScheduleDetail.
        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<ArrayList<WorkingScheduleDetail>>() {
                        }.getType(), callback),
                sequence, "AttendanceService.WorkingSchedule_GetTodayNeedWokingSchedule", "");
    }
    
    /*
    * 获取指定时间段内的考勤记录列表
    * */
    public void GetAttendanceList(int sequence,String BeginTime,String EndTime,IWebServiceCallback callback) {

        // BeginTime and EndTime are passed as given, with no format check here; the reply decodes
        // into an ArrayList of Attendance.
        final Map<String, String> params = new ArrayMap<>();
        params.put("BeginTime", BeginTime);
        params.put("EndTime", EndTime);
    
        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<ArrayList<Attendance>>() {
                        }.getType(), callback),
                sequence, "AttendanceService.GetAttendanceList", new Gson().toJson(params), true);
    }
    

    /*
* 根据计划排班ID删除计划排班
* */
    public void WorkingSchedule_Delete(int sequence, final int ScheduleID, IWebServiceCallback callback) {

        // Map<String, Object> lets the int be written as a JSON number, e.g. ScheduleID 42 gives
        // {"ScheduleID":42}, not a quoted string. The String type makes CallSubscriber hand the
        // reply over without Gson parsing.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("ScheduleID", ScheduleID);

        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<String>() {
                        }.getType(), callback),
                sequence, "AttendanceService.WorkingSchedule_Delete", new Gson().toJson(params), true);
    }

    /*
        * 根据用户ID返回工作计划排班记录列表
        * */
    public void WorkingSchedule_GetListByStaff(int sequence, final int StaffID, final String BeginDate,
                                             final String EndDate, IWebServiceCallback callback) {

        // Mixed map: StaffID is written as a JSON number, while the two dates are written as
        // strings exactly as given.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("StaffID", StaffID);
        params.put("BeginDate", BeginDate);
        params.put("EndDate", EndDate);

        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<ArrayList<WorkingSchedule>>() {
                        }.getType(), callback),
                sequence, "AttendanceService.WorkingSchedule_GetListByStaff", new Gson().toJson(params), true);
    }


    /*
        * 保存工作计划排班
        * */
    public void WorkingSchedule_Save(int sequence, WorkingSchedule schedule, IWebServiceCallback callback) {

        // As in AttendanceADD, the schedule is nested as an escaped JSON string, here under the
        // key Schedule.
        final Map<String, String> params = new ArrayMap<>();
        params.put("Schedule", new Gson().toJson(schedule));

        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<String>() {
                        }.getType(), callback),
                sequence, "AttendanceService.WorkingSchedule_Save", new Gson().toJson(params), true);
    }

    /*
        * 保存工作计划排班人员每天工作计划
        * */
    public void WorkingSchedule_UpdateItem(int sequence, WorkingScheduleDetail detail, IWebServiceCallback callback) {

        // The detail goes under ScheduleItem as a nested JSON string, and the reply is kept as raw
        // text.
        final Map<String, String> params = new ArrayMap<>();
        params.put("ScheduleItem", new Gson().toJson(detail));

        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<String>() {
                        }.getType(), callback),
                sequence, "AttendanceService.WorkingSchedule_UpdateItem", new Gson().toJson(params), true);
    }

    /*
        * 根据计划排班ID提交计划排班
        * */
    public void WorkingSchedule_Submit(int sequence, final int ScheduleID, IWebServiceCallback callback) {

        // Same argument shape and reply type as WorkingSchedule_Delete; only the service code
        // differs.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("ScheduleID", ScheduleID);

        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<String>() {
                        }.getType(), callback),
                sequence, "AttendanceService.WorkingSchedule_Submit", new Gson().toJson(params), true);
    }

    
    /*
* 获取某个月份的每天的日程分类
* */
    public void GetEveryDayScheduleClassify(int sequence,final String Month,IWebServiceCallback callback) {

        // The service code carries a WorkingSchedule_ prefix that the method name lacks. Month is
        // sent as given, and the reply is decoded into WorkingScheduleDetail entries.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("Month", Month);

        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<ArrayList<WorkingScheduleDetail>>() {
                        }.getType(), callback),
                sequence, "AttendanceService.WorkingSchedule_GetEveryDayScheduleClassify", new Gson().toJson(params), true);
    }

}
