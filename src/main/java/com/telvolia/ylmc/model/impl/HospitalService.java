/*
 * Sends hospital, doctor and retailer requests to the remote HospitalService methods, plus one
 * RMIF password reset, through HttpRequestImpl. Each call builds a fresh ArrayMap, serializes it
 * with Gson, and hands the body to a CallSubscriber that pairs a TypeToken for the reply with the
 * caller's callback. The add and update methods do not spread an entity's fields; they put the
 * whole entity, already turned into a JSON string, under a single key. The only state kept is the
 * lazily created singleton.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 医院、医生业务服务类
 */

public class HospitalService {
    /**
     * Shared instance, created on first use by getInstance.
     */
    private static HospitalService INSTANCE;

    private HospitalService() {
    }

    /**
     * The second null check under the class lock stops two racing threads from both constructing
     * the service.
     */
    public static HospitalService getInstance() {
        if (INSTANCE == null) {
            synchronized (HospitalService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HospitalService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Builds a paging query of five fields; PageSize and PageIndex are sent as given, with no
     * range check here.
     */
    public void GetHospitalList(final int requestCode, int Staff, String FindKey, int ApproveState,int PageSize, int PageIndex, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        params.put("Staff", Staff);
        params.put("ApproveState", ApproveState);
        params.put("PageSize", PageSize);
        params.put("PageIndex", PageIndex);
        params.put("FindKey", FindKey);

        Gson gson = new Gson();
        // The hospital list reply is kept as a raw String, unlike GetDoctorList, which asks for
        // ArrayList<Doctor>, so callers parse it themselves.
        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "HospitalService.GetHospitalList", gson.toJson(params), true);
    }

    public void GetDoctorList(final int requestCode, int Staff, String FindKey, int ApproveState, int PageSize, int PageIndex, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        params.put("Staff", Staff);
        params.put("ApproveState", ApproveState);
        params.put("PageSize", PageSize);
        params.put("PageIndex", PageIndex);
        params.put("FindKey", FindKey);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Doctor>>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "HospitalService.GetDoctorList", gson.toJson(params), true);
    }

    /**新增医院*/
    public void HospitalAdd(final int requestCode, Hospital hospital, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        Gson gson = new Gson();
        // The hospital is serialized to a JSON string first, and that string becomes the map
        // value, so the body is double encoded: an object with one field x set to 1 goes out as
        // {"HospitalInfo":"{\"x\":1}"}.
        params.put("HospitalInfo", gson.toJson(hospital));

        // Only the add call expects a Hospital back; the update, doctor and picture calls expect a
        // String.
        Type type = new TypeToken<Hospital>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "HospitalService.HospitalAdd", gson.toJson(params), true);
    }


    /**更新医院*/
    public void HospitalUpdate(final int requestCode, Hospital hospital, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        Gson gson = new Gson();
        params.put("HospitalInfo", gson.toJson(hospital));

        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "HospitalService.HospitalUpdate", gson.toJson(params), true);
    }


    /**新增医生*/
    public void DoctorAdd(final int requestCode, Doctor doctor, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        Gson gson = new Gson();
        // Uses the same nested-string encoding as HospitalAdd, under the key DoctorInfo.
        params.put("DoctorInfo", gson.toJson(doctor));

        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "HospitalService.DoctorAdd", gson.toJson(params), true);
    }


    /**更新医生*/
    public void DoctorUpdate(final int requestCode, Doctor doctor, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        Gson gson = new Gson();
        params.put("DoctorInfo", gson.toJson(doctor));

        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "HospitalService.DoctorUpdate", gson.toJson(params), true);
    }

    /**医生重置登录密码*/
    public void ResetDoctorPasswordJson(final int requestCode, int id, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        Gson gson = new Gson();
        // The id is sent under the key ID, and unlike the rest of this class the remote method
        // lives in the RMIF namespace.
        params.put("ID", id);

        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.ResetDoctorPasswordJson", gson.toJson(params), true);
    }

    /**上传医生图片*/
    public void UploadDoctorPicture(final int requestCode, int linkManID, String picName, String description, String picData, String picGUID, IWebServiceCallback iWebServiceCallback) {
        // All five picture fields, including the picData payload, go into the body unchanged;
        // picData is neither encoded nor size-checked here.
        ArrayMap params = new ArrayMap();
        Gson gson = new Gson();
        params.put("LinkManID", linkManID);
        params.put("PicName", picName);
        params.put("Description", description);
        params.put("PicData", picData);
        params.put("PicGUID", picGUID);

        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "HospitalService.UploadDoctorPicture", gson.toJson(params), true);
    }

    /**删除医生图片*/
    public void DeleteDoctorPicture(final int requestCode, String picGUID, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        Gson gson = new Gson();
        // Only the picture GUID identifies what to delete; no LinkManID is sent.
        params.put("PicGUID", picGUID);

        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "HospitalService.DeleteDoctorPicture", gson.toJson(params), true);
    }

    /**根据编码查找零售商列表*/
    public void FindRetailerListByCode(final int requestCode, String code, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        Gson gson = new Gson();
        params.put("Code", code);

        // Retailers matching the code come back as a list of ClientInfo.
        Type type = new TypeToken<ArrayList<ClientInfo>>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "HospitalService.FindRetailerListByCode", gson.toJson(params), true);
    }
}
