/*
 * Shows the points-change records of the customer cached under "CU" for a date range, using the
 * presenter that createPresenter returns. initData sets the range from two months ago to today,
 * writes it into two buttons and makes the first request. showDetails puts the presenter's results
 * into the list that the adapter reads. Other buttons open web pages with the customer's mobile
 * number or a native order list. The date pickers change only the button text and their calendars,
 * so a new query runs only when searchBtn is pressed.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.MemberPointsChangeAdapter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.SalesVolumePresenter3;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.MemberPointsChangeDetail;
import com.telvolia.ylmc.ui.view.PointsChangeListView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class IntegralDetailActivity extends BaseActivity implements PointsChangeListView {

    private MemberPointsChangeAdapter adapter;
    private Customer customer;
    /**
     * The adapter receives this same list instance, so showDetails must change it in place instead
     * of assigning a new list.
     */
    ArrayList<MemberPointsChangeDetail> details = new ArrayList<>();
    @BindView(R.id.startDataBtn)
    Button startDataBtn;
    @BindView(R.id.endDataBtn)
    Button endDataBtn;
    private Calendar startCalendar;
    private Calendar endCalendar;

    @Override
    protected BasePresenter createPresenter() {
        // loadPointsChanges casts presenter to SalesVolumePresenter3, so an override of
        // createPointsPresenter must still return that type.
        return createPointsPresenter();
    }

    protected SalesVolumePresenter3 createPointsPresenter() {
        return new SalesVolumePresenter3(this);
    }

    @Override
    protected void initViews() {
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // This value may be null; initData checks for that before any code uses the customer.
        customer = (Customer) preferences.get("CU");
        adapter = new MemberPointsChangeAdapter(this, R.layout.activity_integral_detail_item2, details);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        // Without a customer the screen leaves at once. The return also skips loadPointsChanges
        // and the button handlers' setup work, which would otherwise dereference the null
        // customer.
        if (customer == null) {
            onBackPressed();
            return;
        }
        ((TextView) findViewById(R.id.txtTitle)).setText("积分明细");
        // Calendar.add moves back two months and keeps the day of the month. If that day does not
        // exist in the earlier month, it is clamped, so day 31 becomes that month's last day.
        startCalendar.add(Calendar.MONTH, -2);
        startDataBtn.setText(DateUtils.format(startCalendar.getTime(), DateUtils.DATE_FORMAT));
        endDataBtn.setText(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT));
        ((ListView) findViewById(R.id.integralDetailList)).setAdapter(adapter);
        loadPointsChanges();
        findViewById(R.id.bottombar).setVisibility(View.VISIBLE);
    }

    /**
     * The query sends the customer ID, a fixed value of 1, and the date range taken from the
     * button labels. Whatever the buttons currently show is the range that gets sent.
     */
    private void loadPointsChanges() {
        ((SalesVolumePresenter3) presenter).loadPointsChange(customer.getID(), 1
                , startDataBtn.getText().toString(), endDataBtn.getText().toString());
    }

    @Override
    public void showDetails(ArrayList<MemberPointsChangeDetail> data) {
        details.clear();
        details.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.navBack, R.id.returnProductBtn, R.id.reciprocalServiceBtn, R.id.intefralExchangeBtn
            , R.id.intefralRechargeBtn, R.id.exchangeOrderBtn, R.id.ll_start, R.id.ll_end, R.id.searchBtn})
    public void onClick(View view) {
        debounce(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.returnProductBtn:
                intent = new Intent();
                // Each web action opens LoadURLActivity with three extras: a relative page path
                // with the customer's mobile number added, a page title, and SetSession set to
                // true.
                intent.putExtra("PageSuffix", "Submodule/PNT/SelloutReturn.aspx?Mobile=" + customer.getMobile());
                intent.putExtra("ModuleName", "退货");
                intent.putExtra("SetSession", true);
                startPageWithIntent(LoadURLActivity.class, intent);
                break;
            case R.id.reciprocalServiceBtn:
                intent = new Intent();
                intent.putExtra("PageSuffix", "Submodule/Service/RevisitService.aspx?Mobile=" + customer.getMobile());
                intent.putExtra("ModuleName", "回服回访");
                intent.putExtra("SetSession", true);
                startPageWithIntent(LoadURLActivity.class, intent);
                break;
            case R.id.intefralExchangeBtn:
                intent = new Intent();
                //帮兑换
                intent.putExtra("PageSuffix", "Submodule/Helpc/ORD_GiftList.aspx?Mobile=" + customer.getMobile());
                intent.putExtra("ModuleName", "帮兑换");
                intent.putExtra("SetSession", true);
                startPageWithIntent(LoadURLActivity.class, intent);
                break;
            case R.id.intefralRechargeBtn:
                intent = new Intent();
                intent.putExtra("PageSuffix", "Submodule/PNT/Sellout_New.aspx?Mobile=" + customer.getMobile());
                intent.putExtra("ModuleName", "积分充值");
                intent.putExtra("SetSession", true);
                startPageWithIntent(LoadURLActivity.class, intent);
                break;
            case R.id.exchangeOrderBtn:
                startPage(ExchangeOrderListActivity.class);
                break;
            // Reruns the query with the dates now shown on the two buttons.
            case R.id.searchBtn:
                loadPointsChanges();
                break;
            case R.id.ll_start:
                // The picker opens on the date in startCalendar. Calendar and DatePicker both
                // count months from 0, so the month value passes through unchanged. Choosing a
                // date updates only the calendar and the button text.
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        startCalendar.set(Calendar.YEAR, year);
                        startCalendar.set(Calendar.MONTH, month);
                        startCalendar.set(Calendar.DATE, dayOfMonth);
                        startDataBtn.setText(DateUtils.format(startCalendar, DateUtils.DATE_FORMAT));
                    }
                }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE)
                ).show();
                break;
            case R.id.ll_end:
                // Works like the start picker but uses endCalendar and endDataBtn. Nothing stops
                // the end date from being set before the start date.
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        endCalendar.set(Calendar.YEAR, year);
                        endCalendar.set(Calendar.MONTH, month);
                        endCalendar.set(Calendar.DATE, dayOfMonth);
                        endDataBtn.setText(DateUtils.format(endCalendar, DateUtils.DATE_FORMAT));
                    }
                }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE)
                ).show();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_detail;
    }
}
