/*
 * Loads one page of a customer's points-change details for a date range, rejecting a bad range
 * locally before any request is sent.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.SalesVolumeService;
import com.telvolia.ylmc.ui.view.PointsChangeListView;

import java.util.ArrayList;

public class SalesVolumePresenter3 extends BasePresenter<PointsChangeListView> {
    public SalesVolumePresenter3(PointsChangeListView view) {
        attachView(view);
    }


    public void loadPointsChange(int customerId,int pageIndex,String beginDate,String endDate){
        // A positive compareDate result for beginDate against endDate shows a toast and returns
        // before showProgress, so no request or indicator follows.
        if(DateUtils.compareDate(beginDate,endDate,DateUtils.DATE_FORMAT)>0){
            getView().showToast("结束日期大于开始，请重新输入");
            return;}
        showProgress(R.string.loading);
        SalesVolumeService.getInstance().GetPointsChangeDetailByCustomerID(1058,customerId,pageIndex,beginDate,endDate,this);
    }

    @Override
    public void handleResponse(int transflowNo, Object data, String errorMessage, int tag) {
        hideProgress();
        // Only 1058 is routed; its data goes to showDetails as a raw list.
        switch (transflowNo){
            case 1058:
                getView().showDetails((ArrayList)data);
                break;
        }
    }
}
