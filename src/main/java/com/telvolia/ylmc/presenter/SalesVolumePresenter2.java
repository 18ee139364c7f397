/*
 * Drives sales volume reporting for two screens: a list screen given as SalesVolumeListView and an
 * edit screen given as SalesVolumeView. It extends the raw BasePresenter, so getView returns a
 * plain BaseView and each response handler casts it to the view type that code expects. Submit,
 * update, delete and load calls show progress and send a coded request; handleResponse hides
 * progress and routes by that code. Loading the submit rules checks whether today is a reporting
 * day. If it is, that rule is applied and the last report is fetched.
 */
package com.telvolia.ylmc.presenter;

import com.google.gson.Gson;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ProductDao;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;
import com.telvolia.ylmc.model.impl.SalesVolumeService;
import com.telvolia.ylmc.ui.activity.CM_SaleVolumeActivity;
import com.telvolia.ylmc.ui.view.SalesVolumeListView;
import com.telvolia.ylmc.ui.view.SalesVolumeView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 销量上报
 */
public class SalesVolumePresenter2 extends BasePresenter {
    /**
     * Created only by the SalesVolumeView constructor and null for the list screen, which is why
     * detachView checks it.
     */
    private ProductDao salesVolumeCache;

    /**
     * Used by the list screen, whose only handled response is 991.
     */
    public SalesVolumePresenter2(SalesVolumeListView view) {
        attachView(view);
    }

    public SalesVolumePresenter2(SalesVolumeView view) {
        attachView(view);
        salesVolumeCache = new ProductDao();
    }

    /**
     * 新增销量上传
     *
     * @param volume 销量上传实体
     */
    public void submitSalesVolume(SalesVolume volume) {
        showProgress(R.string.loading);
        // The entity is sent as a JSON string built with Gson.
        SalesVolumeService.getInstance().AddSalesVolume(1084, new Gson().toJson(volume), this);
    }

    /**
     * 修改销量上传
     *
     * @param volume 销量上传实体
     */
    public void updateSalesVolume(SalesVolume volume) {
        showProgress(R.string.loading);
        SalesVolumeService.getInstance().UpdateSalesVolume(1086, new Gson().toJson(volume), this);
    }

    /**
     * 获取最后一次上传的销量上报信息
     */
    public void loadLastSubmitSalesVolume() {
        showProgress(R.string.loading);
        SalesVolumeService.getInstance().GetLastSubmitSalesVolume3(1090, this);
    }

    /**
     * 删除销量上传
     *
     * @param id 主键标识
     */
    public void deleteSalesVolume(int id) {
        showProgress(R.string.loading);
        SalesVolumeService.getInstance().DeleteSalesVolume(1085, id, this);
    }

    /**
     * 根据供应商获取销量上传列表记录
     *
     * @param supplierId 供应商标识
     * @param staffId    配送专员标识
     */
    public void loadSalesVolumeBySupplier(int supplierId, int staffId) {
        showProgress(R.string.loading);
        SalesVolumeService.getInstance().GetSalesVolumeBySupplier(991, supplierId, staffId, this);
    }

    /**
     * 获取销量上传配置规则
     */
    public void loadSubmitRule() {
        showProgress(R.string.loading);
        SalesVolumeService.getInstance().GetSalesVolume3SubmitRuleList(1083, this);
    }

    @Override
    public void handleResponse(int apiCode, Object data, String rawResponse, int requestId) {
        hideProgress();
        switch (apiCode) {
            // Codes 1084, 1086, 1085, 1090 and 1083 serve the edit screen and cast the view to
            // SalesVolumeView.
            case 1084:
                ((SalesVolumeView) getView()).onSubmitSuccess();
                break;

            case 1086:
                ((SalesVolumeView) getView()).onUpdateSuccess();
                break;

            case 1085:
                ((SalesVolumeView) getView()).onDeleteSuccess();
                break;

            case 1090:
                SalesVolume salesVolume = (SalesVolume) data;
                ((SalesVolumeView) getView()).showSalesVolume(salesVolume);
                break;

            case 991:
                // The list is pushed to the view only when data is non-null; otherwise the view
                // keeps what it already shows.
                if (data != null) {
                    ArrayList<SalesVolume> volumes = (ArrayList<SalesVolume>) data;
                    ((SalesVolumeListView) getView()).setSalesVolumes(volumes);
                }

                break;

            case 1083:
                ArrayList<SalesVolumeSubmitRule> subRules = (ArrayList<SalesVolumeSubmitRule>) data;
                SalesVolumeSubmitRule rule = null;
                // Picks the first rule whose submit day equals today's day of the month; for
                // example, on the 5th a rule with submit day 5 matches, and any later match is
                // ignored.
                for (SalesVolumeSubmitRule r : subRules) {
                    if (r.getSubmitDay() == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
                        rule = r;
                        break;
                    }

                }
                // With no rule for today the edit form gets no rule, and the view opens
                // CM_SaleVolumeActivity instead.
                if (rule == null) {
                    getView().startPage(CM_SaleVolumeActivity.class);
                } else {
                    ((SalesVolumeView) getView()).setSalesRule(rule);
                    // The rule is set before the last report is requested, so the 1090 answer
                    // reaches a view that already has the rule; this call shows progress again
                    // right after it was hidden above.
                    loadLastSubmitSalesVolume();
                }
                break;
        }
    }

    @Override
    public void detachView() {
        // Closes the local DAO before the view is dropped; after the list-screen constructor there
        // is none to close.
        if (salesVolumeCache != null) {
            salesVolumeCache.close();
        }
        super.detachView();
    }
}
