/*
 * Loads publish details and the group-buy shopping data for the order screen. The shopping call
 * uses request id 0 and returns one JSON string, which is split into account months and publish
 * details and delivered together through onDicDataLoaded. The publish-detail call (1211) returns a
 * ready list. Both branches stop early when the view is gone.
 */
package com.telvolia.ylmc.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.PublishDetailView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 终端团购 发布2
 */
public class OrderPublishDetailPresenter extends BasePresenter<PublishDetailView> {

    private PublishDetailView view;

    public OrderPublishDetailPresenter(PublishDetailView view) {
        attachView(view);
        this.view = view;
    }

    // 发布接口
    public void loadPublishDetail(int clientId, int modelId, int brandId, int dataType) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().GetOrderPublishDetail(1211, clientId, modelId, brandId, dataType, this);
    }

    // 获取群购下单页面产品数据
    public void loadShoppingJson() {
        showProgress(R.string.loading);
        // Request id 0 is the case under which the shopping JSON is parsed below.
        EBMIFService.getInstance().GetRetailerShoppingJson (0, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 0:
                if (getView()==null){
                    return;
                }
                // The expected shape is an object with AccountMonth and PublishDetail arrays. Each
                // array is turned back into text and read by Gson into its list type.
                String json=(String)data;
                try{
                    JSONObject jsonObject=new JSONObject(json);
                    Object obj = jsonObject.get("AccountMonth");
                    ArrayList<DicDataItem> accountMonthData = new Gson().fromJson(obj.toString(), new TypeToken<ArrayList<DicDataItem>>() {}.getType());

                    Object publishDetailObj = jsonObject.get("PublishDetail");
                    ArrayList<PublishDetail> publishDetails = new Gson().fromJson(publishDetailObj.toString(), new TypeToken<ArrayList<PublishDetail>>() {}.getType());

                    getView().onDicDataLoaded(accountMonthData,publishDetails);
                }catch (Exception ex){
                    // Any parse failure, including a missing key, is only printed, and the view
                    // gets no callback.
                    ex.printStackTrace();
                }
                break;
            case 1211:
                if (getView()==null){
                    return;
                }
                getView().onPublishDetailsLoaded((ArrayList<PublishDetail>) data);
                break;
        }
    }
}
