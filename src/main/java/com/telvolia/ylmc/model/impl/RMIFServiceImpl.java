/*
 * Groups the general RMIF web methods the app uses: dictionary lookups, products, advice, client
 * location, call-back services, knowledge base, recommendations, suppliers and sharing. Each
 * method either sends an empty body or builds an ArrayMap of its arguments and serializes it with
 * Gson. It then hands HttpRequestImpl a CallSubscriber that pairs a TypeToken for the expected
 * reply with the caller's callback. The methods share no state, so any can be called at any time
 * once getInstance has created the singleton.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.KBArticle;
import com.telvolia.ylmc.model.entity.Nominate;
import com.telvolia.ylmc.model.entity.Product;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 关于基础数据业务服务类
 */

public class RMIFServiceImpl {
    private static RMIFServiceImpl INSTANCE;

    private RMIFServiceImpl() {
    }

    /**
     * Double-checked lazy creation: the lock is taken only while INSTANCE is still null.
     */
    public static RMIFServiceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (RMIFServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RMIFServiceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /** 根据数据字典表名称获取字典数据
     *GetDicByTableNameJson 
     */
    public void GetDicByTableNameJson(final int requestCode, String TableName, IWebServiceCallback<String> iWebServiceCallback) {
        // Unlike PublicService.GetDicByTableNamesJson, this asks for one table by name and does
        // not touch the local cache; the reply is a list of DicDataItem.
        ArrayMap params = new ArrayMap();
        params.put("TableName", TableName);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<DicDataItem>>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.GetDicByTableNameJson", gson.toJson(params), true);
    }

    /** 客户留言、投诉添加
     *AdviceAddJson 
     *String
     */
    public void AdviceAddJson(final int requestCode, int Classify, String AdviceContent, IWebServiceCallback<String> iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        // Classify and AdviceContent are sent as given; the int Classify is not range-checked
        // here.
        params.put("Classify",Classify);
        params.put("AdviceContent",AdviceContent);
        Gson gson = new Gson();
        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.AdviceAddJson", gson.toJson(params), true);
    }

    /** 客戶定位回写接口 
    SetClientGPSJson 
    String
    */
    public void SetClientGPSJson(final int requestCode, int ClientID, double Latitude, double Longitude, String Address, IWebServiceCallback<String> iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        params.put("ClientID",ClientID);
        // The coordinates are doubles, so Gson writes them as JSON numbers: a Latitude of 31.23 is
        // sent as 31.23, not as a string.
        params.put("Latitude",Latitude);
        params.put("Longitude",Longitude);
        params.put("Address",Address);
        Gson gson = new Gson();
        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.SetClientGPSJson", gson.toJson(params), true);
    }
	
	/** 获取所有产品列表
     *GetAllProductListJson 
     */
    public void GetAllProductList(final int requestCode, IWebServiceCallback<String> iWebServiceCallback) {
        Type type = new TypeToken<ArrayList<Product>>(){}.getType();
        // Empty body through the four-argument overload; the full product list comes back as
        // ArrayList<Product>.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.GetAllProductListJson", "");
    }

    /** 添加回访服务
     *SV_AddCallBackServiceJson 
     *String
     */
    public void SV_AddCallBackService(final int requestCode, int CustomerID, String PreCompleteDate, int Classify, String Topic, IWebServiceCallback<String> iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        params.put("CustomerID",CustomerID);
        // PreCompleteDate is a string formatted by the caller; nothing parses or validates the
        // date before it is sent.
        params.put("PreCompleteDate",PreCompleteDate);
        params.put("Classify",Classify);
        params.put("Topic",Topic);
        Gson gson = new Gson();
        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.SV_AddCallBackServiceJson", gson.toJson(params), true);
    }
	
	/**App回访分类编码表
     *SV_GetAppServiceClassifyJson 
     */
    public void SV_GetAppServiceClassify(final int requestCode, IWebServiceCallback<String> iWebServiceCallback) {
        // The call-back classification table arrives in the same DicDataItem shape as dictionary
        // data.
        Type type = new TypeToken<ArrayList<DicDataItem>>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.SV_GetAppServiceClassifyJson", "");
    }

    /**
     * KBQuestionJson
     *
     * @des 知识库列表
     */
    public void KBQuestionJson(final int requestCode, IWebServiceCallback<String> iIWebServiceCallback) {
        Type type = new TypeToken<ArrayList<KBArticle>>() {
        }.getType();
        // Empty body; the reply is parsed as a list of KBArticle.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iIWebServiceCallback), requestCode, "RMIF.KBQuestionJson", "");
    }

    /** 新增推荐信息
     *CM_RecommendInfoAddJson 
     *String
     */
    public void RecommendInfoAddJson(final int requestCode, int CMLinkManID, String RecommendName, String RecommendMobile, String RecommendEmail, IWebServiceCallback<String> iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        params.put("CMLinkManID",CMLinkManID);
        params.put("RecommendName",RecommendName);
        params.put("RecommendMobile",RecommendMobile);
        params.put("RecommendEmail",RecommendEmail);
        // Source is fixed at 3 for every recommendation sent from here, and callers cannot change
        // it.
        params.put("Source",3);
        Gson gson = new Gson();
        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.CM_RecommendInfoAddJson", gson.toJson(params), true);
    }


    /**
     * RecommendInfoAddListJson
     *
     * @des 获取指定时间段的推荐记录
     */
    public void RecommendInfoAddListJson(final int requestCode, int CMLinkManID, String BeginDate, String EndDate, IWebServiceCallback<String> iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        params.put("CMLinkManID", CMLinkManID);
        params.put("BeginDate", BeginDate);
        params.put("EndDate", EndDate);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Nominate>>() {
        }.getType();
        // BeginDate and EndDate are forwarded as strings in whatever format the caller gives; the
        // remote name carries a CM_ prefix that the Java method name drops.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.CM_RecommendInfoAddListJson", gson.toJson(params), true);
    }

    /** 获取供货单位列表
     *Client_GetSupplierListJson 
     */
    public void Client_GetSupplierListJson(final int requestCode, IWebServiceCallback<String> iWebServiceCallback) {
        Type type = new TypeToken<ArrayList<ClientInfo>>(){}.getType();
        // This is the only call in the class that passes false as the last sendRequest argument.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.Client_GetSupplierListJson", "", false);
    }

    /**
     * 分享
     * ShareRecord
     */
    public void ShareRecord(final int requestCode, String title, String pageurl, String content, String sharetype, IWebServiceCallback<String> iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        params.put("title", title);
        params.put("pageurl", pageurl);
        params.put("content", content);
        params.put("sharetype", sharetype);
        Gson gson = new Gson();
        // The share reply is parsed as ArrayList<ClientInfo>, the same result type as the supplier
        // list.
        Type type = new TypeToken<ArrayList<ClientInfo>>() {
        }.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.ShareRecord", gson.toJson(params), true);
    }
}
