/*
 * Lets a contact recommend a friend by name, phone and optional email, and lists past
 * recommendations between two dates. The contact ID comes from the Intent built by newIntent and
 * is sent with each RecommendPresenter request. The list loads once views are ready and again on
 * the check button, over a range that starts seven days before today and ends today. After a
 * successful recommendation (request code 1440), the form is cleared and the list reloads only
 * when today lies inside the shown range. Code 1441 delivers the list itself.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.mcsappframework.utils.ValidateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.NominateAdapter;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.RecommendPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;

/**
 * 推荐列表
 */
public class VisitPlanNominateActivity extends BaseActivity implements ValueView {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_teleNum)
    EditText etTeleNum;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_beginDate)
    TextView tvBeginDate;
    @BindView(R.id.tv_endDate)
    TextView tvEndDate;
    @BindView(R.id.rc)
    RecyclerView rc;
    private NominateAdapter adapter;
    private int linkManId;
    /**
     * Extra key shared by newIntent, which writes the ID, and initViews, which reads it.
     */
    private static String EXTRA_ID = "id";
    /**
     * Shared with DateListener, which nulls it once a date is chosen.
     */
    private DatePickerDialog datePicker = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan_nominate;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, VisitPlanNominateActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    protected RecommendPresenter newPresenter() {
        return new RecommendPresenter(this);
    }

    @Override
    protected void initViews() {
        // Falls back to 0 when the Intent carries no such extra, for example when it was not built
        // by newIntent.
        linkManId = getIntent().getIntExtra(EXTRA_ID, 0);
        // Created here so initData, which runs later, can attach it to rc.
        adapter = new NominateAdapter();

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }


    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        ((TextView) findViewById(R.id.subTitle)).setText("机构管理/会员服务");
        // Begin date is today minus seven days in DATE_FORMAT, so the first load covers the past
        // week through today.
        tvBeginDate.setText(DateUtils.addDays(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), -7, DateUtils.DATE_FORMAT));
        tvEndDate.setText(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT));
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setHasFixedSize(true);
        rc.setAdapter(adapter);
    }

    @Override
    protected void onViewsReady() {
        loadRecommendations();
    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.tv_beginDate, R.id.tv_endDate, R.id.btn_nominate,
            R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                openMainTab();
                break;
            case R.id.tv_beginDate:
            case R.id.tv_endDate:
                showDatePicker((TextView) view);
                break;
            case R.id.btn_nominate:
                // Each failed check shows a ConfirmDialog and returns, so nothing is sent until
                // the name, the phone and, if given, the email all pass.
                if (etName.getText().length() == 0) {
                    ConfirmDialog dialog = new ConfirmDialog(this, "提示", "好友姓名不能为空");
                    dialog.show();
                    return;
                }
                if (!ValidateUtils.isPhoneNumber(etTeleNum.getText().toString().trim())) {
                    ConfirmDialog dialog = new ConfirmDialog(this, "提示", this.getString(R.string.register_error_invalid_phone));
                    dialog.show();
                    return;
                }
                // Email is optional; it is validated only when the trimmed text is not empty.
                if (etEmail.getText().toString().trim().length() > 0) {
                    if (!ValidateUtils.isEmail(etEmail.getText().toString().trim())) {
                        ConfirmDialog dialog = new ConfirmDialog(this, "提示", "输入正确的邮箱");
                        dialog.show();
                        return;
                    }
                }
                ((RecommendPresenter) presenter).addRecommendInfo(linkManId, etName.getText().toString().trim(), etTeleNum.getText().toString().trim(), etEmail.getText().toString().trim());
                break;
            case R.id.tv_check:
                loadRecommendations();
                break;
            default:
                break;
        }
    }

    /**
     * The request uses linkManId and the two date texts exactly as displayed.
     */
    private void loadRecommendations() {
        ((RecommendPresenter) presenter).addRecommendInfoList(linkManId, tvBeginDate.getText().toString(), tvEndDate.getText().toString());
    }

    private void showDatePicker(final TextView DateView) {
        // While a picker is open, taps on either date field are ignored.
        if (datePicker != null && datePicker.isShowing()) {
            return;
        }
        if (datePicker == null || !datePicker.isShowing()) {
            // Built anew for each tap, so its listener writes to the view just tapped.
            // The month is passed zero-based.
            datePicker = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT,this.new DateListener(DateView), DateUtils.getYear(), DateUtils.getMonth() - 1, DateUtils.getDay());
        }
        if (datePicker != null && !datePicker.isShowing()) {
            datePicker.show();
        }
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 1440:
                showToast("推荐成功");
                etName.setText("");
                etTeleNum.setText("");
                etEmail.setText("");
                // Both daysBetween calls must return zero or more, one comparing the begin date
                // with today and the other today with the end date. Otherwise the list is not
                // reloaded here and refreshes only on the next check.
                if(DateUtils.daysBetween(tvBeginDate.getText().toString(), DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), DateUtils.DATE_FORMAT) >= 0 && DateUtils.daysBetween(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), tvEndDate.getText().toString(), DateUtils.DATE_FORMAT)>=0){
                    loadRecommendations();
                }
                break;
            case 1441:
                ArrayList list = (ArrayList) result;
                // Replaces the adapter's data with the returned list.
                adapter.setData(list);
                break;
        }
    }

    /**
     * 日期选择
     */
    private class DateListener implements OnDateSetListener {

        /**
         * Lets only the first onDateSet callback on this listener write the date text.
         */
        boolean firstSet = true;

        private TextView txtDate;

        public DateListener(TextView textview) {
            txtDate = textview;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if(true == firstSet)
            {
                firstSet = false;
                // Adds 1 to the zero-based monthOfYear and pads month and day to two digits, so
                // monthOfYear 0 and dayOfMonth 9 become "01" and "09".
                String month = "" + (monthOfYear +1);
                if (monthOfYear + 1 < 10) {
                    month = "0" + month;
                }
                String day = "" + dayOfMonth;
                if (dayOfMonth < 10) {
                    day = "0" + day;
                }
                txtDate.setText(year + "-" + month + "-" + day);
            }
            // Drops the reference to the finished dialog so showDatePicker no longer treats it as
            // current.
            datePicker = null;
        }
    }
}
