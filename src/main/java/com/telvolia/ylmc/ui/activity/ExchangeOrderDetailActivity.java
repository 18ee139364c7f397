/*
 * Displays one exchange order passed as the "order" extra. initViews builds adapters for the
 * order's items and process history; initData binds them and fills in the consignee details. Which
 * action buttons appear depends on whether the total price is zero and on the order state. Cancel
 * actions confirm in a dialog and then call the presenter. Address changes pass this intent on,
 * and payment opens a web page. When the presenter reports success through onSubmitSuccess, the
 * page returns RESULT_OK so the calling list can reload.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.widget.MCChlidListView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.ExchangeOrderDetailAdapter;
import com.telvolia.ylmc.adapter.ExchangeProcessHistoryAdapter;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.ExchangeOrderPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.LoadingView;

public class ExchangeOrderDetailActivity extends BaseActivity implements LoadingView {

    private ExchangeProcessHistoryAdapter historyAdapter;
    private ExchangeOrderDetailAdapter productAdapter;
    private ExchangeOrder order;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ExchangeOrderPresenter newPresenter() {
        return new ExchangeOrderPresenter(this);
    }

    @Override
    protected void initViews() {
        order = (ExchangeOrder) getIntent().getSerializableExtra("order");
        if (order != null) {
            historyAdapter = new ExchangeProcessHistoryAdapter(this, R.layout.activity_exchange_order_detail_history, order.getProcessHistory());
            // The adapters stay null without an order, but initData returns before binding them in
            // that case.
            productAdapter = new ExchangeOrderDetailAdapter(this, R.layout.activity_exchange_order_detail_product, order.getItems());
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        if (order == null) {
            onBackPressed();
            return;
        }
        ((TextView) findViewById(R.id.txtTitle)).setText("订单详情");
        ((TextView) findViewById(R.id.consigneeTV)).setText(order.getConsignee());
        ((TextView) findViewById(R.id.mobileTV)).setText(order.getMobile());
        ((TextView) findViewById(R.id.addressTV)).setText(order.getAddress());
        ((MCChlidListView) findViewById(R.id.productList)).setAdapter(productAdapter);
        ((MCChlidListView) findViewById(R.id.historyList)).setAdapter(historyAdapter);
        // Orders with a nonzero total and free orders expose different buttons for the same
        // states. For example, with a total of 0.0 and state 12 only the cancel button appears,
        // while with a nonzero total and state 27 only ll_bottom is shown.
        if (order.getTotalPrice() != 0.0){
            switch (order.getState()){
                case 1:
                case 10:
                    // 修改预除地址
                    findViewById(R.id.modifyAddrBtn).setVisibility(View.VISIBLE);
                    break;
                case 27:
                    // Falling through into default adds nothing, because default only breaks.
                    findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                default:
                    break;
            }
        }else{
            switch (order.getState()){
                case 1:
                case 10:
                    // 修改预除地址
                    findViewById(R.id.modifyAddrBtn).setVisibility(View.VISIBLE);
                    // 取消订单
                    findViewById(R.id.cancleOrderBtn).setVisibility(View.VISIBLE);
                    break;
                case 12:
                    // Zero-total orders in state 12 can be cancelled but not re-addressed.
                    findViewById(R.id.cancleOrderBtn).setVisibility(View.VISIBLE);
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_order_detail;
    }

    @OnClick({R.id.navBack, R.id.cancleOrderBtn, R.id.modifyAddrBtn,R.id.tv_pay,R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.cancleOrderBtn:
                // This button uses cancelExchangeOrder, while tv_cancle in the bottom bar uses
                // cancelExchangeOrderNew; both pass the order ID.
                new ConfirmDialog(this, "提示", "是否取消订单", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((ExchangeOrderPresenter) presenter).cancelExchangeOrder(order.getOrderID());
                    }
                }).show();
                break;
            case R.id.modifyAddrBtn:
                // The current intent is forwarded, so the "order" extra reaches the address
                // screen.
                startPageWithIntent(ExchangeAddAddressActivity.class, getIntent());
                break;
            case R.id.tv_pay:
                Intent intent = new Intent();
                // The payment URL comes from the "ws" base with "AppSwitch.aspx" replaced by the
                // payment page path. It is followed by orderstart=27, the cached customer's ID, a
                // title descriptor and the device code. If "ws" lacks that segment, replace leaves
                // it unchanged.
                intent.putExtra("TOURL",preferences.getString("ws").replace("AppSwitch.aspx","SubModule/Helpc/OrCode.aspx")+"?orderstart=27&MemberID="+((Customer)preferences.get("CU")).getID()+"&titleinfo={'MiddleTitle':'订单支付','RightTitle':'首页'}&DeviceCode="+ CharsetUtils.getDeviceCode(this));
                startPageWithIntent(LoadURLActivity.class,intent);
                break;
            case R.id.tv_cancle:
                new ConfirmDialog(this, "提示", "是否取消订单", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((ExchangeOrderPresenter) presenter).cancelExchangeOrderNew(order.getOrderID());
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        showToast("取消订单成功");
        setResult(RESULT_OK);
        onBackPressed();
    }
}
