/*
 * Records a follow-up visit for a client: addVisit validates input, showing a toast at the first
 * problem, before sending request 1073, and loadServiceClassify fetches the topic list (1071)
 * shown as dictionary items; the view's onSubmitSuccess runs once the add succeeds.
 */
package com.telvolia.ylmc.presenter;

import android.text.TextUtils;

import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.ui.view.DicDataView;

import java.util.ArrayList;

public class VisitAddPresenter extends BasePresenter<DicDataView> {
    public VisitAddPresenter(DicDataView view){
        attachView(view);
    }

    public void addVisit(int clientId,String date,int categoryId,String remark){
        // Checks stop at the first failure, in this order: empty date, date before today, no topic
        // (categoryId 0), empty remark; only then is progress shown.
        if(TextUtils.isEmpty(date)){
            getView().showToast("请输入回访日期");
            return;
        }
        // A negative comparison means the date lies before today, both read in
        // DateUtils.DATE_FORMAT, so today itself is accepted.
        if(DateUtils.compareDate(date,DateUtils.getCurrentDate(DateUtils.DATE_FORMAT),DateUtils.DATE_FORMAT)<0){
            getView().showToast("回访日期应大于或等于当天");
            return;
        }
        if(categoryId==0){
            getView().showToast("请选择回访主题");
            return;
        }
        if(TextUtils.isEmpty(remark)){
            getView().showToast("请填写回访要点");
            return;
        }
        showProgress(R.string.loading);
        RMIFServiceImpl.getInstance().SV_AddCallBackService(1073,clientId, date, categoryId, remark, this);
    }

    public void loadServiceClassify(){
        showProgress(R.string.loading);
        RMIFServiceImpl.getInstance().SV_GetAppServiceClassify(1071,this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResponse(int api, Object content, String errorMessage, int count) {
        hideProgress();
        switch (api){
            case 1071:
                getView().setDicItems((ArrayList)content);
                break;
            case 1073:
                getView().onSubmitSuccess();
                break;
        }
    }
}
