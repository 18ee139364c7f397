/*
 * Lets the user pick product quantities for an order with pay mode 4 from a list grouped by
 * classify name, and keeps the order in progress in preferences under "od". initViews empties the
 * stored order's items and asks the presenter to load data; the two PublishDetailView callbacks
 * sort and group the loaded products and show the first group in the list. Each row's buy button
 * opens a NumberInputDialog, checks the entry against the remaining quota and records it on both
 * the product and the order through updateBookQuantity. A badge on the cart button shows the
 * order's item count, and the cart button and back navigation write the order back to preferences.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.mcsappframework.widget.ZoomImageView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.BaseListAdapter;
import com.telvolia.ylmc.component.NumberInputDialog;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.presenter.OrderPublishDetailPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.PublishDetailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CM_IntegralMallActivity2 extends BaseActivity implements View.OnClickListener, PublishDetailView {

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.shopCardBtn)
    ImageButton shopCardBtn;
    @BindView(R.id.lv_list)
    ListView lvList;
    /**
     * Read from preferences key "ui" in initViews; onDicDataLoaded reads client and supplier from
     * it, so it must be set before that callback runs.
     */
    private LoginUser loginUser;
    private ArrayList<PublishDetail> publishDetails;//产品数据源
    /**
     * Maps each classify name to its products, in the sorted order groupByClassify leaves them.
     */
    private HashMap<String, ArrayList<PublishDetail>> classifyGroups;//分类和产品
    /**
     * One map per distinct classify name, each with the single key "ClassifyName", in ascending
     * name order.
     */
    private List<Map<String, String>> classifyTabs;//tab标签
    /**
     * Order in progress; replaced by the stored "od" order in onResume and by a new one in
     * onDicDataLoaded.
     */
    private Order order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_product;
    }

    @Override
    protected OrderPublishDetailPresenter createPresenter() {
        return new OrderPublishDetailPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Drops lines whose quantity is zero before any click is handled; i-- re-tests the same
        // index after a removal shifts later items left, e.g. quantities [0, 0, 5] remove index 0,
        // retest the new index 0, remove it too and leave [5].
        for (int i = 0; i < order.getItems().size(); i++) {
            if (order.getItems().get(i).getBookQuantity() == 0) {
                order.getItems().remove(i);
                i--;
            }
        }
        switch (v.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.shopCardBtn:
                // Hands the pruned order over under the same "od" key that initViews, onResume and
                // onDicDataLoaded read back.
                preferences.put("od", order);
                startPage(CM_OrderShopCarActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the order each time the screen resumes, so the badge counts whatever is stored
        // under "od" at that moment; with no stored order the badge is left as it was.
        order = (Order) preferences.get("od");
        if (order != null) {
            preferences.put("od", order);
            // Shows the item count on the cart button, or hides the badge when the order has no
            // items.
            BadgeView badgeView = BadgeView.attach(this, shopCardBtn);
            if (order.getItems().size() > 0) {
                badgeView.showText(order.getItems().size() + "");
            } else {
                badgeView.hide(false);
            }
        }
    }

    @Override
    protected void initViews() {
        //清空订单
        order = (Order) preferences.get("od");
        if (order != null) {
            order.getItems().clear();
        }
        ((OrderPublishDetailPresenter) presenter).loadShoppingJson();
        loginUser = (LoginUser) preferences.get("ui");
    }

    @Override
    protected void initData() {//文本控件
        txtTitle.setText("选择申请品项");
        shopCardBtn.setOnClickListener(this);
        navBack.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Saves the order under "od" before closing so later reads of that key see the current
        // selection.
        preferences.put("od", order);
        finish();
        // The key is cut from the last dot and keeps the dot: a local class name ending in
        // "cm.CM_IntegralMallActivity2" gives ".CM_IntegralMallActivity2".
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    //============================订单处理======================================
    private void updateBookQuantity(PublishDetail publishDetail, int bookQuantity) {
        boolean isFound = false;
        for (Order.OrderDetail orderDetail : order.getItems()) {
            if (orderDetail.getProduct() == publishDetail.getProduct()) {
                orderDetail.setBookQuantity(bookQuantity);
                isFound = true;
                break;
            }
        }
        if (!isFound && bookQuantity > 0) {
            Order.OrderDetail od = new Order.OrderDetail();
            od.setBookQuantity(bookQuantity);
            od.setPrice(publishDetail.getPrice());
            od.setPoints(publishDetail.getPoints());
            od.setProduct(publishDetail.getProduct());
            od.setProductName(publishDetail.getProductName());
            od.setPackingName_P(publishDetail.getProductPackagingName());
            od.setPackingName_T(publishDetail.getProductTrafficeName());
            od.setProductConvertFactor(publishDetail.getProductConvertFactor());
            od.SubmitQuantity = publishDetail.getSubmitQuantity();
            od.QuotaQuantity = publishDetail.getQuotaQuantity();
            order.getItems().add(od);
            BadgeView badgeView = BadgeView.attach(this, shopCardBtn);
            if (order.getItems().size() > 0) {
                badgeView.showText(order.getItems().size() + "");
            } else {
                badgeView.hide(false);
            }
        }
    }

    //=============================model method=============================
    private void groupByClassify() {
        // Rebuilds classifyGroups and classifyTabs from publishDetails. With null or empty input
        // both are left empty.
        if (publishDetails == null || publishDetails.size() == 0) {
            classifyGroups = new HashMap<String, ArrayList<PublishDetail>>();
            classifyTabs = new ArrayList<Map<String, String>>();
            return;
        }
        // Sorts by classify name with String.compareTo; Collections.sort is stable, so products
        // within one classify keep their loaded order.
        Collections.sort(publishDetails, new Comparator() {
            @Override
            public int compare(Object o, Object o1) {
                return compareByClassify((PublishDetail) o, (PublishDetail) o1);
            }

            public int compareByClassify(PublishDetail first, PublishDetail second) {
                return first.getClassifyName().compareTo(second.getClassifyName());
            }
        });
        classifyGroups = new HashMap<String, ArrayList<PublishDetail>>();//创建容器存放以分类名为key，以同种分类的数据组数组为值的分类数据
        ArrayList<PublishDetail> classifys = new ArrayList<PublishDetail>();
        // Seeds the first group and tab from the smallest classify name, then takes that item out
        // of publishDetails itself, so the loop sees only the rest and the caller's list ends up
        // one item shorter.
        PublishDetail order = publishDetails.get(0);
        classifys.add(order);
        classifyGroups.put(order.getClassifyName(), classifys);
        classifyTabs = new ArrayList<Map<String, String>>();
        Map<String, String> tab = new HashMap<String, String>();
        tab.put("ClassifyName", order.getClassifyName());
        classifyTabs.add(tab);
        publishDetails.remove(0);
        // Example: names B, A, B sort to A, B, B; tabs become [A, B], group A holds one product
        // and group B holds two.
        for (PublishDetail removal : publishDetails) {
            //遍历所有数据，生成分类数据和分类标签
            if (classifyGroups.containsKey(removal.getClassifyName())) {
                classifyGroups.get(removal.getClassifyName()).add(removal);
            } else {
                ArrayList<PublishDetail> classify = new ArrayList<PublishDetail>();
                classify.add(removal);
                classifyGroups.put(removal.getClassifyName(), classify);
                tab = new HashMap<String, String>();
                tab.put("ClassifyName", removal.getClassifyName());
                classifyTabs.add(tab);
            }
        }
    }


    //=============================view method==============================
    private ArrayList<PublishDetail> currentItems;
    private ProductAdapter adapter;

    @Override
    public void onPublishDetailsLoaded(ArrayList<PublishDetail> publishDetails) {
        this.publishDetails = publishDetails;
        groupByClassify();
        // Shows the group of the first tab, that is the smallest classify name; with no products
        // the list is bound to an empty list.
        currentItems = classifyTabs.isEmpty() ? new ArrayList<PublishDetail>() : classifyGroups.get(classifyTabs.get(0).get("ClassifyName"));
        adapter = new ProductAdapter(this, currentItems);
        lvList.setAdapter(adapter);
    }

    @Override
    public void onDicDataLoaded(ArrayList<DicDataItem> accountMonths, ArrayList<PublishDetail> items) {
        // Builds a new order with pay mode 4 and the login user's client and supplier, using the
        // first account month, so accountMonths must not be empty.
        order = new Order();
        order.setPayMode(4);
        order.setClientName(loginUser.getClientName());
        order.setSupplierName(loginUser.getSupplierName());
        order.setPayModeName("返利");
        order.setClient(loginUser.getClientID());
        order.setAccountMonth(accountMonths.get(0).getID());
        order.setAccountMonthName(accountMonths.get(0).getName());
        // Keeps the ID and item list of any order stored under "od", so earlier selections carry
        // over into the new order.
        if ((Order) preferences.get("od") != null) {
            Order temporder = (Order) preferences.get("od");
            order.setID(temporder.getID());
        }
        if ((Order) preferences.get("od") != null) {
            Order temporder = (Order) preferences.get("od");
            order.setItems(temporder.getItems());
        }
        this.publishDetails = items;
        groupByClassify();
        currentItems = classifyTabs.isEmpty() ? new ArrayList<PublishDetail>() : classifyGroups.get(classifyTabs.get(0).get("ClassifyName"));
        adapter = new ProductAdapter(this, currentItems);
        lvList.setAdapter(adapter);
    }

    /**
     * Binds one row per product of currentItems: name, price, photo and a buy button that sets the
     * booked quantity.
     */
    private class ProductAdapter extends BaseListAdapter<PublishDetail> {

        Context context;
        private DisplayImageOptions imageOptions;

        public ProductAdapter(Context context, ArrayList<PublishDetail> productList) {
            this.context = context;
            this.replaceItems(productList);
            // Uses one placeholder image while loading, for an empty URI and on failure; RGB_565
            // takes two bytes per pixel, and images are cached in memory and on disk.
            imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.emptyphoto).showImageForEmptyUri(R.mipmap.emptyphoto).showImageOnFail(R.mipmap.emptyphoto)
                    .cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).considerExifParams(true).build();
        }

        @Override
        protected void onReachedEnd() {

        }

        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches child views only for a new row; recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.cm_applyorder_product_item2, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_Product);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_TPrice);
                holder.buyButton = (Button) convertView.findViewById(R.id.bt_buy);
                holder.photoView = (ZoomImageView) convertView.findViewById(R.id.iv_photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(getItems().get(position).getProductName());
            // Pay mode 4 shows Price followed by 元, any other mode shows PriceT behind a fixed
            // prefix character; either is red and followed by a grey slash and the traffic unit
            // name.
            holder.priceView.setText(Html.fromHtml("<font  color=\"red\">" + (order.getPayMode() != 4 ? ("\uffe5" + getItems().get(position).getPriceT()) : (getItems().get(position).getPrice() + "元")) + "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getProductTrafficeName() + "</font>"));
            holder.photoView.displayImage(getItems().get(position).getImageGUID(), imageOptions);
            // The listener is set on every bind, so a recycled button always acts on the position
            // it shows now.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NumberInputDialog dialog = new NumberInputDialog(context, getItems().get(position).getProductTrafficeName(), getItems().get(position).getProductPackagingName(), new NumberInputDialog.NumberInputListener() {
                        @Override
                        public void onNumberInput(int trafficQuantity, int packingQuantity) {
                            // Quantities are counted in packing units: with a factor of 12, 2
                            // traffic units and 3 packing units give 27, which is refused when
                            // quota minus submitted is 30 - 5 = 25.
                            if ((trafficQuantity * getItems().get(position).getProductConvertFactor() + packingQuantity) > getItems().get(position).getQuotaQuantity() - getItems().get(position).getSubmitQuantity()) {
                                DialogUtils.showMessage("对不起超出订货配额");
                                return;
                            }
                            // The total is stored on the product so the dialog can be prefilled
                            // next time, and mirrored into the order.
                            getItems().get(position).BookQuantity = (getItems().get(position).getProductConvertFactor() * trafficQuantity + packingQuantity);
                            updateBookQuantity(getItems().get(position), (getItems().get(position).getProductConvertFactor() * trafficQuantity + packingQuantity));
                        }
                    });
                    dialog.setView(new EditText(context));
                    dialog.show();

                    // Splits the stored total back into the dialog fields: 27 with factor 12 gives
                    // 3 packing units and 2 traffic units.
                    dialog.setQuantityP(getItems().get(position).BookQuantity % getItems().get(position).getProductConvertFactor() + "");
                    dialog.setQuantityT(getItems().get(position).BookQuantity / getItems().get(position).getProductConvertFactor() + "");
                }
            });

            return convertView;
        }
    }

    /**
     * Holds a row's child views so getItemView looks them up only once per inflated row.
     */
    static class ViewHolder {
        TextView nameView;
        TextView priceView;
        Button buyButton;
        ZoomImageView photoView;
    }

}
