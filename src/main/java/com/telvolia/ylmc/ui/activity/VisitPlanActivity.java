/*
 * Lists visit plans between a begin and an end date, by default seven days before today through
 * six days after. Tapping either date label opens one shared date picker that writes a zero-padded
 * year-month-day string into that label, and the check button reloads with both labels' text;
 * results arrive in onSuccess and fill the plan list. showPlanDetail swaps the plan list for a
 * detail list, and onBackPressed swaps back before leaving the screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.VisitPlanAdapter;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.VisitPlaneExeAdapter;
import com.telvolia.ylmc.presenter2.VisitPlanPresenter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.ui.view.ValueView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;

public class VisitPlanActivity extends BaseActivity implements ValueView {
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.tv_beginDate)
    TextView tvBeginDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    /**
     * Holds the one picker that may be open; it is null when none is pending and is cleared again
     * by the date callback or by dismissal.
     */
    DatePickerDialog datePickerDialog = null;
    private VisitPlaneExeAdapter exeAdapter;
    private VisitPlanAdapter planAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected VisitPlanPresenter newPresenter() {
        return new VisitPlanPresenter(this, this);
    }

    @Override
    protected void initViews() {
        planAdapter = new VisitPlanAdapter();
        rc.setAdapter(planAdapter);
        rc.setHasFixedSize(true);
        rc.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));

        // The detail adapter is built with the update operation code and stays hidden until
        // showPlanDetail.
        exeAdapter = new VisitPlaneExeAdapter(OperationType.UPDATE.getCode());
        rcDetail.setAdapter(exeAdapter);
        rcDetail.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rcDetail.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String subTitle = getString(R.string.visit) + "/" + getString(R.string.visit_plan);
        ((TextView) findViewById(R.id.subTitle)).setText(subTitle);
        ((TextView) findViewById(R.id.subFunBtn)).setText(R.string.add);
        // Begin is today minus 7 days and end is today plus 6, a 14-day window counting both ends.
        tvBeginDate.setText(DateUtils.addDays(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), -7, DateUtils.DATE_FORMAT));
        tvEndDate.setText(DateUtils.addDays(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), 6, DateUtils.DATE_FORMAT));
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void onViewsReady() {
        ((VisitPlanPresenter) presenter).loadVisitPlans(tvBeginDate.getText().toString(), tvEndDate.getText().toString());
    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.subFunBtn, R.id.tv_beginDate, R.id.tv_endDate, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                openMainTab();
                break;
            case R.id.subFunBtn:
                startPage(VisitPlanDetailActivity.class);
                break;
            case R.id.tv_beginDate:
            case R.id.tv_endDate:
                // Both date labels share one picker; the tapped label is passed in so the chosen
                // date lands in it.
                showDatePicker((TextView) view);
                break;
            case R.id.tv_check:
                ((VisitPlanPresenter) presenter).loadVisitPlans(tvBeginDate.getText().toString(), tvEndDate.getText().toString());
                break;
        }
    }

    /**
     * 详情页面显示
     */
    public void showPlanDetail(VisitPlan visitPlan) {
        rc.setVisibility(View.GONE);
        rcDetail.setVisibility(View.VISIBLE);
        exeAdapter.setVisitPlan(visitPlan);
    }

    @Override
    public void onBackPressed() {
        if (rc.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            rc.setVisibility(View.VISIBLE);
            rcDetail.setVisibility(View.GONE);
        }
    }


    private void showDatePicker(final TextView dateView) {
        // A tap while the picker is already open is ignored, so quick taps on either label cannot
        // stack dialogs.
        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            return;
        }

        if (datePickerDialog == null) {
            // The picker opens on today's date whatever the label shows; getMonth() - 1 is passed
            // because the picker takes a zero-based month.
            datePickerDialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                boolean firstCallback = true;

                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // The flag lets each listener write its label once; since a new listener comes
                    // with each new dialog, every dialog updates its label at most once.
                    if (firstCallback) {
                        firstCallback = false;
                        // The picker's month is zero-based, so 1 is added; values under 10 get a
                        // leading zero, e.g. month index 2 and day 5 give "03" and "05".
                        String monthStr = (month + 1) + "";
                        if ((month + 1) < 10) {
                            monthStr = "0" + monthStr;
                        }
                        String dayStr = day + "";
                        if (day < 10) {
                            dayStr = "0" + dayStr;
                        }
                        dateView.setText(year + "-" + monthStr + "-" + dayStr);
                    }
                    datePickerDialog = null;
                }
            }, DateUtils.getYear(), DateUtils.getMonth() - 1, DateUtils.getDay());
            datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The identity check keeps a dismissal from clearing the field when it already
                    // refers to a different dialog.
                    if (datePickerDialog == dialog) {
                        datePickerDialog = null;
                    }
                }
            });
        }
        if (datePickerDialog != null && !datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    @Override
    public void onSuccess(int what, Object data) {
        switch (what) {
            // Only this result code is handled.
            case 0x57E:
                //拜访计划
                ArrayList<VisitPlan> lst = (ArrayList<VisitPlan>) data;
                // The view cache is sized to the list so every plan row stays cached instead of
                // being rebound while scrolling.
                rc.setItemViewCacheSize(lst.size());
                planAdapter.setData(lst);
                break;
        }
    }
}
