/*
 * Wraps the gift-exchange web methods in one lazily created singleton. Most methods pack their
 * arguments into an ArrayMap, turn it into a JSON body with Gson, and pass it to
 * HttpRequestImpl.sendRequest together with a CallSubscriber. That CallSubscriber pairs a
 * TypeToken for the expected reply with the caller's callback. No state is shared between calls
 * beyond the singleton, so the methods can be used in any order. The requestCode the caller
 * supplies travels with each request so one callback can tell replies apart.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 换货服务类
 */

public class ExchangeOrderService {
    /**
     * Shared instance; stays null until the first getInstance call creates it.
     */
    private static ExchangeOrderService INSTANCE;

    private ExchangeOrderService() {
    }

    /**
     * The first null check avoids the lock once the instance exists; the second, inside the class
     * lock, keeps two threads that both saw null from each building an instance.
     */
    public static ExchangeOrderService getInstance() {
        if (INSTANCE == null) {
            synchronized (ExchangeOrderService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExchangeOrderService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 根据分类获取礼品列表
     * @param requestCode
     * @param Catalog
     * @param iWebServiceCallback
     */
    public void GetGiftsByCatalog(final int requestCode, int Catalog, IWebServiceCallback iWebServiceCallback) {
        // Catalog is boxed to an Integer, so Gson writes it as a JSON number: Catalog 7 gives the
        // body {"Catalog":7}.
        ArrayMap map = new ArrayMap();
        map.put("Catalog", Catalog);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic ArrayList<Gift> type at runtime,
        // which a plain class literal would lose to erasure.
        Type type = new TypeToken<ArrayList<Gift>>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.GetGiftsByCatalogJson", gson.toJson(map), true);
    }

    /**
     * 根据礼品名称搜索礼品列表
     * @param requestCode
     * @param parameters
     * @param iWebServiceCallback
     */
    public void SearchGiftByName(final int requestCode, String parameters, IWebServiceCallback iWebServiceCallback) {
        // No body is built here: parameters is sent unchanged, so the caller must already supply
        // the complete request text the search method expects.
        Type type = new TypeToken<ArrayList<Gift>>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.SearchGiftByNameJson", parameters, true);
    }

    /**
     * 获取推荐的礼品
     * @param requestCode
     * @param iWebServiceCallback
     */
    public void GetGiftsWithRecommand(final int requestCode, IWebServiceCallback iWebServiceCallback) {
        Type type = new TypeToken<ArrayList<Gift>>(){}.getType();
        // Sends an empty body and uses the four-argument sendRequest overload, without the
        // trailing true that the methods with a body pass.
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.GetGiftsWithRecommandJson", "");
    }

    /**
     * 会员申请换货
     * @param requestCode
     * @param MemberID
     * @param OfficialCity
     * @param Consignee
     * @param Address
     * @param Mobile
     * @param AcceptRemark
     * @param GiftIDs
     * @param Quantitys
     * @param AccountType
     * @param iWebServiceCallback
     */
    public void CustomerExchangeOrderApply(final int requestCode, int MemberID, int OfficialCity, String Consignee, String Address, String Mobile, String AcceptRemark, String GiftIDs, String Quantitys, int AccountType, IWebServiceCallback iWebServiceCallback) {
        // Every argument becomes one JSON field; ArrayMap orders its entries by key hash, so the
        // field order in the body need not follow the put order.
        ArrayMap map = new ArrayMap();
        map.put("MemberID", MemberID);
        map.put("OfficialCity", OfficialCity);
        map.put("AccountType", AccountType);
        map.put("Consignee", Consignee);
        map.put("Address", Address);
        map.put("Mobile", Mobile);
        map.put("AcceptRemark", AcceptRemark);
        // GiftIDs is sent under the key ProductIDs; renaming that key changes the field the server
        // receives. GiftIDs and Quantitys are forwarded as strings with no checks here.
        map.put("ProductIDs", GiftIDs);
        map.put("Quantitys", Quantitys);

        Gson gson = new Gson();
        // The reply is expected as a single String, not an entity.
        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.CustomerExchangeOrderApplyJson", gson.toJson(map), true);
    }

    /**
     * 修改换货单收货地址
     * @param requestCode
     * @param OrderID
     * @param OfficialCity
     * @param Consignee
     * @param Address
     * @param Mobile
     * @param AcceptRemark
     * @param iWebServiceCallback
     */
    public void ChangeExchangeOrderAddress(final int requestCode, int OrderID, int OfficialCity, String Consignee, String Address, String Mobile, String AcceptRemark, IWebServiceCallback iWebServiceCallback) {
        // Same address fields as the apply request, but keyed by OrderID instead of MemberID, and
        // without AccountType or the gift lists.
        ArrayMap map = new ArrayMap();
        map.put("OrderID", OrderID);
        map.put("OfficialCity", OfficialCity);
        map.put("Consignee", Consignee);
        map.put("Address", Address);
        map.put("Mobile", Mobile);
        map.put("AcceptRemark", AcceptRemark);

        Gson gson = new Gson();
        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.ChangeExchangeOrderAddressJson", gson.toJson(map), true);
    }

    /**
     * 获取上一次换货的地址
     * @param requestCode
     * @param MemberID
     * @param iWebServiceCallback
     */
    public void GetCustomerLastOrderAddress(final int requestCode, int MemberID, IWebServiceCallback iWebServiceCallback) {
        ArrayMap map = new ArrayMap();
        map.put("MemberID", MemberID);

        Gson gson = new Gson();
        // The last address comes back as a flat string-to-string map rather than an entity class.
        Type type = new TypeToken<ArrayMap<String,String>>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.GetCustomerLastOrderAddressJson", gson.toJson(map), true);
    }

    /**
     * 获取换货单列表
     * @param requestCode
     * @param MemberID
     * @param AccountType
     * @param iWebServiceCallback
     */
    public void GetExchangeOrderListByCustomerID(final int requestCode, int MemberID, int AccountType, IWebServiceCallback iWebServiceCallback) {
        // Both MemberID and AccountType go into the body; the reply is parsed as a list of
        // ExchangeOrder.
        ArrayMap map = new ArrayMap();
        map.put("MemberID", MemberID);
        map.put("AccountType", AccountType);

        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ExchangeOrder>>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.GetExchangeOrderListByCustomerIDJson", gson.toJson(map), true);
    }

    /**
     * 取消换货申请
     * @param requestCode
     * @param OrderID
     * @param iWebServiceCallback
     */
    public void CancelExchangeOrder(final int requestCode, int OrderID, IWebServiceCallback iWebServiceCallback) {
        // Builds the same {"OrderID":n} body as CancelExchangeOrderJson_New; the two differ only
        // in the remote method name.
        ArrayMap map = new ArrayMap();
        map.put("OrderID", OrderID);

        Gson gson = new Gson();
        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.CancelExchangeOrderJson", gson.toJson(map), true);
    }

    /**
     * 取消换货申请（新接口）
     * @param requestCode
     * @param OrderID
     * @param iWebServiceCallback
     */
    public void CancelExchangeOrderJson_New(final int requestCode, int OrderID, IWebServiceCallback iWebServiceCallback) {
        // Calls RMIF.CancelExchangeOrderJson_New, so callers pick the server method by picking
        // which Java method to call.
        ArrayMap map = new ArrayMap();
        map.put("OrderID", OrderID);

        Gson gson = new Gson();
        Type type = new TypeToken<String>(){}.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.CancelExchangeOrderJson_New", gson.toJson(map), true);
    }
}
