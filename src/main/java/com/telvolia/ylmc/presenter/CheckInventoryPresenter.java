/*
 * Drives the stock-check screens. Each public method shows a loading indicator and sends one
 * EBMIFService request tagged with its own transflow number, passing this presenter as the
 * callback. handleResponse hides the indicator, switches on that number and turns the reply into a
 * CheckInventoryView call, using Gson to parse the JSON strings for the single-check and list
 * replies. A number not in the switch only hides the indicator.
 */
package com.telvolia.ylmc.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.CheckInventory;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.CheckInventoryView;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CheckInventoryPresenter extends BasePresenter<CheckInventoryView> {
    private CheckInventoryView strongView;
    public CheckInventoryPresenter(CheckInventoryView view) {
        attachView(view);
        strongView = view;
    }

    public void canCheckToday(int kCId){
        showProgress(R.string.loading);
        EBMIFService.getInstance().CanCheckTodayJson(1602,kCId,this);
    }

    public void getChecking(){
        showProgress(R.string.loading);
        EBMIFService.getInstance().CheckInventory_GetCheckingJson(1609,this);
    }

    public void newCheck(int kcId,int itemTime){
        showProgress(R.string.loading);
        EBMIFService.getInstance().CheckInventory_NewJson(1603,kcId,
                itemTime, this);
    }

    public void getCheck(int checkId){
        showProgress(R.string.loading);
        EBMIFService.getInstance().CheckInventory_GetCheckJson(1604,checkId,this);
    }

    public void cancelCheck(int checkId){
        showProgress(R.string.loading);
        EBMIFService.getInstance().CheckInventory_CancelJson(1601,checkId,this);
    }

    public void confirmCheck(int checkId){
        showProgress(R.string.loading);
        EBMIFService.getInstance().CheckInventory_ConfirmJson(1600,checkId,this);
    }

    public void batCheckByCode(int checkId,String code){
        showProgress(R.string.loading);
        EBMIFService.getInstance().CheckInventory_BatCheckByCodeJson(1605,
                checkId,code,this);
    }

    public void getNoConfirm(int customerId,String startTime,String endTime){
        showProgress(R.string.loading);
        EBMIFService.getInstance().CheckInventory_GetNoConfirmJson(1606,
                customerId,startTime,endTime,this);
    }

    public void getHadConfirmed(int customerId,String startTime,String endTime){
        showProgress(R.string.loading);
        EBMIFService.getInstance().CheckInventory_GetHadConfirmedJson(1607,
                customerId,startTime,endTime,this);
    }

    public void unConfirm(int checkId){
        showProgress(R.string.loading);
        EBMIFService.getInstance().CheckInventory_UnConfirmJson(1608,
                checkId,this);
    }


    /**
     * tag carries the server's result value: 1609 and 1603 hand it straight to the view, and 1605
     * and 1608 treat a negative tag as failure.
     */
    @Override
    public void handleResponse(int transflowNo, Object data, String errorMessage, int tag) {
        hideProgress();
        switch (transflowNo){
            case 1609:
                getView().onCheckIdLoaded(tag);
                break;
            case 1601:
                getView().onCancelSuccess();
                break;
            case 1600:
                getView().onCheckSuccess();
                break;
            case 1602:
                // 1602 passes the raw tag and errorMessage through unchanged, leaving the view to
                // interpret both.
                getView().onOperationResult(tag, errorMessage);
                break;
            case 1603:
                getView().onCheckIdUpdated(tag);
                break;
            case 1604:
                String dataJson=(String)data;
                // The strings "null" and "[]" and empty text all count as no data, so the view
                // gets a toast instead of a parse attempt.
                if("null".equals(dataJson)||TextUtils.isEmpty(dataJson)||"[]".equals(dataJson)){
                    getView().showToast("未能获取库存信息");
                }else{
                    Type type = new TypeToken<CheckInventory>(){}.getType();
                    Gson gson = new Gson();
                    CheckInventory checkInventory =(CheckInventory) gson.fromJson(dataJson, type);
                    getView().onInventoryLoaded(checkInventory);
                }
                break;
            case 1605:
                // On failure the view gets onCheckResult with the negative tag and an empty
                // string, then the server's errorMessage as a toast; on success data is the reply
                // string.
                if(tag<0){
                    getView().onCheckResult(tag,"");
                    getView().showToast(errorMessage);
                }else{
                    getView().onCheckResult(tag,(String)data);
                }
                break;
            case 1606:
                // Unlike 1604, this reply is parsed without checking for empty text, and Gson's
                // result goes to the view as it is.
                String unConfirm=(String)data;
                // The anonymous TypeToken subclass keeps ArrayList<CheckInventory> at runtime so
                // Gson builds CheckInventory elements; a raw ArrayList.class would yield maps.
                Type unConfirmType = new TypeToken<ArrayList<CheckInventory>>() {}.getType();
                Gson gson = new Gson();
                ArrayList<CheckInventory> list = gson.fromJson(unConfirm, unConfirmType);
                getView().onInventoriesLoaded(list);
                break;
            case 1607:
                // Parsed the same way as 1606, with the result sent to onInventoriesSaved instead.
                String hadConfirm=(String)data;
                Type hadConfirmType = new TypeToken<ArrayList<CheckInventory>>() {
                }.getType();
                Gson gsonHadConfirm = new Gson();
                ArrayList<CheckInventory> hadConfirmList = gsonHadConfirm.fromJson(hadConfirm, hadConfirmType);
                getView().onInventoriesSaved(hadConfirmList);
                break;
            case 1608:
                // A negative tag means the revoke failed; a fixed toast is shown in place of the
                // server's errorMessage.
                if(tag<0){
                    getView().showToast("撤销失败，请重试！");
                }else{
                    getView().onRevokeSuccess();
                }
                break;
        }
    }
}
