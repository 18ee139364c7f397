/*
 * Shows the signed-in customer's cart of gifts with a running point total, and checks each
 * checkout against the customer's point balance. initViews reads the customer and builds the
 * adapter over shopCards, giving it the ShopCardDao and a callback that recomputes the total.
 * initData fills in the header and asks the presenter to load the cart; loadCallback then replaces
 * shopCards and recomputes the total. Checkout compares requiredPoints, the last computed total,
 * with the balance.
 */
package com.telvolia.ylmc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.mcsappframework.pulltorefresh.view.PullableSlideListView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.ShopCartAdapter;
import com.telvolia.ylmc.cache.ShopCardDao;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.ShopCartPresenter;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.ShopCard;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ExchangeShopCartActivity extends BaseActivity {
    /**
     * Created in initViews, shared with the adapter, and closed in onDestroy.
     */
    private ShopCardDao cartManager;
    private ShopCartAdapter adapter;
    private Customer customer;
    private List<ShopCard> shopCards = new ArrayList<ShopCard>();
    @BindView(R.id.myshopcart_cartallPoint)
    TextView myshopcartCartallPoint;
    /**
     * Set only by showCartTotal; it stays 0 until the cart has been loaded or changed.
     */
    private int requiredPoints = 0;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ShopCartPresenter newPresenter() {
        return new ShopCartPresenter(this);
    }

    @Override
    protected void initViews() {
        customer = (Customer) preferences.get("CU");
        cartManager = new ShopCardDao();
        adapter = new ShopCartAdapter(this,
                R.layout.shopcart_giftslist,
                R.layout.activity_listview_delete_slide_view_merge,
                shopCards, cartManager, new ValueCallback2<Void, Void>() {
            @Override
            public Void call(Void aVoid) {
                // The adapter calls this when it invokes its callback, so the total shown follows
                // the adapter's changes.
                showCartTotal();
                return null;
            }
        });
    }

    private void showCartTotal() {
        if (shopCards != null) {
            int cartPoint = 0;
            // Sums point price times quantity over every card in shopCards. Example: cards of 100
            // points × 2 and 50 × 1 give 250.
            for (ShopCard sc : shopCards) {
                cartPoint += (sc.getGiftPoint() * (sc.getBuyNumber()));
            }
            myshopcartCartallPoint.setText(cartPoint + "");
            requiredPoints = cartPoint;
        }
    }


    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {


        ((TextView) findViewById(R.id.txtTitle)).setText("购物车");
        ((Button) findViewById(R.id.funBtn)).setText("订单");
        // Without a customer the screen closes before any load, since the load needs the customer
        // id.
        if (customer == null) {
            onBackPressed();
            return;
        } else {
            ((TextView) findViewById(R.id.myshopcart_userName)).setText(customer.getRealName());
            ((TextView) findViewById(R.id.myshopcart_userPoint)).setText(customer.getCurrentPoints());
        }

        ((ShopCartPresenter) presenter).loadShopCards(customer.getID(), loadCallback);
        ((PullableSlideListView) findViewById(R.id.myshopcart_list)).setAdapter(adapter);
    }


    /**
     * Fills the existing list in place rather than assigning a new one, because the adapter was
     * built with this list instance.
     */
    private ValueCallback2<Void, ArrayList<ShopCard>> loadCallback = new ValueCallback2<Void, ArrayList<ShopCard>>() {
        @Override
        public Void call(ArrayList<ShopCard> shopCards) {
            ExchangeShopCartActivity.this.shopCards.clear();
            ExchangeShopCartActivity.this.shopCards.addAll(shopCards);
            adapter.notifyDataSetChanged();
            showCartTotal();
            return null;
        }
    };

    @OnClick({R.id.navBack, R.id.myshopcart_payoff,R.id.funBtn})
    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                // Passes this activity's own launch intent on to the order list.
                startPageWithIntent(ExchangeOrderListActivity.class,getIntent());
                break;
            case R.id.myshopcart_payoff:
                // Checkout needs at least one checked item; a null or empty selection only shows a
                // message.
                if ( adapter.getCheckedItems() == null||adapter.getCheckedItems().size()==0) {
                    DialogUtils.showMessage("请选择兑换产品");
                }else {
                    // Example: a balance of 200 against a total of 250 shows the low-balance
                    // message. With a balance of 300, checkout goes on to the address screen with
                    // the same intent.
                    if(customer.getdCurrentPoints()<requiredPoints){
                        DialogUtils.showMessage("您的积分余额不足");
                    }
                    else startPageWithIntent(ExchangeAddAddressActivity.class,getIntent());
                }
                break;
        }

    }
    @Override
    protected void onDestroy() {
        cartManager.close();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myshopcart;
    }
}
