/*
 * Sends calls to a set of remote RMIF web-service endpoints through one lazily created singleton.
 * Each method follows the same path. It packs its arguments into a fresh ArrayMap and serializes
 * that map, or a whole Order, to JSON with a new Gson. It then wraps the caller's callback in a
 * CallSubscriber together with a Gson TypeToken for the reply type. Finally it hands both to
 * HttpRequestImpl.sendRequest with the caller's webServiceId and an endpoint name. No field holds
 * per-request state and every method returns void, so results reach the caller only through the
 * callback, and nothing here enforces an order between calls.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.Delivery;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Inventory;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.model.entity.RMSellOut;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides the singleton reference, and every method is a thin request builder.
 * Adding an endpoint means repeating the pattern: a parameter map, a TypeToken for the reply, and
 * the exact endpoint string.
 */
public class EBMIFService {

    /**
     * Assigned only inside getInstance and never reset, so the same object serves every caller for
     * the life of the process.
     */
    private static EBMIFService INSTANCE;

    /**
     * Private, so instances come only from getInstance.
     */
    private EBMIFService() {

    }

    public static EBMIFService getInstance() {
        // The first check skips the class lock once the instance exists. The second check, inside
        // the lock, stops two threads that both saw null from each building an instance.
        if (INSTANCE == null) {
            synchronized (EBMIFService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new EBMIFService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 获取零售订单结算月份
     *
     * @param callBack 请求回调接口
     */
    public void GetOrderAccountMonth(int webServiceId, IWebServiceCallback callBack) {
        // The anonymous TypeToken subclass keeps the generic argument ArrayList<DicDataItem> at
        // runtime despite erasure; ArrayList.class alone would lose the element type. No
        // parameters are sent, so the body is an empty string rather than a JSON object.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<DicDataItem>>() {
        }.getType(), callBack);
        // Uses the sendRequest overload without the trailing true argument, as do GetOrderList,
        // Inventory_GetCurrentClientInventory and RetailerQueryActivity; every other method passes
        // true.
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.GetOrderAccountMonthJson", "");
    }

    /**
     * 查询终端档案信息
     *
     * @param ClientID 终端ID
     * @param callBack 请求回调接口
     */
    public void Client_GetClientInfo(int webServiceId, int ClientID, IWebServiceCallback callBack) {
        // Gson serializes the ArrayMap like any Map, giving a flat JSON object. For example,
        // ClientID 42 becomes {"ClientID":42}, with the int kept as a JSON number.
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("ClientID", ClientID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ClientInfo>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Client_GetClientInfoJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 获取零售订单追踪类型：PayMode（支付方式） SupplierID（供应商ID）
     *
     * @param callBack 请求回调接口
     */
    public void GetOrderPublish(int webServiceId, int PayMode, int SupplierID, IWebServiceCallback callBack) {
        // Key order in the produced JSON follows ArrayMap's hash-sorted storage rather than
        // insertion order, so PayMode is not guaranteed to precede SupplierID in the text.
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("PayMode", PayMode);
        paraBody.put("SupplierID", SupplierID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<DicDataItem>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.GetOrderPublishJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 获取零售订单追踪信息
     *
     * @param callBack 请求回调接口
     */
    public void GetOrderPublishDetail(int webServiceId, int PublishID, int Client, int AccountMonth, int Classify, IWebServiceCallback callBack) {
        // The client is sent under the key Client, not ClientID as in Client_GetClientInfo, so the
        // two key names must not be swapped when copying this pattern. All four values are ints
        // and go out as JSON numbers.
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("PublishID", PublishID);
        paraBody.put("Client", Client);
        paraBody.put("AccountMonth", AccountMonth);
        paraBody.put("Classify", Classify);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<PublishDetail>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.GetOrderPublishDetailJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 申请零售订单
     *
     * @param order       订单对象
     * @param cnsignerTel 收货电话
     * @param receiver    收货人
     * @param status      1：保存；2：提交
     * @param callBack    请求回调接口
     */
    public void ApplyOrder2(int webServiceId, Order order, String cnsignerTel, String receiver, String remark, String status, IWebServiceCallback callBack) {
        // The request body is the whole Order serialized by Gson. Order's field names therefore
        // become the JSON keys, and renaming a field changes what is sent. Null fields of the
        // Order are dropped under Gson's default settings.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        // Shares the Order-as-body pattern with SaveOrder and GetRetailerDeductible. The reply is
        // typed as a plain String, so any structure in it must be read by the callback.
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.ApplyOrderJson", new Gson().toJson(order), true);
    }


    /**
     * 保存零售订单
     *
     * @param order       订单对象
     * @param cnsignerTel 收货电话
     * @param receiver    收货人
     * @param status      1：保存；2：提交
     * @param callBack    请求回调接口
     */
    public void SaveOrder(int webServiceId, Order order, String cnsignerTel, String receiver, String remark, String status, IWebServiceCallback callBack) {
        // Builds exactly the same request as ApplyOrder2 except for the endpoint name, so a change
        // to how an Order is sent belongs in both methods.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.SaveOrderJson", new Gson().toJson(order), true);
    }

    /**
     * 提交零售订单
     *
     * @param OrderID  订单号
     * @param callBack 请求回调接口
     */
    public void SubmitOrder2(int webServiceId, int OrderID, IWebServiceCallback callBack) {
        // Unlike SaveOrder, only the numeric id travels here; for example, OrderID 17 gives the
        // body {"OrderID":17}.
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("OrderID", OrderID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.SubmitOrderJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 获取零售订单列表
     *
     * @param BeginDate 开始时间
     * @param EndDate   结束时间
     * @param callBack  请求回调接口
     */
    public void GetOrderList(int webServiceId, String BeginDate, String EndDate, IWebServiceCallback callBack) {
        // The dates are passed through as caller-supplied strings with no parsing or validation
        // here, so their format is whatever the receiving endpoint accepts.
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("BeginDate", BeginDate);
        paraBody.put("EndDate", EndDate);
        // The reply is typed as ArrayList<Order>, the same entity class that SaveOrder and
        // ApplyOrder2 send as their body.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<Order>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.GetOrderListJson", new Gson().toJson(paraBody));
    }


    /**
     * 获取终端售出列表
     *
     * @param ClientID  终端ID
     * @param BeginDate 开始时间
     * @param EndDate   结束时间
     * @param KeyWord   查询关键字
     * @param callBack  请求回调接口
     */
    public void GetRetailerSellOutList(int webServiceId, int ClientID, String BeginDate, String EndDate, String KeyWord, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // ClientID + "" converts the int to a String, so it is sent quoted. For example, 42
        // becomes {"ClientID":"42"}, whereas Client_GetClientInfo sends the same key as the number
        // 42.
        paraBody.put("ClientID", ClientID + "");
        paraBody.put("BeginDate", BeginDate);
        paraBody.put("EndDate", EndDate);
        // A null KeyWord is left out of the JSON rather than sent as null, because Gson skips null
        // map values by default. The same holds for null date strings.
        paraBody.put("KeyWord", KeyWord);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<RMSellOut>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.GetRetailerSellOutListJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 查询MR或DM库存
     *
     * @param KeyWord  查询关键字
     * @param callBack 请求回调接口
     */
    public void Inventory_GetCurrentClientInventory(int webServiceId, String KeyWord, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // KeyWord is the only field sent; the results are typed as ArrayList<Inventory>.
        paraBody.put("KeyWord", KeyWord);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<Inventory>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Inventory_GetCurrentClientInventoryJson", new Gson().toJson(paraBody));
    }


    /**
     * 查询待装车送货单（有订单）
     *
     * @param Classify 订单分类type：(DMS 订单Id) ClientID
     * @param callBack 请求回调接口
     */
    public void Delivery_GetLoading(int webServiceId, int Classify, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // Classify is sent as a number under its own name. Compare Delivery_LoadingNoOrder, which
        // sends it together with Supplier and Client.
        paraBody.put("Classify", Classify);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<Delivery>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_GetLoadingJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 创建待装车送货单（无订单）
     *
     * @param Classify   订单分类  1商品 2赠品 3爆珠
     * @param Supplier   供应商ID
     * @param Client     终端ID
     * @param DeliverNum 作为IsMovePin参数提交
     * @param callBack   请求回调接口
     */
    public void Delivery_LoadingNoOrder(int webServiceId, int Classify, int Supplier, int Client, int DeliverNum, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("Classify", Classify);
        paraBody.put("Supplier", Supplier);
        paraBody.put("Client", Client);
        // The JSON therefore holds no DeliverNum key; for example, DeliverNum 1 yields
        // "IsMovePin":1 next to the Classify, Supplier and Client fields.
        paraBody.put("IsMovePin", DeliverNum);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_LoadingNoOrderJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 取消待装车送货单
     *
     * @param DeliveryID 送货单ID
     * @param callBack   请求回调接口
     */
    public void Delivery_Cancel(int webServiceId, int DeliveryID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // Delivery_Cancel, Delivery_Loading, Delivery_Depart and Delivery_SignAllJson all build
        // the same one-key body {"DeliveryID":n} with a String reply type; only the endpoint name
        // differs.
        paraBody.put("DeliveryID", DeliveryID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_CancelJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 装车(批量)
     *
     * @param DeliveryID 送货单ID
     * @param Codes      货品编码集合
     * @param callBack   请求回调接口
     */
    public void Delivery_BatLoadingByCode(int webServiceId, int DeliveryID, ArrayList<String> Codes, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("DeliveryID", DeliveryID);
        // Codes is turned into JSON text first and then placed in the map, so the final body nests
        // it as a string. For example, ["A1","B2"] becomes "Codes":"[\"A1\",\"B2\"]" rather than a
        // JSON array. An empty list gives "[]", and a null list gives the text "null", because
        // Gson.toJson(null) returns that string.
        paraBody.put("Codes", new Gson().toJson(Codes));
        // The reply is typed as a list of strings, as in the other batch-code calls:
        // GetBatPutInByCode, SignInNoAllocationDeliverySheet and SignInnoDeliverySheetJson.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<String>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_BatLoadingByCodeJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 送货单：装车
     *
     * @param DeliveryID 送货单ID
     * @param callBack   请求回调接口
     */
    public void Delivery_Loading(int webServiceId, int DeliveryID, IWebServiceCallback callBack) {
        // Sends only the delivery id, whereas Delivery_BatLoadingByCode also sends the item codes.
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("DeliveryID", DeliveryID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_LoadingJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 发车
     *
     * @param DeliveryID 送货单ID
     * @param callBack   请求回调接口
     */
    public void Delivery_Depart(int webServiceId, int DeliveryID, IWebServiceCallback callBack) {
        // Same one-key body as Delivery_Cancel and Delivery_Loading; only the endpoint string sets
        // this call apart.
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("DeliveryID", DeliveryID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_DepartJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 根据二维码获取终端信息
     *
     * @param Code     二维码编码
     * @param callBack 请求回调接口
     */
    public void Client_Allocation(int webServiceId, String Code, IWebServiceCallback callBack) {
        // Code is sent exactly as given, with no trimming or check. The reply is typed as a single
        // ClientInfo, as in Client_GetClientInfo, so both replies share one entity shape.
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("Code", Code);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ClientInfo>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Client_AllocationJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 批量签收（无送货单）
     *
     * @param Client   终端ID
     * @param Supplier 供应商ID
     * @param CodeList 货品编号集合
     * @param callBack 请求回调接口
     */
    public void SignInNoAllocationDeliverySheet(int webServiceId, int Client, int Supplier, List<String> CodeList,
                                                IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("Client", Client);
        paraBody.put("Supplier", Supplier);
        // Uses the same double encoding as Delivery_BatLoadingByCode: the list becomes JSON text
        // before the map is serialized. The parameter is a List rather than an ArrayList, so any
        // List implementation can be passed.
        paraBody.put("Codes", new Gson().toJson(CodeList));
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<String>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.SignInNoAllocationDeliverySheetJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 获取终端可参加活动列表
     *
     * @param callBack 请求回调接口
     */
    public void RetailerQueryActivity(int webServiceId, IWebServiceCallback callBack) {
        // Takes no parameters and uses the four-argument sendRequest. The reply is kept as a raw
        // String, so turning it into objects is left to the callback.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.RetailerQueryActivityJson", "");
    }

    /**
     * 订单 ：取消
     *
     * @param OrderID  订单ID
     * @param callBack 请求回调接口
     */
    public void CancelOrder(int webServiceId, int OrderID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // Same body shape as SubmitOrder2, {"OrderID":n}; only the endpoint differs.
        paraBody.put("OrderID", OrderID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CancelOrderJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 更改送货仓库
     *
     * @param WareHouse     仓库ID
     * @param Keeper        保管员
     * @param KeeperTell    保管员电话
     * @param WareHouseAddr 仓库地址
     * @param callBack      请求回调接口
     */
    public void UpdateWareHouse(int webServiceId, int WareHouse, String Keeper, String KeeperTell, String WareHouseAddr, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("WareHouse", WareHouse);
        paraBody.put("Keeper", Keeper);
        // The Java parameter names and the JSON keys differ here: KeeperTell goes out as TeleNum
        // and WareHouseAddr as Address, while WareHouse and Keeper keep their names.
        paraBody.put("TeleNum", KeeperTell);
        paraBody.put("Address", WareHouseAddr);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.UpdateWareHouseJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 获取抵用券信息
     *
     * @param orderFrom 订单对象
     * @param callBack  请求回调接口
     */
    public void GetRetailerDeductible(int webServiceId, Order orderFrom, IWebServiceCallback callBack) {
        // The caller's Order is serialized whole, as in SaveOrder. The reply is typed as a raw
        // String rather than an entity.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.GetRetailerDeductibleJson", new Gson().toJson(orderFrom), true);
    }


    /**
     * 追溯码追溯
     *
     * @param PieceCode       追溯码
     * @param callBack        请求回调接口
     */
    public void  TraceQueryByPieceCode(int webServiceId,  String PieceCode, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // The code string goes under PieceCode unchanged, and the reply stays a raw String.
        paraBody.put("PieceCode", PieceCode);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.TraceQueryByPieceCodeJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 获取已收货（查询区间）
     *
     * @param Classify   查询类型 1：已签收 2：已移动签收
     * @param BeginDate  开始日期
     * @param EndDate    结束日期
     * @param callBack   请求回调接口
     */
    public void GethadConfirmPutin(int webServiceId, int Classify, String BeginDate, String EndDate,IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // The Classify argument is sent under the key IsMovePin. The endpoint is
        // RMIF.Delivery_GetConfirmSignInJson, which does not match the method name, so look here
        // when searching by endpoint.
        paraBody.put("IsMovePin", Classify);
        paraBody.put("BeginDate", BeginDate);
        paraBody.put("EndDate", EndDate);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<Delivery>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_GetConfirmSignInJson", new Gson().toJson(paraBody), true);
    }

    /***
     * 获取待签收送货单
     * @param callBack 请求回调接口
     *
     */
    public void GetNeedSignInJson(int webServiceId, IWebServiceCallback callBack) {
        // Sends an empty body with the true flag. Like GethadConfirmPutin and
        // Delivery_GetConfirmNeedSignInJson, it expects a list of Delivery.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<Delivery>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_GetRetailerNeedSignInJson", "", true);
    }


    /**
     * 经销商完成
     *
     * @param DeliveryID 送货单ID
     * @param callBack   请求回调接口
     */
    public void UploadCompleteJson(int webServiceId, String DeliveryID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // DeliveryID is a String here and goes under DMSDeliveryID, unlike the int DeliveryID used
        // by the Delivery_* calls; UploadCancelJson uses the same key.
        paraBody.put("DMSDeliveryID", DeliveryID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.UploadCompleteJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 经销商取消
     *
     * @param DeliveryID 送货单ID
     * @param callBack   请求回调接口
     */
    public void UploadCancelJson(int webServiceId, String DeliveryID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // The body is identical to the one UploadCompleteJson builds; only the endpoint name
        // differs.
        paraBody.put("DMSDeliveryID", DeliveryID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.UploadCancelJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 送货单批量签收
     *
     * @param DeliveryID 送货单ID
     * @param Codes      货品编号集合
     * @param callBack   请求回调接口
     */
    public void GetBatPutInByCode(int webServiceId, int DeliveryID, ArrayList<String> Codes, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("DeliveryID", DeliveryID);
        // Codes gets the same text-within-JSON encoding as in Delivery_BatLoadingByCode. The
        // endpoint is RMIF.Delivery_BatSignInByCodeJson even though the method name starts with
        // Get.
        paraBody.put("Codes", new Gson().toJson(Codes));
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<String>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_BatSignInByCodeJson", new Gson().toJson(paraBody), true);
    }

    /**
     * MR批量签收（无送货单）
     *
     * @param WareHouse     仓库ID
     * @param WareHouseCell 仓库货位
     * @param Codes         货品编码集合
     * @param callBack      请求回调接口
     */
    public void SignInnoDeliverySheetJson(int webServiceId, int WareHouse, int WareHouseCell, ArrayList<String> Codes, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("WareHouse", WareHouse);
        paraBody.put("WareHouseCell", WareHouseCell);
        // WareHouse and WareHouseCell go out as numbers and Codes as a JSON-encoded string. For
        // example, WareHouse 2, WareHouseCell 5 and Codes ["X"] give
        // {"WareHouse":2,"WareHouseCell":5,"Codes":"[\"X\"]"}, with keys in ArrayMap order.
        paraBody.put("Codes", new Gson().toJson(Codes));
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<String>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.SignInNoDeliverySheetJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 获取商城接口
     *
     * @param callBack 请求回调接口
     */
    public void GetRetailerShoppingJson(int webServiceId, IWebServiceCallback callBack) {
        // Takes no parameters and uses the true flag; the reply stays a raw String.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.GetRetailerShoppingJson", "", true);
    }

    /**
     * 获取仓库
     *
     * @param callBack 请求回调接口
     */
    public void CanCheckTodayJson(int webServiceId,int IsMovePin ,IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // IsMovePin is the only field sent, and the endpoint is
        // RMIF.CheckInventory_CanCheckTodayJson.
        paraBody.put("IsMovePin", IsMovePin);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CheckInventory_CanCheckTodayJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 获取待核查清单
     *
     * @param callBack 请求回调接口
     */
    public void CheckInventory_GetCheckingJson(int webServiceId, IWebServiceCallback callBack) {
        // The CheckID values used by the later CheckInventory_* calls come from callers. Nothing
        // here stores or validates them, so no order between these calls is enforced.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CheckInventory_GetCheckingJson", "", true);
    }

    /**
     * 创建待核查清单
     *
     * @param callBack 请求回调接口
     */
    public void CheckInventory_NewJson(int webServiceId, int wareHouse, int IsMovePin, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // The lowercase wareHouse parameter is sent under the capitalised key WareHouse; the key,
        // not the Java name, is what goes over the wire.
        paraBody.put("WareHouse", wareHouse);
        paraBody.put("IsMovePin", IsMovePin);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CheckInventory_NewJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 查询待核查详情
     *
     * @param callBack 请求回调接口
     */
    public void CheckInventory_GetCheckJson(int webServiceId, int CheckID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // Sends only CheckID, and the reply stays a raw String for the callback to interpret.
        paraBody.put("CheckID", CheckID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CheckInventory_GetCheckJson", new Gson().toJson(paraBody), true);
    }


    /**
     * 追加录入
     *
     * @param callBack 请求回调接口
     */
    public void CheckInventory_BatCheckByCodeJson(int webServiceId, int CheckID, String Codes, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("CheckID", CheckID);
        // Unlike the other batch-code calls, Codes arrives as a String and goes into the map as
        // is, so the caller must supply it already in the expected form. Gson then escapes it once
        // when the map is serialized.
        paraBody.put("Codes", Codes);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CheckInventory_BatCheckByCodeJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 待核查单确认核查
     *
     * @param callBack 请求回调接口
     */
    public void CheckInventory_ConfirmJson(int webServiceId, int CheckID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // CheckInventory_ConfirmJson, CheckInventory_CancelJson and CheckInventory_UnConfirmJson
        // all send {"CheckID":n}; they differ only in endpoint.
        paraBody.put("CheckID", CheckID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CheckInventory_ConfirmJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 待核查单取消
     *
     * @param callBack 请求回调接口
     */
    public void CheckInventory_CancelJson(int webServiceId, int CheckID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // The body matches CheckInventory_ConfirmJson; only the endpoint string differs.
        paraBody.put("CheckID", CheckID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CheckInventory_CancelJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 查询未确认核查
     *
     * @param callBack 请求回调接口
     */
    public void CheckInventory_GetNoConfirmJson(int webServiceId, int IsMove, String BeginDate, String EndDate, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // IsMove is sent under IsMovePin. CheckInventory_GetHadConfirmedJson builds the same
        // three-key body, so the two differ only in endpoint.
        paraBody.put("IsMovePin", IsMove);
        paraBody.put("BeginDate", BeginDate);
        paraBody.put("EndDate", EndDate);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CheckInventory_GetNoConfirmJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 查询已确认核查
     *
     * @param callBack 请求回调接口
     */
    public void CheckInventory_GetHadConfirmedJson(int webServiceId, int IsMove, String BeginDate, String EndDate, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // The dates are forwarded as strings, with no check that BeginDate comes before EndDate.
        paraBody.put("IsMovePin", IsMove);
        paraBody.put("BeginDate", BeginDate);
        paraBody.put("EndDate", EndDate);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CheckInventory_GetHadConfirmedJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 核查单 撤回
     *
     * @param callBack 请求回调接口
     */
    public void CheckInventory_UnConfirmJson(int webServiceId, int CheckID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // Same one-key CheckID body as CheckInventory_ConfirmJson, sent to the UnConfirm endpoint.
        paraBody.put("CheckID", CheckID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.CheckInventory_UnConfirmJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 签收全部
     *
     * @param callBack 请求回调接口
     */
    public void Delivery_SignAllJson(int webServiceId, int DeliveryID, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // Sends one DeliveryID with no item codes, unlike GetBatPutInByCode, which sends a code
        // list.
        paraBody.put("DeliveryID", DeliveryID);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_SignAllJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 提交零售实时销量日期区间查询
     *
     * @param Classify  类型：1：Dms销量 2：Tms销量 3：Pda销量
     * @param BeginDate 开始时间
     * @param EndDate   结束时间
     * @param callBack  请求回调接口
     */
    public void Delivery_GetConfirmNeedSignInJson(int webServiceId, int Classify, String BeginDate, String EndDate, IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        // Classify keeps its own key here, whereas GethadConfirmPutin sends its Classify value
        // under IsMovePin; both expect ArrayList<Delivery>.
        paraBody.put("Classify", Classify);
        paraBody.put("BeginDate", BeginDate);
        paraBody.put("EndDate", EndDate);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<Delivery>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Delivery_GetConfirmNeedSignInJson", new Gson().toJson(paraBody), true);
    }

    /**
     * 第二次登陆验证
     *
     * @param ClientID  终端ID
     * @param authkey   随机数
     * @param callBack  请求回调接口
     */
    public void LoginExAgain(int webServiceId, int ClientID,String authkey,IWebServiceCallback callBack) {
        ArrayMap<String, Object> paraBody = new ArrayMap<String, Object>();
        paraBody.put("ClientID", ClientID);
        // The key is the lowercase authkey, unlike the capitalised keys elsewhere. The endpoint
        // RMIF.LoginExAgain is the only one here without a Json suffix, so both strings must be
        // kept exactly as written.
        paraBody.put("authkey",authkey);
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<String>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.LoginExAgain", new Gson().toJson(paraBody), true);
    }

    /**
     * 获取可见下游终端
     *
     * @param callBack 请求回调接口
     */
    public void Promotor_GetDownStreamClientsJson(int webServiceId, IWebServiceCallback callBack) {
        // The reply is typed as a list of ClientInfo, the same entity that Client_GetClientInfo
        // and Client_Allocation return singly.
        CallSubscriber subscriber = new CallSubscriber(new TypeToken<ArrayList<ClientInfo>>() {
        }.getType(), callBack);
        HttpRequestImpl.getInstance().sendRequest(subscriber,
                webServiceId, "RMIF.Promotor_GetDownStreamClientsJson", "", true);
    }


}
