/*
 * Wraps the sales-volume and member-points remote calls behind one lazily created shared instance.
 * Each method builds a request body and hands it to the shared HttpRequestImpl, along with a fixed
 * RMIF method name and the caller's request id. The body is either a JSON string the caller passes
 * in, an empty string, or a Gson serialization of an ArrayMap of named fields. The expected reply
 * type is captured by an anonymous Gson TypeToken subclass and given to a CallSubscriber together
 * with the caller's callback. Apart from the singleton itself, nothing is kept between calls.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.MemberPointsChangeDetail;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;

public class SalesVolumeService
{
    /**
     * Created on the first getInstance call and then reused for the life of the process; nothing
     * resets it.
     */
    private static SalesVolumeService INSTANCE;

    private SalesVolumeService()
    {

    }

    public static SalesVolumeService getInstance()
    {
        // The outer null test skips locking once the instance exists. The inner test, made under
        // the class lock, stops a thread that waited for the lock from building a second instance.
        if (INSTANCE == null)
        {
            synchronized (SalesVolumeService.class)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new SalesVolumeService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * @功能描述 提交销量
     */
    public void AddSalesVolume(int requestId, String salesVolumeJson, IWebServiceCallback<String> callback)
    {
        // salesVolumeJson is forwarded unchanged as the request body, so the caller must have
        // serialized it already. This call passes true as the trailing flag.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.AddSalesVolumeJson", salesVolumeJson, true);
    }

    /**
     * @功能描述 修改销量
     */
    public void UpdateSalesVolume(int requestId, String salesVolumeJson, IWebServiceCallback<String> callback)
    {
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.UpdateSalesVolumeJson", salesVolumeJson, true);
    }

    /**
     * @功能描述 获取上次提交的销量信息
     */
    public void GetLastSubmitSalesVolume3(int requestId, IWebServiceCallback<String> callback)
    {
        // Unlike the calls that take parameters, this one sends an empty string rather than a JSON
        // object and uses the sendRequest overload without the trailing flag.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<SalesVolume>()
        {
        }.getType(), callback), requestId, "RMIF.GetLastSubmitSalesVolume3Json", "");
    }

    /**
     * @功能描述 删除销量
     */
    public void DeleteSalesVolume(int requestId, int volumeId, IWebServiceCallback<String> callback)
    {
        // Gson turns the map into a one-field object; for example, volumeId 42 becomes
        // {"VolumeID":42}.
        ArrayMap<String, Object> para = new ArrayMap<String, Object>();
        para.put("VolumeID", volumeId);
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<String>()
        {
        }.getType(), callback), requestId, "RMIF.DeleteSalesVolumeJson", new Gson().toJson(para), true);
    }

    /**
     * @功能描述 获取某供应商指定月份已提交的销量信息
     */
    public void GetSalesVolumeBySupplier(int requestId, int supplierId, int month, IWebServiceCallback<String> callback)
    {
        ArrayMap<String, Object> para = new ArrayMap<String, Object>();
        para.put("SupplierID", supplierId);
        para.put("Month", month);

        // The anonymous TypeToken subclass keeps the generic argument past erasure, so the
        // subscriber receives ArrayList<SalesVolume> rather than a raw ArrayList type.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<SalesVolume>>()
        {
        }.getType(), callback), requestId, "RMIF.GetSalesVolumeBySupplierJson", new Gson().toJson(para), true);
    }

    /**
     * @功能描述 获取销量提交规则
     */
    public void GetSalesVolume3SubmitRuleList(int requestId, IWebServiceCallback<String> callback)
    {
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<SalesVolumeSubmitRule>>()
        {
        }.getType(), callback), requestId, "RMIF.GetSalesVolume3SubmitRuleListJson", "");
    }

    /**
     * @功能描述 根据会员ID获取该会员积分变动明细
     */
    public void GetPointsChangeDetailByCustomerID(int requestId, int memberId, int accountType, String beginDate, String endDate, IWebServiceCallback<String> callback)
    {
        // beginDate and endDate are sent exactly as given; no parsing or formatting of dates
        // happens here.
        ArrayMap<String, Object> para = new ArrayMap<String, Object>();
        para.put("MemberID", memberId);
        para.put("AccountType", accountType);
        para.put("BeginDate", beginDate);
        para.put("EndDate", endDate);

        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(new TypeToken<ArrayList<MemberPointsChangeDetail>>()
        {
        }.getType(), callback), requestId, "RMIF.GetPointsChangeDetailByCustomerIDJson", new Gson().toJson(para), true);
    }


}
