/*
 * Lists products grouped by classification and lets the user set a booked quantity for each one,
 * recorded as lines of an Order shared with other pages under the "od" preference. initViews asks
 * OrderPublishDetailPresenter for data. onDicDataLoaded builds a pay-mode-8 order for the
 * logged-in user and keeps the ID and items of any stored order. Both load callbacks group the
 * publish details by classify name and list the first group through ProductAdapter. A row's buy
 * button opens a NumberInputDialog whose entry is checked against remaining quota before
 * updateBookQuantity writes it into the order. Leaving through navBack or opening
 * CM_OrderShopCarActivity first strips zero-quantity lines, then stores the order back under "od".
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
import com.telvolia.ylmc.component.NumberInputDialog;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.OrderPublishDetailPresenter;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.ui.view.PublishDetailView;
import com.telvolia.ylmc.adapter.BaseListAdapter;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CM_IntegralMallActivity extends BaseActivity implements
        View.OnClickListener, PublishDetailView {

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.shopCardBtn)
    ImageButton shopCardBtn;
    @BindView(R.id.lv_list)
    ListView lvList;

    /**
     * The detail list from the last load callback. groupByClassify sorts it and removes its first
     * element.
     */
    private ArrayList<PublishDetail> publishDetails;
    /**
     * Maps each classify name to the details with that name; every groupByClassify run that gets a
     * non-empty list rebuilds it.
     */
    private HashMap<String, ArrayList<PublishDetail>> classifyMap;
    private List<Map<String, String>> classifyRows;
    /**
     * Details of the group currently listed: the first entry of classifyRows, or an empty list
     * when there are no rows.
     */
    private ArrayList<PublishDetail> currentItems;
    /**
     * The order being edited. It is read from and written back to "od", and onDicDataLoaded
     * replaces it.
     */
    private Order order;
    private ProductAdapter productAdapter;
    /**
     * Logged-in user whose client ID and names fill the order built in onDicDataLoaded.
     */
    private LoginUser loginUser;

    @Override
    protected BasePresenter createPresenter() {
        return getActivity();
    }

    protected OrderPublishDetailPresenter getActivity() {
        return new OrderPublishDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        order = (Order) preferences.get("od");
        ((OrderPublishDetailPresenter) presenter).loadShoppingJson();
        // onDicDataLoaded reads loginUser, so loginUser must be set before that callback runs.
        loginUser = (LoginUser) preferences.get("ui");
    }

    @Override
    protected void initData() {
        txtTitle.setText("选择申请品项");
        // Both buttons route to this activity's onClick, which filters the order before acting.
        shopCardBtn.setOnClickListener(this);
        navBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // drop order lines without a booked quantity
        for (int i = 0; i < order.getItems().size(); i++) {
            // order must be non-null here. The i-- after a removal makes the loop look at index i
            // again, which now holds the next line. For quantities 0, 0, 3, both zero lines are
            // removed and the 3 is kept.
            if (order.getItems().get(i).getBookQuantity() == 0) {
                order.getItems().remove(i);
                i--;
            }
        }

        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.shopCardBtn:
                // Stored before startPage, so the order under "od" already lacks zero-quantity
                // lines when the next page starts.
                preferences.put("od", order);
                startPage(CM_OrderShopCarActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Reuses the order-product layout, which must contain the navBack, txtTitle, shopCardBtn
        // and lv_list ids.
        return R.layout.activity_cm__order_product;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume so the badge on shopCardBtn reflects whichever order is stored
        // under "od" now. The badge shows the line count, or is hidden when the order has no
        // lines.
        order = (Order) preferences.get("od");
        if (order != null) {
            preferences.put("od", order);
            BadgeView badgeView = BadgeView.attach(this, shopCardBtn);
            if (order.getItems().size() > 0) {
                badgeView.setBadgeText("" + order.getItems().size());
            } else {
                badgeView.setBadgeVisible(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reached directly by the system back key, this saves the order without the zero-line
        // filter in onClick. The page is then removed from ActivityStack under the part of its
        // local class name from the last dot on, dot included. For example,
        // a.b.CM_IntegralMallActivity gives .CM_IntegralMallActivity.
        preferences.put("od", order);
        finish();
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    /**
     * Caches a row's child views in the row's tag so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView productNameView;
        TextView priceView;
        Button buyButton;
        ZoomImageView photoView;
    }

    private class ProductAdapter extends
            BaseListAdapter<PublishDetail> {
        /**
         * Shows the emptyphoto image while loading, for an empty image id, and on failure. Results
         * are cached in memory and on disk. RGB_565 uses two bytes per pixel instead of four.
         */
        private DisplayImageOptions imageOptions;
        Context context;

        public ProductAdapter(Context context, ArrayList<PublishDetail> itemList) {
            this.context = context;
            replaceItems(itemList);
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.emptyphoto).showImageForEmptyUri(R.mipmap.emptyphoto)
                    .showImageOnFail(R.mipmap.emptyphoto).cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).considerExifParams(true).build();
        }

        @Override
        protected void onReachedEnd() {

        }

        @Override
        protected View getItemView(final int position, View convertView,
                                   ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means there is no row to recycle, so one is inflated and its
            // holder attached. Otherwise the holder stored in the tag is reused.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.cm_applyorder_product_item, parent, false);
                holder.productNameView = (TextView) convertView
                        .findViewById(R.id.tv_Product);
                holder.priceView = (TextView) convertView
                        .findViewById(R.id.tv_TPrice);
                holder.buyButton = (Button) convertView.findViewById(R.id.bt_buy);
                holder.photoView = (ZoomImageView) convertView
                        .findViewById(R.id.iv_photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.productNameView.setText(getItems().get(position)
                    .getProductName());
            // Pay mode 8 shows points instead of a ￥ price, matching the points order built in
            // onDicDataLoaded. Either is followed by the traffic unit name.
            holder.priceView.setText(Html.fromHtml("<font  color=\"red\">"
                    + (order.getPayMode() != 8 ? ("￥" + getItems().get(position)
                    .getPriceT())
                    : (getItems().get(position).getPointsT() + "分"))
                    + "</font>"
                    + "<font  color=\"#8D8D8D\">/"
                    + getItems().get(position)
                    .getProductTrafficeName()
                    + "</font>"));
            holder.photoView.displayImage(
                    getItems().get(position).getImageGUID(),
                    imageOptions);
            // A new listener is set on every bind because a recycled row's button must act on the
            // current position, which the listener captures.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NumberInputDialog inputDialog = new NumberInputDialog(
                            context, getItems().get(position)
                            .getProductTrafficeName(), getItems().get(position)
                            .getProductPackagingName(),
                            new NumberInputDialog.NumberInputListener() {

                                @Override
                                public void onNumberInput(int boxCount, int cellCount) {
                                    // The entered amount replaces the previous BookQuantity rather
                                    // than adding to it. So the whole total, boxes times the
                                    // convert factor plus cells, is checked against quota minus
                                    // the already submitted quantity. For example, factor 12 with
                                    // 2 boxes and 3 cells gives 27. A quota of 30 with 5 submitted
                                    // leaves 25, so 27 is refused and nothing changes.
                                    if (boxCount
                                            * getItems().get(position)
                                            .getProductConvertFactor()
                                            + cellCount
                                            > getItems().get(position)
                                            .getQuotaQuantity()
                                            - getItems().get(position)
                                            .getSubmitQuantity()) {
                                        DialogUtils
                                                .showMessage("对不起超出订货配额");
                                        return;
                                    }

                                    // The detail keeps the quantity so the dialog can prefill it
                                    // next time, and updateBookQuantity mirrors it into the order.
                                    getItems().get(position).BookQuantity = boxCount
                                            * getItems().get(position)
                                            .getProductConvertFactor()
                                            + cellCount;

                                    updateBookQuantity(
                                            getItems().get(position),
                                            boxCount
                                                    * getItems().get(position)
                                                    .getProductConvertFactor()
                                                    + cellCount);
                                }

                            });
                    inputDialog.setView(new EditText(context));
                    inputDialog.show();
                    // Prefills by splitting BookQuantity back into cells (the remainder) and boxes
                    // (the quotient). For example, 27 with factor 12 shows 3 cells and 2 boxes.
                    // The convert factor must be non-zero, since both lines divide by it.
                    inputDialog
                            .setQuantityP(""
                                    + getItems()
                                    .get(position).BookQuantity
                                    % getItems().get(position)
                                    .getProductConvertFactor());
                    inputDialog.setQuantityT(""
                            + getItems()
                            .get(position).BookQuantity
                            / getItems().get(position)
                            .getProductConvertFactor());
                }
            });

            return convertView;
        }
    }

    /**
     * Matches order lines to the detail by comparing getProduct() with ==. An existing line takes
     * the new quantity even when it is 0, and onClick strips such lines later. A missing product
     * gets a new line copied from the detail only when the quantity is positive, and only then is
     * the badge on shopCardBtn refreshed.
     */
    private void updateBookQuantity(PublishDetail detail, int bookQuantity) {
        boolean found = false;
        for (Order.OrderDetail item : order.getItems()) {
            if (item.getProduct() == detail.getProduct()) {
                item.setBookQuantity(bookQuantity);
                found = true;
                break;
            }
        }
        if (!found && bookQuantity > 0) {
            Order.OrderDetail item;
            item = new Order.OrderDetail();
            item.setBookQuantity(bookQuantity);
            item.setPrice(detail.getPrice());
            item.setPoints(detail.getPoints());
            item.setProduct(detail.getProduct());
            item.setProductName(detail.getProductName());
            item.setPackingName_P(detail.getProductPackagingName());
            item.setPackingName_T(detail.getProductTrafficeName());
            item.setProductConvertFactor(detail.getProductConvertFactor());
            item.SubmitQuantity = detail.getSubmitQuantity();
            item.QuotaQuantity = detail.getQuotaQuantity();
            order.getItems().add(item);
            BadgeView badgeView = BadgeView.attach(this, shopCardBtn);
            if (order.getItems().size() > 0) {
                badgeView.setBadgeText("" + order.getItems().size());
            } else {
                badgeView.setBadgeVisible(false);
            }
        }
    }

    /**
     * Groups like the brand page but builds no adapter. It sorts publishDetails by classify name,
     * which must be non-null, and seeds the map and rows from the first detail before removing it.
     * Each remaining detail is then appended to its group, with a new row for each new name. A
     * null or empty list returns before classifyMap and classifyRows are reassigned, so both keep
     * what they held.
     */
    private void groupByClassify() {
        if (publishDetails == null || publishDetails.size() == 0) {
            return;
        }
        Collections.sort(publishDetails, new Comparator() {
            @Override
            public int compare(Object p1, Object p2) {
                return compareDetails((PublishDetail) p1, (PublishDetail) p2);
            }

            public int compareDetails(PublishDetail detail1,
                                      PublishDetail detail2) {
                return detail1.getClassifyName().compareTo(
                        detail2.getClassifyName());
            }
        });

        classifyMap = new HashMap<String, ArrayList<PublishDetail>>();
        ArrayList<PublishDetail> list = new ArrayList<PublishDetail>();
        PublishDetail firstDetail = publishDetails.get(0);
        list.add(firstDetail);
        classifyMap.put(firstDetail.getClassifyName(), list);
        classifyRows = new ArrayList<Map<String, String>>();
        Map<String, String> firstRow = new HashMap<String, String>();
        firstRow.put("ClassifyName", firstDetail.getClassifyName());
        classifyRows.add(firstRow);
        publishDetails.remove(0);
        for (PublishDetail detail : publishDetails) {
            if (classifyMap.containsKey(detail.getClassifyName())) {
                classifyMap.get(detail.getClassifyName()).add(detail);
            } else {
                ArrayList<PublishDetail> list2 = new ArrayList<PublishDetail>();
                list2.add(detail);
                classifyMap.put(detail.getClassifyName(), list2);
                Map<String, String> row = new HashMap<String, String>();
                row.put("ClassifyName", detail.getClassifyName());
                classifyRows.add(row);
            }
        }
    }

    /**
     * Shows the first group's products. An empty list leaves classifyRows unset and shows no
     * products.
     */
    @Override
    public void onPublishDetailsLoaded(ArrayList<PublishDetail> items) {
        publishDetails = items;
        groupByClassify();
         // Rows are in ascending name order, so the first group has the smallest name. For
         // example, names Wine, Beer, Wine list only the Beer item.
         currentItems = classifyRows == null ? new ArrayList<PublishDetail>() : classifyMap.get(classifyRows.get(0).get("ClassifyName"));
         productAdapter = new ProductAdapter(this, currentItems);
         lvList.setAdapter(productAdapter);
    }

    @Override
    public void onDicDataLoaded(ArrayList<DicDataItem> list,
                                               ArrayList<PublishDetail> publishDetails) {
        // Every call builds a new order: pay mode 8, the user's client and names, and the first
        // dictionary item as account month. The list must therefore not be empty.
        order = new Order();
        order.setPayMode(8);
        order.setClientName(loginUser.getClientName());
        order.setSupplierName(loginUser.getSupplierName());
        order.setPayModeName("积分");
        order.setClient(loginUser.getClientID());
        order.setAccountMonth(list.get(0).getID());
        order.setAccountMonthName(list.get(0).getName());
        // Carries over the ID and item list of an order already stored under "od", so lines booked
        // earlier are kept.
        if ((Order) preferences.get("od") != null)
            order.setID(((Order) preferences.get("od")).getID());
        if ((Order) preferences.get("od") != null)
            order.setItems(((Order) preferences.get("od")).getItems());
        // The parameter shadows the field, which is why this is used here.
        this.publishDetails = publishDetails;
        groupByClassify();
        // Shows the first group, exactly as onPublishDetailsLoaded does.
        currentItems = classifyRows == null ? new ArrayList<PublishDetail>() : classifyMap.get(classifyRows.get(0).get("ClassifyName"));
        productAdapter = new ProductAdapter(this, currentItems);
        lvList.setAdapter(productAdapter);
    }
}
