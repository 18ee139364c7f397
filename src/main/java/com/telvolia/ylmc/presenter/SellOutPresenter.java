/*
 * Loads a page of offline sales records filtered by allocation, order code and month. It passes
 * the list to the view when the reply tagged 1190 arrives.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.RMSellOutListView;

import java.util.ArrayList;

/**
 * 线下销售
 */
public class SellOutPresenter extends BasePresenter<RMSellOutListView> {

    private RMSellOutListView view;

    public SellOutPresenter(RMSellOutListView view) {
        attachView(view);
        this.view = view;
    }

    //页码  每页数量  配送筛选  订单号筛选 查询月份
    public void loadSellOutList(int page, int size, String filterAllot, String filterCode, String baseData) {
        showProgress(R.string.loading);
        // Unlike the other calls, no request id is passed here, and the view is updated only when
        // the reply comes back as 1190.
        EBMIFService.getInstance().GetRetailerSellOutList(page, size, filterAllot, filterCode, baseData, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1190://线下销售
                ArrayList list = (ArrayList) data;
                getView().showSellOutList(list);
                break;
        }
    }
}
