/*
 * Shows a list of gifts to exchange for points, either for one category or as a free search, and
 * lets the user add gifts to a local cart with a fly-to-cart animation. initViews parses the
 * launch parameters and builds the adapter; initData requests the recommended gifts and, for a
 * category, that category's gifts. The gift presenter answers through onGiftsLoaded and
 * prependGifts, which merge results into the gifts list the adapter shows. A second presenter
 * handles the cart: it stores added gifts and supplies the count shown as a badge on resume and
 * after each add animation ends.
 */
package com.telvolia.ylmc.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.GiftListAdapter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.GiftPresenter;
import com.telvolia.ylmc.presenter.ShopCartPresenter;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.ui.view.GiftListView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ExchangeProductListAcivity extends BaseActivity implements GiftListView {

    private String title;
    /**
     * 0 means no category: the search field is shown at once and no catalog load runs. Any value
     * above 0 shows a collapsed search bar and loads that category.
     */
    private int categoryId = 0;
    /**
     * Backs the adapter; list positions and the adapter callback's index both refer to this list.
     */
    private List<Gift> gifts = new ArrayList<Gift>();
    /**
     * The last batch added by appendGifts, kept so the next batch can replace it while prepended
     * gifts stay.
     */
    private List<Gift> loadedGifts = new ArrayList<Gift>();
    private GiftListAdapter adapter;
    private Customer customer;

    @BindView(R.id.shopCardBtn)
    ImageButton shopCardBtn;
    @BindView(R.id.et_pdtname)
    EditText etPdtname;
    @BindView(R.id.ll_search_condition)
    LinearLayout llSearchCondition;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.intefralexchangelist_list)
    ListView intefralexchangelistList;
    @BindView(R.id.cart_anim_icon)
    ImageView cartAnimIcon;
    private ShopCartPresenter shopCartPresenter;
    private Animation cartAnimation;
    /**
     * In category mode, a copy of the catalog results that the query button filters in memory.
     */
    private List<Gift> searchGifts = new ArrayList<Gift>();

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The badge updates only once the icon has finished flying, so the new count appears
            // as the animation lands.
            updateCartBadge();
            cartAnimIcon.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();
    }

    /**
     * shopCartPresenter is assigned here as a side effect, so it exists only after createPresenter
     * has run.
     */
    protected GiftPresenter newPresenter() {
        shopCartPresenter = new ShopCartPresenter(this);

        return new GiftPresenter(this);
    }

    @Override
    protected void initViews() {
        // "Params" holds comma-separated "name:..." and "id:..." entries
        String params = getIntent().getStringExtra("Params");
        // Example: "name:Toys,id:12" sets title to "Toys" and categoryId to 12. A failed decode or
        // number parse affects only that entry: it is logged and the loop goes on.
        if (params != null && !TextUtils.isEmpty(params)) {
            String[] paramlist = params.split(",");
            for (String param : paramlist) {
                try {
                    if (param.contains("name"))
                        title = URLDecoder.decode(param.replace("name:", ""), "UTF-8");
                    if (param.contains("id")) categoryId = Integer.parseInt(param.replace("id:", ""));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // With no name parameter the screen falls back to a generic search title.
        if (TextUtils.isEmpty(title)) title = "搜索";
        // customer may be null here; initData then leaves the screen before the list or the cart
        // is used.
        customer = (Customer) preferences.get("CU");
        adapter = new GiftListAdapter(this, gifts, new ValueCallback2<Void, Integer>() {
            @Override
            public Void call(Integer index) {
                // The animation runs only when the cart presenter reports that the add succeeded.
                // It uses cartAnimation, which is loaded in initData.
                if (shopCartPresenter.addGiftToCart(gifts.get(index), customer.getID())) {
                    ImageLoader.getInstance().displayImage(AppCache.getInstance().get("DownLoadUrl") + gifts.get(index).getImageGUID(), cartAnimIcon);
                    cartAnimIcon.setVisibility(View.VISIBLE);
                    cartAnimIcon.startAnimation(cartAnimation);
                }
                return null;
            }
        });
    }

    @Override
    protected void initData() {
        // Returning early skips setting the adapter and loading data, so nothing is requested
        // without a customer id.
        if (customer == null) {
            onBackPressed();
            return;
        }

        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        // Exactly one of the two search bars is visible: the input for category 0, the collapsed
        // bar for a category.
        llSearchCondition.setVisibility(categoryId == 0 ? View.VISIBLE : View.GONE);
        llSearch.setVisibility(categoryId > 0 ? View.VISIBLE : View.GONE);
        intefralexchangelistList.setAdapter(adapter);

        ((GiftPresenter) presenter).loadRecommendGifts();
        if (categoryId > 0) ((GiftPresenter) presenter).loadGiftsByCatalog(categoryId);

        setupCartAnimationAndGiftClick();
    }

    private void setupCartAnimationAndGiftClick() {
        // The adapter's add-to-cart callback starts this animation, so it has to be loaded before
        // the list can receive taps.
        cartAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
        cartAnimation.setAnimationListener(animationListener);
        intefralexchangelistList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes gifts, the same list the adapter draws, so the tapped row and
                // the passed gift match.
                bundle.putSerializable("Gift", gifts.get(position));
                startPageWithBundle(ExchangeDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge on each return to this screen, for example after the cart screen
        // changed its contents.
        updateCartBadge();
    }

    private void updateCartBadge() {
        int count = shopCartPresenter.getGiftCount(customer.getID());
        BadgeView badgeView = BadgeView.attach(this, shopCardBtn);
        // Appending an empty string turns the int count into the badge text.
        if (count > 0) badgeView.show(count + "");
        else badgeView.setBadgeVisible(false);
    }

    @Override
    public void onGiftsLoaded(ArrayList<Gift> gifts) {
        // Only category results are kept for local filtering; name-search results are just shown.
        if (categoryId > 0) {
            searchGifts.clear();
            searchGifts.addAll(gifts);
        }
        appendGifts(gifts);
    }

    private void appendGifts(List<Gift> gifts) {
        // Replaces the previous batch and keeps prepended gifts. Example: gifts [R1,R2] with
        // nothing loaded; appending [A,B] gives [R1,R2,A,B]; appending [C] next removes A and B
        // and gives [R1,R2,C]. removeAll removes every element equal to a loaded gift.
        if (loadedGifts.size() > 0) this.gifts.removeAll(loadedGifts);
        loadedGifts.clear();
        loadedGifts.addAll(gifts);
        this.gifts.addAll(loadedGifts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void prependGifts(ArrayList<Gift> gifts) {
        // Prepended gifts go to index 0 and are not recorded in loadedGifts, so later appends
        // never remove them.
        this.gifts.addAll(0, gifts);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.shopCardBtn, R.id.navBack, R.id.ll_search, R.id.queryBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopCardBtn:
                startPage(ExchangeShopCartActivity.class);
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.ll_search:
                // Tapping the collapsed bar swaps it for the input field, then focuses the field
                // and brings up the keyboard.
                llSearch.setVisibility(View.INVISIBLE);
                llSearchCondition.setVisibility(View.VISIBLE);
                etPdtname.requestFocus();
                toggleKeyboard();
                break;
            case R.id.queryBtn:
                hideKeyboard();
                // In category mode the query filters the cached catalog results and replaces the
                // shown batch, even for an empty query. Otherwise a non-empty query goes to the
                // presenter as a name search.
                if (categoryId > 0) {
                    List<Gift> searchedGifts = ((GiftPresenter) presenter).filterGifts(searchGifts, etPdtname.getText().toString().trim());
                    appendGifts(searchedGifts);
                } else if (!TextUtils.isEmpty(etPdtname.getText()))
                    ((GiftPresenter) presenter).searchGiftByName(etPdtname.getText().toString().trim());
                break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_product_list;
    }

    @Override
    protected void onDestroy() {
        // shopCartPresenter is not the object returned by createPresenter, so it is detached here.
        shopCartPresenter.detachView();

        // The cart presenter is detached before the base class finishes its own teardown.
        super.onDestroy();
    }
}
