/*
 * Lists orders within a date range and opens one for detail. The range defaults to the last seven
 * days. The text on the two date buttons, not the Calendars, is what the search check and the
 * presenter receive. The presenter answers through onOrdersLoaded, which totals each order and
 * installs a fresh adapter. Tapping a row stores that order in shared preferences under "od" and
 * opens the detail screen for a result; a RESULT_OK answer, sent after a cancellation, reloads the
 * list.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.BaseListAdapter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.OrderListPresenter;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.ui.view.OrderListView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class CM_OrderHistoryActivity extends BaseActivity implements OrderListView {

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.startDataBtn)
    Button startDataBtn;
    @BindView(R.id.searchBtn)
    ImageButton searchBtn;
    @BindView(R.id.endDataBtn)
    Button endDataBtn;

    /**
     * The item click listener indexes into this list; it matches the rows because each load builds
     * a new adapter from it.
     */
    private ArrayList<Order> orders = new ArrayList<Order>();

    /**
     * Hold the picked dates. Each picker opens on its Calendar's value and writes the chosen year,
     * month and day back, leaving the time fields from getInstance.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    @Override
    protected void initViews() {
        startCalendar = Calendar.getInstance();
        // If the screen is opened on the 10th, the range runs from the 3rd to the 10th.
        startCalendar.add(Calendar.DATE, -7);

        endCalendar = Calendar.getInstance();

        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen reads the order back from this same key, so both places must
                // use the same key.
                preferences.put("od", (Object) orders.get(position));
                Intent intent = new Intent();
                intent.setClass(CM_OrderHistoryActivity.this, CM_OrderDetailActivity.class);
                // 1207 must match the request code checked in onActivityResult.
                startActivityForResult(intent, 1207);
            }
        });
    }

    @Override
    protected void initData() {
        txtTitle.setText("历史订单");
        funBtn.setVisibility(View.GONE);
        // The button text must be set before reloadOrders, because the query reads its dates from
        // this text.
        startDataBtn.setText(DateUtils.format(startCalendar, DateUtils.DATE_FORMAT));
        endDataBtn.setText(DateUtils.format(endCalendar, DateUtils.DATE_FORMAT));
        reloadOrders();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    public void onOrdersLoaded(ArrayList<Order> data) {
        // A null result is treated as an empty list.
        orders = data == null ? new ArrayList<Order>() : data;
        computeAmountsAndBind();
    }

    /**
     * For each order, adds quantity times unit points (pay mode 8) or unit price (other modes) of
     * every item to Amount, unrounded. For example, items 2 × 5 and 1 × 3.5 add 13.5. Amount is
     * added to its current value rather than reset.
     */
    private void computeAmountsAndBind() {
        for (Order item : orders) {
            for (Order.OrderDetail od : item.getItems()) {
                item.Amount += od.getBookQuantity() * (item.getPayMode() == 8 ? od.getPoints() : od.getPrice());
            }
        }
        // A new adapter is built on every load, so it always starts from the current orders list.
        OrderHistoryAdapter adapter = new OrderHistoryAdapter(this);
        lvList.setAdapter(adapter);
    }

    private class OrderHistoryAdapter extends BaseListAdapter<Order> {
        Context context;

        public OrderHistoryAdapter(Context context) {
            this.context = context;
            // Fills the adapter from the outer orders field as it stands now; assigning a new list
            // to that field later does not change this adapter.
            replaceItems(orders);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            OrderViewHolder orderViewHolder;
            // Inflates a row and caches its four text views in the tag only when no recycled view
            // is given.
            if (convertView == null) {
                orderViewHolder = new OrderViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.cm_order_history_item, parent, false);
                orderViewHolder.tvSheetCode = (TextView) convertView.findViewById(R.id.tv_SheetCode);
                orderViewHolder.tvState = (TextView) convertView.findViewById(R.id.tv_State);
                orderViewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tv_Amount);
                orderViewHolder.tvDateTime = (TextView) convertView.findViewById(R.id.tv_DateTime);
                convertView.setTag(orderViewHolder);
            } else {
                orderViewHolder = (OrderViewHolder) convertView.getTag();
            }
            orderViewHolder.tvSheetCode.setText(getItems().get(position).getSheetCode());
            orderViewHolder.tvState.setText(getItems().get(position).getStateName());
            orderViewHolder.tvState.setTextColor(context.getResources().getColor(R.color.dark_gray));
            // Rounds Amount to two decimals: 13.456 becomes 1345.6, rounds to 1346 and shows as
            // 13.46. Points get a "分" suffix and money a "￥" prefix.
            orderViewHolder.tvAmount.setText(getItems().get(position).getPayMode() == 8 ? (Math.round(getItems().get(position).Amount * 100.0) / 100.0 + "分") : ("￥" + Math.round(getItems().get(position).Amount * 100.0) / 100.0));
            // The date line depends on state: 1 shows creation time, 2 submit time and any other
            // state confirm time. The colours match those on the detail screen.
            switch (getItems().get(position).getState()) {
                default:
                    orderViewHolder.tvState.setTextColor(context.getResources().getColor(R.color.dark_gray));
                    orderViewHolder.tvDateTime.setText("确认时间：" + getItems().get(position).getConfirmTime());
                    break;
                case 1:
                    orderViewHolder.tvState.setTextColor(context.getResources().getColor(R.color.light_blue));
                    orderViewHolder.tvDateTime.setText("创建时间：" + getItems().get(position).getInsertTime());
                    break;
                case 2:
                    orderViewHolder.tvState.setTextColor(context.getResources().getColor(R.color.light_red));
                    orderViewHolder.tvDateTime.setText("提交时间：" + getItems().get(position).getSubmitTime());
                    break;
            }
            return convertView;
        }

        /**
         * Empty, so reaching the end of the list requests nothing more.
         */
        @Override
        protected void onReachedEnd() {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen triggers a reload; leaving it any other way
        // keeps the current list.
        if (requestCode == 1207 && resultCode == Activity.RESULT_OK) {
            reloadOrders();
        }
    }

    @OnClick({R.id.navBack, R.id.startDataBtn, R.id.searchBtn, R.id.endDataBtn})
    public void onViewClicked(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.startDataBtn:
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        startCalendar.set(Calendar.YEAR, year);
                        startCalendar.set(Calendar.MONTH, month);
                        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        startDataBtn.setText(DateUtils.format(startCalendar, DateUtils.DATE_FORMAT));
                    }
                }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.searchBtn:
                // The check compares the formatted button strings in DATE_FORMAT, not the
                // Calendars.
                if (!DateUtils.isNotAfter(startDataBtn.getText().toString(), endDataBtn.getText().toString())) {
                    showToast("开始日期不能大于结束日期！");
                    // Returns without reloading, so the previous list stays on screen.
                    return;
                } else {
                    reloadOrders();
                }

                break;
            case R.id.endDataBtn:
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        endCalendar.set(Calendar.YEAR, year);
                        endCalendar.set(Calendar.MONTH, month);
                        endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endDataBtn.setText(DateUtils.format(endCalendar, DateUtils.DATE_FORMAT));
                    }
                }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Subclasses may supply another OrderListPresenter; the declared return type keeps the cast in
     * reloadOrders valid.
     */
    protected OrderListPresenter newPresenter() {
        return new OrderListPresenter(this);
    }

    private void reloadOrders() {
        ((OrderListPresenter) presenter).loadOrderList(startDataBtn.getText().toString(), endDataBtn.getText().toString());
    }

    /**
     * Holds one row's text views in its tag, so recycled rows skip findViewById.
     */
    static class OrderViewHolder {
        TextView tvSheetCode;
        TextView tvState;
        TextView tvAmount;
        TextView tvDateTime;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_history;
    }

}
