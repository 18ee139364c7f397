/*
 * Shows the planned visits for one date and lets the user cancel a visit with a reason. The date
 * text starts at today. On every resume and on the check button, that text is sent to
 * loadVisitPlans as both start and end, and the date picker rewrites it. A cancel from the adapter
 * stores the plan and detail IDs, then either reopens the reason selector or requests the reason
 * list. Picking a reason calls setUnableVisit. Presenter replies arrive in onSuccess and are told
 * apart by request code.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.VisitPlaneExeAdapter;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.VisitPlanPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;

/**
 * 计划内拜访
 */
public class VisitPlanInsideActivity extends BaseActivity implements VisitPlaneExeAdapter.VisitCancelListener, ValueView {
    @BindView(R.id.tv_beginDate)
    TextView tvBeginDate;
    @BindView(R.id.rc)
    RecyclerView rc;
    /**
     * Shared with DateListener, which nulls it after a date is set, so the next tap builds a new
     * dialog.
     */
    DatePickerDialog datePicker = null;
    private VisitPlaneExeAdapter adapter;
    private SelectorDialog selector;
    private int selectedPlanId;
    private int selectedDetailId;
    /**
     * Reason list from the reply to request 3008. It stays empty until loaded, and onCancel uses
     * its size to choose between showing the selector and fetching the list.
     */
    private ArrayList<DicDataItem> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan_inside;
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
        adapter = new VisitPlaneExeAdapter(OperationType.EXECUTE.getCode());
        rc.setAdapter(adapter);
        rc.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rc.setLayoutManager(manager);
        // Registers this activity so the adapter's cancel action reaches onCancel.
        adapter.setCancelListener(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String text = getString(R.string.visit) + "/计划内拜访";
        ((TextView) findViewById(R.id.subTitle)).setText(text);
        // Starts at today in DateUtils.DATE_FORMAT; this exact text is what the queries later
        // send.
        tvBeginDate.setText(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT));
    }

    @Override
    protected void onResume() {
        // onResume also runs when returning from other screens, so the list is refreshed whenever
        // this activity comes back to the front.
        super.onResume();
        ((VisitPlanPresenter) presenter).loadVisitPlans(tvBeginDate.getText().toString(), tvBeginDate.getText().toString());
    }

    @OnClick({R.id.navBack, R.id.tv_beginDate, R.id.tv_check, R.id.funBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.tv_beginDate:
                showDatePicker((TextView) view);
                break;
            case R.id.tv_check:
                ((VisitPlanPresenter) presenter).loadVisitPlans(tvBeginDate.getText().toString(), tvBeginDate.getText().toString());
                break;
            case R.id.funBtn:
                openMainTab();
                break;
            default:
                break;
        }
    }

    /**
     * The ids are stored because the reason list may arrive later through onSuccess, and the
     * selector callback reads them then.
     */
    @Override
    public void onCancel(int planId, int detailId) {
        this.selectedPlanId = planId;
        this.selectedDetailId = detailId;
        // items only becomes non-empty in onSuccess, which builds selector at the same time, so
        // selector is set whenever this branch runs.
        if (items.size() > 0) {
            selector.show();
        } else {
            ((VisitPlanPresenter) presenter).loadDicData("VST_UnVisitReason");
        }
    }

    /**
     * 日历控件
     *
     * @param DateView 要显示到的组件
     */
    private void showDatePicker(final TextView DateView) {

        // Built with today's date and the view passed on this call, then reused on later taps
        // until DateListener clears it.
        if (datePicker == null) {
            datePicker = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, this
                    .new DateListener(DateView), DateUtils.getYear(),
                    DateUtils.getMonth() - 1, DateUtils.getDay());
        }
        // The isShowing check keeps a second tap from showing the dialog again while it is open.
        if (datePicker != null && !datePicker.isShowing()) {
            datePicker.show();
        }
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == 1400) {
            // Success is signalled by a result equal to the ReturnInfo string resource; any other
            // result shows nothing and stays on this screen.
            if (getString(R.string.ReturnInfo).equals(result)) {
                showToast("取消拜访成功");
                openMainTab();
            }
        } else if (requestCode == 1406) {
            // Cleared before the result is checked, so a null or empty reply leaves the list
            // empty.
            adapter.clearVisitPlan();
            if (result != null) {
                ArrayList<VisitPlan> plans = (ArrayList<VisitPlan>) result;
                if (plans.size() > 0) {
                    // Only the first plan in the reply is shown.
                    adapter.setVisitPlan(plans.get(0));
                }
            }
        } else if (requestCode == 3008) {
            // A null reply becomes an empty list, in which case no selector is shown.
            items = result != null ? (ArrayList<DicDataItem>) result : new ArrayList<DicDataItem>();
            if (items != null && items.size() > 0) {
                // Built only on the first non-empty reply; later replies reuse the same dialog.
                if (selector == null) {
                    selector = new SelectorDialog<DicDataItem>(this, R.color.gold, getString(R.string.selector), "Name", items, new SelectorDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int position) {
                            ((VisitPlanPresenter) presenter).setUnableVisit(selectedPlanId, selectedDetailId, items.get(position).getID(), items.get(position).getName());
                            selector.dismiss();
                        }
                    });
                }
                selector.show();
            }
        }
    }


    /**
     * 日期选择
     */
    private class DateListener implements OnDateSetListener {

        /**
         * Only the first onDateSet on this listener writes text; later callbacks skip the
         * formatting.
         */
        boolean firstSet = true;
        private TextView txtDate;

        public DateListener(TextView textview) {
            txtDate = textview;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (true == firstSet) {
                firstSet = false;
                // monthOfYear is zero-based, so 1 is added. Values below 10 get a leading zero, so
                // monthOfYear 2 and dayOfMonth 5 become "03" and "05".
                String month = "" + (monthOfYear + 1);
                if (monthOfYear + 1 < 10) {
                    month = "0" + month;
                }
                String day = "" + dayOfMonth;
                if (dayOfMonth < 10) {
                    day = "0" + day;
                }
                txtDate.setText(year + "-" + month + "-" + day);
            }
            // Clearing the shared field makes showDatePicker build a fresh dialog with a fresh
            // listener on the next tap.
            datePicker = null;
        }
    }
}
