/*
 * Lists the cached customer's exchange orders. initViews resolves the customer ID, using 0 when no
 * customer is cached, and initData closes the page for ID 0. Otherwise initData binds the adapter,
 * installs the row handler and asks the presenter for page 1. The presenter's showOrders result
 * refills the one list the adapter shares. Tapping a row opens the detail page for result 1068,
 * and a RESULT_OK reply triggers a fresh load. The bottom bar opens web modules through
 * LoadURLActivity or the native points-detail screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.ExchangeOrderAdapter;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.ExchangeOrder;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.ExchangeOrderPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ExchangeOrderListView;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeOrderListActivity extends BaseActivity implements ExchangeOrderListView {

    private ExchangeOrderAdapter orderAdapter;
    /**
     * The adapter keeps this exact list, so it must be refilled in place and never reassigned.
     */
    private ArrayList<ExchangeOrder> orders = new ArrayList<>();
    private Customer customer;
    private int customerId;
    @BindView(R.id.order_list)
    ListView lv_orderList;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ExchangeOrderPresenter newPresenter() {
        return new ExchangeOrderPresenter(this);
    }

    @Override
    protected void initViews() {
        orderAdapter = new ExchangeOrderAdapter(this, R.layout.activity_exchange_order_list_item, orders);
        customer = (Customer) preferences.get("CU");
        // 0 serves as the "no customer" marker that initData checks.
        customerId = customer == null ? 0 : customer.getID();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        if (customerId == 0) {
            onBackPressed();
            return;
        }
        ((TextView) findViewById(R.id.txtTitle)).setText("兑换订单");
        lv_orderList.setAdapter(orderAdapter);
        setupRowClick();
        ((ExchangeOrderPresenter) presenter).loadExchangeOrders(customerId, 1);
        // The bottom bar is shown only after a customer has been confirmed.
        findViewById(R.id.bottombar).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_order_list;
    }

    private void setupRowClick() {
        lv_orderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                // The row position indexes orders directly, which matches the adapter because both
                // share the same list.
                intent.putExtra("order", (Serializable) orders.get(position));
                intent.setClass(ExchangeOrderListActivity.this, ExchangeOrderDetailActivity.class);
                // 1068 is matched in onActivityResult to know when the detail page finished.
                startActivityForResult(intent, 1068);
            }
        });
    }

    @OnClick({R.id.navBack, R.id.intefralExchangeBtn, R.id.intefralRechargeBtn, R.id.intefralDetailBtn,R.id.reciprocalServiceBtn,R.id.returnProductBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.intefralExchangeBtn:
                Intent exchangeIntent = new Intent();
                // Each web module gets a page path relative to the site, the customer's mobile
                // number appended unencoded, a title in "ModuleName", and "SetSession" set to
                // true.
                exchangeIntent.putExtra("PageSuffix", "Submodule/Helpc/ORD_GiftList.aspx?Mobile=" + customer.getMobile());
                exchangeIntent.putExtra("ModuleName", "帮兑换");
                exchangeIntent.putExtra("SetSession", true);
                startPageWithIntent(LoadURLActivity.class, exchangeIntent);
                break;
            case R.id.intefralRechargeBtn:
                Intent rechargeIntent = new Intent();
                rechargeIntent.putExtra("PageSuffix", "Submodule/PNT/Sellout_New.aspx?Mobile=" + customer.getMobile());
                rechargeIntent.putExtra("ModuleName", "积分充值");
                rechargeIntent.putExtra("SetSession", true);
                startPageWithIntent(LoadURLActivity.class, rechargeIntent);

                break;
            case R.id.intefralDetailBtn:
                // Unlike the other buttons, points detail is a native screen and needs no extras.
                startPage(IntegralDetailActivity.class);

                break;
            case R.id.returnProductBtn:
                Intent returnIntent = new Intent();
                returnIntent.putExtra("PageSuffix", "Submodule/PNT/SelloutReturn.aspx?Mobile=" + customer.getMobile());
                returnIntent.putExtra("ModuleName", "退货");
                returnIntent.putExtra("SetSession", true);
                startPageWithIntent(LoadURLActivity.class, returnIntent);

                break;
            case R.id.reciprocalServiceBtn:
                Intent intent = new Intent();
                intent.putExtra("PageSuffix", "Submodule/Service/RevisitService.aspx?Mobile=" + customer.getMobile());
                intent.putExtra("ModuleName", "回服回访");
                intent.putExtra("SetSession", true);
                startPageWithIntent(LoadURLActivity.class, intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrders(ArrayList<ExchangeOrder> exchangeOrders) {
        // Clearing and re-adding keeps the adapter's list reference valid; an empty result empties
        // the view.
        orders.clear();
        orders.addAll(exchangeOrders);
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the detail page, sent after a successful cancel there,
        // triggers a reload of the first page.
        if (requestCode == 1068 && resultCode == RESULT_OK) {
            ((ExchangeOrderPresenter) presenter).loadExchangeOrders(customerId, 1);
        }
    }
}
