/*
 * Wraps the visit-planning remote calls: work categories, visit plans, marking a planned visit as
 * not possible, templates, recording visit work and its photos, listing visit work, and the
 * assisting staff list. All requests go to VisitService.* method names through the shared
 * HttpRequestImpl with true as the trailing flag. Each body is a Gson-serialized ArrayMap, which
 * becomes {} when there are no fields. VisitPlanUpdate and VisitWorkAdd embed an entity that has
 * already been turned into a JSON string, so that part arrives double-encoded. Like the other
 * services, the class holds only its lazily created single instance.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.AssistantStaff;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitTemplate;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;

/**
 * @功能描述 拜访服务
 */
public class VisitService
{
    /**
     * Filled on the first getInstance call and reused after that.
     */
    private static VisitService INSTANCE;

    private VisitService()
    {

    }

    public static VisitService getInstance()
    {
        // The outer test avoids locking once the instance exists. The inner test, under the class
        // lock, stops a thread that waited for the lock from creating a second instance.
        if (INSTANCE == null)
        {
            synchronized (VisitService.class)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new VisitService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @功能描述 获取拜访工作分类
     */
    public void GetVisitWorkClassify(int requestId, IWebServiceCallback callback)
    {
        // Serializing an empty map yields {}, not the empty string that the parameterless RMIF
        // calls in the other services send.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "VisitService.GetVisitWorkClassify", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 添加拜访计划
     */
    public void VisitPlanAdd(int requestId, String VisiteDate, int Client, int LinkMan, String LinkManName, int AssistantStaff, int WorkingClassify, String Remark, IWebServiceCallback callback)
    {
        // Client, LinkMan, AssistantStaff and WorkingClassify are int ids written as JSON numbers;
        // VisiteDate is sent as the caller's string, unchanged.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("VisiteDate", VisiteDate);
        map.put("Client", Client);
        map.put("LinkMan", LinkMan);
        map.put("LinkManName", LinkManName);
        map.put("AssistantStaff", AssistantStaff);
        map.put("WorkingClassify", WorkingClassify);
        map.put("Remark", Remark);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "VisitService.VisitPlanAdd", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 修改已制定的拜访计划
     */
    public void VisitPlanUpdate(int requestId, String NewVisiteDate, VisitPlan.VisitPlanDetail VisitClientInfo, IWebServiceCallback callback)
    {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("NewVisiteDate", NewVisiteDate);
        // VisitClientInfo is serialized to a JSON string first and stored as a string value. The
        // outer body therefore holds a quoted string of escaped JSON rather than a nested object,
        // and that field must be parsed a second time to recover the detail.
        map.put("VisitClientInfo", new Gson().toJson(VisitClientInfo));

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "VisitService.VisitPlanUpdate", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 获取指定时间段的拜访计划
     */
    public void GetVisitPlanListByStaff(int requestId, int Staff, String BeginDate, String EndDate, IWebServiceCallback callback)
    {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("Staff", Staff);
        map.put("BeginDate", BeginDate);
        map.put("EndDate", EndDate);

        // Returns ArrayList<VisitPlan>, whereas VisitPlanAdd and VisitPlanUpdate expect only a
        // string.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<VisitPlan>>()
        {
        }.getType(), callback), requestId, "VisitService.GetVisitPlanListByStaff", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 设置指定的终端拜访为无法拜访状态
     */
    public void SetUnableVisit(int requestId, int Plan, int PlanDetail, int UnVisitReason, String UnVisitReasonInfo, IWebServiceCallback callback)
    {
        // The reason code is an int and the free-text reason a string; both go out together with
        // the plan and plan-detail ids.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("Plan", Plan);
        map.put("PlanDetail", PlanDetail);
        map.put("UnVisitReason", UnVisitReason);
        map.put("UnVisitReasonInfo", UnVisitReasonInfo);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "VisitService.SetUnableVisit", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 获取拜访模板列表
     */
    public void GetVisitTemplateList(int requestId, IWebServiceCallback callback)
    {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<VisitTemplate>>()
        {
        }.getType(), callback), requestId, "VisitService.GetVisitTemplateList", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 添加拜访工作
     */
    public void VisitWorkAdd(int requestId, VisitWork work, IWebServiceCallback callback)
    {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        // Uses the same double encoding as VisitPlanUpdate: Work holds the VisitWork as a JSON
        // string. The reply is read back as a VisitWork object, not a plain string.
        map.put("Work", new Gson().toJson(work));

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<VisitWork>()
        {
        }.getType(), callback), requestId, "VisitService.VisitWorkAdd", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 上传拜访工作的照片
     */
    public void UploadVisitWorkPicture(int requestId, int VisitWorkID, String ProcessCode, String PicName, String Description, String PicData, String PicGUID, IWebServiceCallback callback)
    {
        // PicData is placed in the JSON body as a string, so the whole picture travels inside this
        // single request. Any encoding of the image bytes must already be done by the caller.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("VisitWorkID", VisitWorkID);
        map.put("ProcessCode", ProcessCode);
        map.put("PicName", PicName);
        map.put("Description", Description);
        map.put("PicData", PicData);
        map.put("PicGUID", PicGUID);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "VisitService.UploadVisitWorkPicture", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 根据业务代表获取指定日期的拜访工作
     */
    public void GetVisitWorkListByStaff(int requestId, int Staff, String VisitDate, IWebServiceCallback callback)
    {
        // Staff goes out as a number and VisitDate as the caller's string, for example
        // {"Staff":3,"VisitDate":"..."} in some key order.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();
        map.put("Staff", Staff);
        map.put("VisitDate", VisitDate);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<VisitWork>>()
        {
        }.getType(), callback), requestId, "VisitService.GetVisitWorkListByStaff", new Gson().toJson(map), true);
    }
    
    /**
     * @功能描述 根据终端获取拜访历史记录
     */
    public void GetVisitWorkListByRetailer(int requestId,IWebServiceCallback callback)
    {
        // Only the request id and callback are taken, so the body is always {} and the reply is
        // read as a plain string.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "VisitService.GetVisitWorkListByRetailer", new Gson().toJson(map), true);
    }

    /**
     * @功能描述 根据拜访计划获取拜访工作
     */
    public void GetVisitWorkListByPlanID(int requestId,IWebServiceCallback callback)
    {
        // Like the method above, this always sends {} and expects a plain string.
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "VisitService.GetVisitWorkListByPlanID", new Gson().toJson(map), true);
    }
    
    /**
     * @功能描述 获取协访人员列表
     */
    public void GetAssistantStaff(int requestId,IWebServiceCallback callback)
    {
        ArrayMap<String, Object> map = new ArrayMap<String, Object>();

        // The reply is read as a list of AssistantStaff entries.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<AssistantStaff>>()
        {
        }.getType(), callback), requestId, "VisitService.GetAssistantStaff", new Gson().toJson(map), true);        
    }
}
