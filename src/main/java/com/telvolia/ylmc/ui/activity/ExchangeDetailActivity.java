/*
 * Shows the detail page of one gift for the customer stored in preferences. initViews takes the
 * customer from key "CU" and the gift either from the serialized "Gift" extra or from URL-encoded
 * JSON in the "Params" extra. initData, which reads both fields, closes the page if either is
 * missing; otherwise it fills the text views, renders the HTML description with an image-shrinking
 * script, and loads the gift image. Each onResume refreshes the cart badge through the
 * ShopCartPresenter. The buy button opens the cart only when adding the gift succeeds.
 */
package com.telvolia.ylmc.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.gson.Gson;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.utils.ScreenUtils;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.ShopCartPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.net.URLDecoder;

public class ExchangeDetailActivity extends BaseActivity {
    @BindView(R.id.shopCardBtn)
    ImageButton shopCardBtn;
    @BindView(R.id.interfralexchangeDetail_description)
    WebView description;
    private Customer customer;
    private Gift gift;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * updateCartBadge and onClick cast the presenter field to ShopCartPresenter, so an override
     * must still return one.
     */
    protected ShopCartPresenter newPresenter() {
        return new ShopCartPresenter(this);
    }

    @Override
    protected void initViews() {
        // This may be null when no customer is cached; initData then leaves the page.
        customer = (Customer) preferences.get("CU");
        // A serialized gift takes precedence; the "Params" JSON is consulted only when this is
        // null.
        gift = (Gift) getIntent().getSerializableExtra("Gift");
        try {
            // Any exception from decoding or from JSON parsing is only printed, and gift keeps the
            // value read from the serialized extra.
            String params = URLDecoder.decode(getIntent().getStringExtra("Params"), "UTF-8");
            if (gift == null && params != null && !TextUtils.isEmpty(params)) {
                gift = new Gson().fromJson(params, Gift.class);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Both objects are dereferenced below, so the page is closed instead of showing partial
        // data.
        if (gift == null || customer == null) {
            onBackPressed();
            return;
        }
        ((TextView) findViewById(R.id.txtTitle)).setText("商品详情");
        ((TextView) findViewById(R.id.interfralexchangeDetail_userName)).setText(customer.getRealName());
        ((TextView) findViewById(R.id.interfralexchangeDetail_userPoint)).setText(customer.getCurrentPoints());
        ((TextView) findViewById(R.id.interfralexchangeDetail_name)).setText(gift.getName());
        ((TextView) findViewById(R.id.interfralexchangeDetail_point)).setText(CharsetUtils.formatNumber(gift.getActPoints()));
        ((TextView) findViewById(R.id.interfralexchangeDetail_standard)).setText("产品规格:" + gift.getSpec());
        ((TextView) findViewById(R.id.interfralexchangeDetail_number)).setText(gift.getInventory() + "");
        loadDescription(gift.getContent());
        // The image address is the cached "DownLoadUrl" prefix followed directly by the gift's
        // image GUID, with no separator added.
        ImageLoader.getInstance().displayImage(AppCache.getInstance().getString("DownLoadUrl") + gift.getImageGUID(), (ImageView) findViewById(R.id.interfralexchangeDetail_image));
    }

    /**
     * Renders the gift's HTML content with a script appended after it, so the script runs once the
     * content's images are in the document. Any image wider than maxwidth is narrowed to maxwidth
     * and its height is scaled by the same ratio. For example, on a 720-wide screen maxwidth is
     * 300, and a 600×400 image becomes 300 wide and 400×(300/600)=200 high.
     */
    private void loadDescription(String desc) {
        description.getSettings().setLoadsImagesAutomatically(true);
        description.getSettings().setJavaScriptEnabled(true);
        description.getSettings().setDefaultTextEncodingName("utf-8");

        StringBuilder sb = new StringBuilder();
        sb.append("<script type='text/javascript'>");
        sb.append("function ResizeImages() { ");
        sb.append("var myimg,oldwidth;");
        // Narrow screens of 480 or less get the smaller limit of 260.
        if (ScreenUtils.getScreenWidth() <= 480) {
            sb.append("var maxwidth=260;");
        } else {
            sb.append("var maxwidth=300;");
        }
        sb.append("for(i=0;i <document.images.length;i++){").append("myimg = document.images[i];").append("if(myimg.width > maxwidth){").append("oldwidth = myimg.width;").append("myimg.style.width = maxwidth;").append("myimg.style.height = myimg.height * (maxwidth/oldwidth);").append("}").append("}").append("}");
        sb.append("ResizeImages();").append("</script>");
        // There is no base URL, so relative links in the content have nothing to resolve against.
        description.loadDataWithBaseURL(null, desc + sb, "text/html", "utf-8", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume lets the badge reflect items added or removed in the cart
        // screen.
        updateCartBadge();
    }

    private void updateCartBadge() {
        // The count comes from the presenter for this customer's ID, and the badge is attached to
        // the cart button each time.
        int count = ((ShopCartPresenter) presenter).getGiftCount(customer.getID());
        BadgeView badgeView = BadgeView.attach(this, shopCardBtn);
        // A zero or negative count hides the badge instead of showing "0".
        if (count > 0) {
            badgeView.showText("" + count);
        } else {
            badgeView.hide(false);
        }
    }

    @OnClick({R.id.navBack, R.id.shopCardBtn, R.id.interfralexchangeDetail_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopCardBtn:
                startPage(ExchangeShopCartActivity.class);
                break;
            case R.id.interfralexchangeDetail_buy:
                // The cart opens only when the presenter reports that the gift was added;
                // otherwise the user stays here.
                if (((ShopCartPresenter) presenter).addGiftToCart(gift, customer.getID())) {
                    startPage(ExchangeShopCartActivity.class);
                }
                break;

            case R.id.navBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
