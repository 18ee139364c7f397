/*
 * Shows one order, read from shared preferences under the key "od", where the order history screen
 * stores it before opening this screen. initViews fetches the order. initData fills the header,
 * the amount line, the state colour and one inflated row per product. onViewsReady attaches the
 * processing history list when the order has one. The cancel button sends the order ID to the
 * cancel presenter; on success the screen returns RESULT_OK and closes, and the history screen
 * then reloads its list.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.widget.MCChlidListView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.ExchangeProcessHistoryAdapter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.CancelOrderPresenter;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.ui.view.MessageView;
import com.telvolia.ylmc.ui.common.BaseActivity;

public class CM_OrderDetailActivity extends BaseActivity implements MessageView {

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.tv_StateName)
    TextView tvStateName;
    @BindView(R.id.tv_modifyorder)
    TextView tvModifyorder;
    @BindView(R.id.tv_sheetcode)
    TextView tvSheetcode;
    @BindView(R.id.tv_AccountMonth)
    TextView tvAccountMonth;
    @BindView(R.id.tv_SupplierName)
    TextView tvSupplierName;
    @BindView(R.id.tv_Consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_Telenum)
    TextView tvTelenum;
    @BindView(R.id.tv_Address)
    TextView tvAddress;
    @BindView(R.id.tv_All)
    TextView tvAll;
    @BindView(R.id.tv_SubmitTime)
    TextView tvSubmitTime;
    @BindView(R.id.tv_UpdateTime)
    TextView tvUpdateTime;
    @BindView(R.id.ll_UpdateTime)
    LinearLayout llUpdateTime;
    @BindView(R.id.tv_modifyproduct)
    TextView tvModifyproduct;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;

    /**
     * Set in initViews and then read by initData, onViewsReady and the click handler, which all
     * assume it is present.
     */
    private Order order;
    private ExchangeProcessHistoryAdapter processAdapter;

    @Override
    protected void initViews() {
        // The cast assumes the stored value is an Order. With nothing stored, trackPage is called;
        // otherwise the result is preset to RESULT_CANCELED, so leaving without cancelling reports
        // no change to the caller.
        order = (Order) preferences.get("od");
        if (order == null) {
            trackPage();
        } else {
            setResult(Activity.RESULT_CANCELED);
        }

    }

    @Override
    protected void initData() {
        // Pay mode 1 shows only the settlement amount. Mode 8 adds the total minus deductible
        // points, and mode 4 the total minus deductible rebate in yuan; both read the deducted
        // part from getPoints. Any other mode leaves tvAll as the layout defines it.
        switch (order.getPayMode()) {
            case 1:
                tvAll.setText("结算金额：" + order.getMoney() + "元");
                break;
            case 8: //积分
                tvAll.setText("结算金额：" + order.getMoney() + "元（合计金额：" + order.getBalance() + "元-可抵扣积分：" + order.getPoints() + "分）");
                break;
            case 4: //返利支付
                tvAll.setText("结算金额：" + order.getMoney() + "元（合计金额：" + order.getBalance() + "元-可抵扣返利：" + order.getPoints() + "元）");
                break;
            default:
                break;
        }

        txtTitle.setText("订单信息");
        tvSheetcode.setText(order.getSheetCode());
        tvAccountMonth.setText(order.getAccountMonthName());
        tvSupplierName.setText(order.getSupplierName());
        // State 1 is coloured light blue, state 2 light red and every other state dark gray; the
        // text itself comes from getStateName.
        switch (order.getState()) {
            default:
                tvStateName.setTextColor(getResources().getColor(R.color.dark_gray));
                break;
            case 1:
                tvStateName.setTextColor(getResources().getColor(R.color.light_blue));
                break;
            case 2:
                tvStateName.setTextColor(getResources().getColor(R.color.light_red));
                break;
        }
        tvStateName.setText(order.getStateName());
        tvConsignee.setText(order.getConsignee());
        tvTelenum.setText(order.getTeleNum());
        tvAddress.setText(order.getAddress());
        tvSubmitTime.setText(order.getSubmitTime());
        tvUpdateTime.setText(order.getUpdateTime());
        // The update-time row is only ever made visible here, for state 8; other states keep the
        // layout's own visibility.
        if (order.getState() == 8) {
            llUpdateTime.setVisibility(View.VISIBLE);
        }
        // Hidden first and shown again below only for states up to 2, so the title bar button
        // appears only as a cancel action.
        funBtn.setVisibility(View.GONE);
        // Clears earlier rows so that a repeated initData does not duplicate products.
        llProduct.removeAllViews();
        // Each row shows name, quantity text, unit price and total. Pay mode 8 shows points per
        // packing unit; other modes show a yuan price followed by the packing name.
        for (Order.OrderDetail item : order.getItems()) {
            // Worked total: price 1.234, convert factor 10, quantity 3 gives packing price 12.34,
            // times 3 is 37.02, divided by 10 is 3.702, rounded to two decimals 3.7, shown as
            // "￥3.7".
            LinearLayout it = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.cm_hisotry_order_productitem, llProduct, false);
            ((TextView) it.findViewById(R.id.tv_PDTName)).setText(item.getProductName());
            ((TextView) it.findViewById(R.id.tv_Quanity)).setText(item.getBookQuantityStr());
            ((TextView) it.findViewById(R.id.tv_Price)).setText(order.getPayMode() == 8 ? (item.getPointsT() + "分/" + item.getPackingName_T()) : ("￥" + item.getPriceT() + item.getPackingName_T()));
            // the packing price is rounded to two decimals before it is multiplied by the quantity
            ((TextView) it.findViewById(R.id.tv_SumPrice)).setText(order.getPayMode() == 8 ? (Math.round(item.getBookQuantity() * Math.round(item.getPoints() * item.getProductConvertFactor() * 100.0) / 100.0 / item.getProductConvertFactor() * 100.0) / 100.0 + "分") : ("￥" + Math.round(item.getBookQuantity() * Math.round(item.getPrice() * item.getProductConvertFactor() * 100.0) / 100.0 / item.getProductConvertFactor() * 100.0) / 100.0));
            llProduct.addView(it);
        }
        // State 1 is the only state that offers editing the order and its products.
        if (order.getState() == 1) {
            tvModifyorder.setVisibility(View.VISIBLE);
            tvModifyproduct.setVisibility(View.VISIBLE);
        }
        // True for states 1 and 2 and any lower value.
        if (order.getState() <= 2) {
            funBtn.setText("取消订单");
            funBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void onViewsReady() {
        // When the history is null or empty, the heading and list keep the visibility the layout
        // gives them.
        if (order.getProcessHistory() != null && order.getProcessHistory().size() > 0) {
            findViewById(R.id.tv_ProcessHistory).setVisibility(View.VISIBLE);
            processAdapter = new ExchangeProcessHistoryAdapter(this, R.layout.activity_exchange_order_detail_history, order.getProcessHistory());
            MCChlidListView historyList = findViewById(R.id.historyList);
            historyList.setAdapter(processAdapter);
        }

    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.tv_modifyorder, R.id.tv_modifyproduct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            case R.id.funBtn:
                ((CancelOrderPresenter) presenter).cancelOrder(order.getID());
                break;
            case R.id.tv_modifyorder:
                // Opens the apply screen with no extras, unlike the product link below.
                startPage(CM_OrderApplyDetailActivity.class);
                break;
            case R.id.tv_modifyproduct:
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsMP", true);
                startPageWithBundle(CM_OrderShopCarActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onCancelOrderSuccess(String backUrl) {
        DialogUtils.showMessage("订单取消成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Subclasses may override this to supply another CancelOrderPresenter; the declared return
     * type keeps the cast in onViewClicked valid.
     */
    protected CancelOrderPresenter newPresenter() {
        return new CancelOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_detail;
    }

}
