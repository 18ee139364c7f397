/*
 * Backs the group-buy order edit screen: loads client info, saves or applies an order with its
 * month, times and two month-range strings, and submits an order by id. Each call tags its EBMIF
 * request with its own id, and handleResponse routes the reply to the matching view callback.
 * Save, apply and submit pass on the server's string, and the client lookup passes a ClientInfo.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.ClientInfoView;

/**
 * 终端团购申请与编辑
 */
public class OrderEditPresenter extends BasePresenter<ClientInfoView> {

    private ClientInfoView view;

    public OrderEditPresenter(ClientInfoView view) {
        attachView(view);
        this.view = view;
    }

    /**
     * 保存群购订单
     *
     * @param order
     * @param month
     * @param times
     */
    public void saveOrder(Order order, String month, String times,String orderMonthStartHecheng,String orderMonthCloseHecheng) {
        showProgress(R.string.loading);
        // Saving (1205) and applying (1208) take the same arguments but go to different service
        // calls and different view callbacks.
        EBMIFService.getInstance().SaveOrder(1205, order, month, times,orderMonthStartHecheng,orderMonthCloseHecheng, this);
    }

    /**
     * 申请群购订单
     *
     * @param order
     * @param month
     * @param times
     */
    public void applyOrder(Order order, String month, String times,String orderMonthStartHecheng,String orderMonthCloseHecheng) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().ApplyOrder2(1208, order, month, times,orderMonthStartHecheng,orderMonthCloseHecheng, this);
    }

    // 加载客户信息
    public void loadClientInfo(int clientId) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().Client_GetClientInfo(1200, clientId, this);
    }

    // 提交订单
    public void submitOrder(int id) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().SubmitOrder2(1206, id, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1200:
                // The 1200 payload arrives already as a ClientInfo object and is only cast here.
                ClientInfo clientInfo = (ClientInfo) data;
                getView().onClientInfoLoaded(clientInfo);
                break;
            case 1205:
                getView().onSaveSuccess((String) data);
                break;
            case 1208:
                getView().onApplySuccess((String) data);
                break;
            case 1206:
                getView().onSubmitSuccess((String) data);
                break;
        }
    }
}
