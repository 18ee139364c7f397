/*
 * Gathers the data the group-buy publish screen needs: client info, settlement months, dictionary
 * lists, publish info and suppliers, each from EBMIF or RMIF with its own request id.
 * handleResponse routes each reply to a ClientDicView callback by id. onFailure overrides the base
 * handling: it sends the user back to login on an expired session, and otherwise shows the error
 * and reports the id and code.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.ui.view.ClientDicView;

import java.util.ArrayList;

/**
 * 终端团购 发布
 */
public class OrderPublishPresenter extends BasePresenter<ClientDicView> {

    private ClientDicView view;

    public OrderPublishPresenter(ClientDicView view) {
        attachView(view);
        this.view = view;
    }

    // 获取终端的基础信息
    public void loadClientInfo(int clientId) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().Client_GetClientInfo(1200, clientId, this);
    }

    // 获取团购结算月份
    public void loadOrderAccountMonth() {
        showProgress(R.string.loading);
        EBMIFService.getInstance().GetOrderAccountMonth(1201, this);
    }

    // 根据字典类型获取字典下拉列表数据
    public void loadDicByTableName(int requestId, String tableName) {
        showProgress(R.string.loading);
        RMIFServiceImpl.getInstance().GetDicByTableNameJson(requestId, tableName, this);
    }

    // 获取团购发布信息
    public void loadOrderPublish(int clientId, int modelId) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().GetOrderPublish(1204, clientId, modelId, this);
    }

    //供货商
    public void loadSupplierList() {
        showProgress(R.string.loading);
        RMIFServiceImpl.getInstance().Client_GetSupplierListJson(1501, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1200://获取客户信息
                ClientInfo clientInfo = (ClientInfo) data;
                getView().showClientInfo(clientInfo);
                break;
            case 1201://获取团购结算月份
                getView().onAccountMonthLoaded((ArrayList<DicDataItem>) data);
                break;
            case 1202:
                getView().onClassifyLoaded((ArrayList<DicDataItem>) data);
                break;
            case 1203:
                getView().onPayModeLoaded((ArrayList) data);
                break;
            case 1204:
                getView().onPublishLoaded((ArrayList<DicDataItem>) data);
                break;
            case 1222:
                getView().showActInfo((String) data);
                break;
            case 1501://供货商数据
                getView().onSupplierLoaded((ArrayList<ClientInfo>) data);
                break;
        }
    }

    @Override
    public void onFailure(int requestId, int code, String errMsg) {
        hideProgress();
        // The dialog is hidden first, so it never stays up when the view has already detached.
        if (!isViewAttached()) {
            return;
        }

        // Code -100 is treated as an expired session: the toast asks the user to log in again, and
        // the login page opens instead of the error being reported.
        if (code == -100) {
            getView().showToast("长时间未操作，请重新登录！");
            getView().startPage(LoginActivity.class);
        } else {
            getView().showToast(errMsg);
            getView().onResult(requestId, code);
        }
    }
}
