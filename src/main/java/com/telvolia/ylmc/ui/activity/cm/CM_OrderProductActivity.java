/*
 * Lets the user choose products for an order and set their quantities, keeping the cart as the
 * item list of the Order stored in preferences under "od". Products come either from the intent,
 * shown with ProductAdapter, or from OrderPublishDetailPresenter, whose result is grouped by
 * classify name so that the first group is shown with ClassifyAdapter. A row's buy button opens a
 * NumberInputDialog whose two numbers become one base quantity, which is checked against the
 * remaining quota and merged into the order by updateCartItem. The order is written back to "od"
 * before leaving and is re-read in onResume, where the cart badge is refreshed.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.OrderPublishDetailPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.PublishDetailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves both as the click listener for the two header buttons and as the PublishDetailView
 * callback of its presenter.
 */
public class CM_OrderProductActivity extends BaseActivity implements View.OnClickListener,PublishDetailView{
    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.shopCardBtn)
    ImageButton shopCardBtn;
    @BindView(R.id.lv_list)
    ListView lvList;

    /**
     * The order being edited, read from and written back to the "od" preference entry; its items
     * make up the cart.
     */
    private Order order;
    /**
     * Raw list from the presenter; groupByClassify sorts it in place and removes its first
     * element.
     */
    private ArrayList<PublishDetail> publishDetailList;
    /**
     * Details currently shown: those from the intent, or the first classify group after loading.
     */
    private ArrayList<PublishDetail> publishDetails;
    /**
     * Maps each classify name to its details; filled by groupByClassify.
     */
    private HashMap<String,ArrayList<PublishDetail>> classifyMap;
    /**
     * Distinct classify names in ascending order, each wrapped as a map under the key
     * "ClassifyName".
     */
    private List<Map<String,String>> classifyList;
    private ClassifyAdapter classifyAdapter;
    private ProductAdapter productAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_product;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter; initViews casts presenter back to
        // OrderPublishDetailPresenter, so the two must agree.
        return newPresenter();
    }

    protected OrderPublishDetailPresenter newPresenter() {
        return new OrderPublishDetailPresenter(this);
    }

    @Override
    protected void initViews() {
        // The order must already be stored under "od"; both branches below read from it.
        order= (Order) preferences.get("od");

        publishDetails= (ArrayList<PublishDetail>) getIntent().getSerializableExtra("PublishDetail");
        // Intent details are used only when a stored order also exists; otherwise details are
        // requested for the order's publish, client, account month and classify, and they arrive
        // later in onPublishDetailsLoaded.
        if (order != null && publishDetails!=null) {
            productAdapter = new ProductAdapter(this,publishDetails);
            lvList.setAdapter(productAdapter);
        } else {
            ((OrderPublishDetailPresenter) presenter).loadPublishDetail(order.getPublish(), order.getClient(), order.getAccountMonth(), order.getClassify());
        }
    }

    @Override
    protected void initData() {
        txtTitle.setText("选择申请品项");
        int itemsCount = order.getItems().size();
        shopCardBtn.setOnClickListener(this);
        navBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drop cart items whose quantity is zero
        for(int i=0;i<order.getItems().size();i++){
            // Decrementing i after a removal re-checks the index that the next element has shifted
            // into; for example, quantities [0, 0, 5] leave [5].
            if(order.getItems().get(i).getBookQuantity()==0){
                order.getItems().remove(i);
                --i;
            }
        }
        // The cleanup above runs for any click, so both navBack and shopCardBtn store an order
        // without zero-quantity lines.
        switch (v.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.shopCardBtn:
                // Stored before startPage so that the "od" entry holds the current cart when the
                // cart page opens.
                preferences.put("od",order);
                startPage(CM_OrderShopCarActivity.class);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read from "od" so that changes stored there while this screen was hidden show up
        // here.
        order = (Order) preferences.get("od");
        BadgeView gridCrossBtnBadge = BadgeView.attach(this, shopCardBtn);
        // The badge shows the number of order lines, not the total quantity, and is hidden when
        // there are none.
        if (order.getItems().size() > 0) {
            gridCrossBtnBadge.setBadgeText((order.getItems().size()) + "");
        } else {
            gridCrossBtnBadge.setBadgeVisible(false);

        }
    }

    @Override
    public void onBackPressed() {
        // Saves the cart before finishing so that the quantities chosen here are kept under "od".
        preferences.put("od",order);
        finish();
        // Removes this activity from the stack by the part of its local class name from the last
        // dot onward.
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    /**
     * Sets the quantity on the order line whose product matches the detail, even when the new
     * quantity is 0; such lines are dropped later by onClick. A new line is created only when no
     * line matches and the number is positive, copying price, points, names, conversion factor and
     * quota figures from the detail.
     */
    private void updateCartItem(PublishDetail detail, int number) {
        boolean bfind = false;
        for (Order.OrderDetail t : order.getItems()) {
            if (t.getProduct() == detail.getProduct()) {
                t.setBookQuantity(number);
                bfind = true;
                break;
            }
        }
        if (!bfind && (number > 0)) {
            Order.OrderDetail item = new Order.OrderDetail();
            item.setBookQuantity(number);
            item.setPrice(detail.getPrice());
            item.setPoints(detail.getPoints());
            item.setProduct(detail.getProduct());
            item.setProductName(detail.getProductName());
            item.setPackingName_P(detail.getProductPackagingName());
            item.setPackingName_T(detail.getProductTrafficeName());
            item.setProductConvertFactor(detail.getProductConvertFactor());
            // Quota fields are assigned directly, so the cart line carries the same submitted and
            // quota figures as the detail.
            item.SubmitQuantity=detail.getSubmitQuantity();
            item.QuotaQuantity=detail.getQuotaQuantity();
            order.getItems().add(item);
            // The badge is refreshed only when a line is added; changing an existing line leaves
            // the line count unchanged.
            BadgeView gridCrossBtnBadge = BadgeView.attach(this, shopCardBtn);
            if (order.getItems().size() > 0) {
                gridCrossBtnBadge.setBadgeText((order.getItems().size()) + "");
            } else {
                gridCrossBtnBadge.setBadgeVisible(false);
            }
        }
    }

    /**
     * Compact row for grouped results: name, price per traffic unit, photo and buy button only. It
     * uses the shared ViewHolder and leaves the other fields unset.
     */
    private class ClassifyAdapter extends BaseListAdapter<PublishDetail> {
        Context context;
        private DisplayImageOptions imageOptions;

        public ClassifyAdapter(Context context, ArrayList<PublishDetail> PublishDetail) {
            this.context = context;
            replaceItems(PublishDetail);
            // Shows the empty-photo placeholder while loading, for an empty URI and on failure,
            // caches in memory and on disk, and decodes as RGB_565 to halve memory per pixel
            // compared with ARGB_8888.
            imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.emptyphoto)
                    .showImageForEmptyUri(R.mipmap.emptyphoto)
                    .showImageOnFail(R.mipmap.emptyphoto)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();

        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Inflates and caches the child views only for a new row; recycled rows reuse the
            // holder stored in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.cm_applyorder_product_item, parent, false);
                viewHolder.productName = (TextView) convertView.findViewById(R.id.tv_Product);
                viewHolder.tPrice = (TextView) convertView.findViewById(R.id.tv_TPrice);
                viewHolder.buyButton = (Button) convertView.findViewById(R.id.bt_buy);
                viewHolder.photo = (ZoomImageView) convertView.findViewById(R.id.iv_photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            viewHolder.productName.setText(getItems().get(position).getProductName());

            // When pay mode is 8, the price is shown as points with the suffix "分"; otherwise it
            // is a "￥" amount. In both cases it is followed by "/" and the traffic unit name.
            viewHolder.tPrice.setText(Html.fromHtml("<font  color=\"red\">" + (order.getPayMode()!=8?("￥" + getItems().get(position).getPriceT()):(getItems().get(position).getPointsT()+"分")) + "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getProductTrafficeName() + "</font>"));
            viewHolder.photo.displayImage(getItems().get(position).getImageGUID(), imageOptions);

            // The listener is replaced on every bind, so a recycled row acts on its current
            // position.
            viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NumberInputDialog dialog = new NumberInputDialog(context, getItems().get(position).getProductTrafficeName(), getItems().get(position).getProductPackagingName(), new NumberInputDialog.NumberInputListener() {
                        @Override
                        public void onNumberInput(int number1, int number2) {
                           // number1 counts traffic units and number2 counts packaging units. With
                           // factor 12, 2 and 3 give 27; with quota 50 and 30 already submitted,
                           // 20 remain, so 27 is refused with a message.
                           if(getItems().get(position).getProductConvertFactor()*number1 + number2 > (getItems().get(position).getQuotaQuantity()-getItems().get(position).getSubmitQuantity())){
                               DialogUtils.showMessage("对不起超出订货配额");
                            }else {
                               // BookQuantity is stored on the detail so that reopening the dialog
                               // prefills it, then the same total is merged into the order.
                               getItems().get(position).BookQuantity = getItems().get(position).getProductConvertFactor() * number1 + number2;
                               updateCartItem(getItems().get(position), getItems().get(position).getProductConvertFactor() * number1 + number2);
                           }
                        }
                    });
                    EditText editText = new EditText(context);
                    dialog.setView(editText);
                    dialog.show();
                    // The dialog is prefilled by splitting BookQuantity: 27 with factor 12 gives 3
                    // into setQuantityP and 2 into setQuantityT.
                    dialog.setQuantityP((getItems().get(position).BookQuantity % getItems().get(position).getProductConvertFactor()) + "");
                    dialog.setQuantityT((getItems().get(position).BookQuantity / getItems().get(position).getProductConvertFactor()) + "");
                }
            });
            return convertView;
        }

        @Override
        protected void onReachedEnd() {

        }
    }

    /**
     * Full row used for details passed in the intent: spec, prices per packaging and per traffic
     * unit, conversion factor, quota figures and remark. The remark and the quota figures sit in a
     * section that the detail checkbox expands.
     */
    private class ProductAdapter extends BaseListAdapter<PublishDetail> {
        Context context;
        private DisplayImageOptions imageOptions;

        public ProductAdapter(Context context, ArrayList<PublishDetail> PublishDetail) {
            this.context = context;
            replaceItems(PublishDetail);
            imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.emptyphoto)
                    .showImageForEmptyUri(R.mipmap.emptyphoto)
                    .showImageOnFail(R.mipmap.emptyphoto)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();

        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();

                convertView = LayoutInflater.from(context).inflate(R.layout.cm_applyorder_product, parent, false);
                viewHolder.productName = (TextView) convertView.findViewById(R.id.tv_Product);
                viewHolder.productSpec=(TextView)convertView.findViewById(R.id.tv_ProductSpec);
                viewHolder.price=(TextView)convertView.findViewById(R.id.tv_Price);
                viewHolder.convertFactor=(TextView)convertView.findViewById(R.id.tv_ProductConvertFacto);
                viewHolder.tPrice = (TextView) convertView.findViewById(R.id.tv_TPrice);
                viewHolder.quotaQuantity=(TextView)convertView.findViewById(R.id.tv_QuotaQuantity);
                viewHolder.submitQuantity=(TextView)convertView.findViewById(R.id.tv_SubmitQuantity);
                viewHolder.availableQuantity=(TextView)convertView.findViewById(R.id.tv_AvailableQuantity);
                viewHolder.remark=(TextView)convertView.findViewById(R.id.tv_Remark);
                viewHolder.detailCheckBox=(CheckBox) convertView.findViewById(R.id.iv_detail);
                viewHolder.buyButton = (Button) convertView.findViewById(R.id.bt_buy);
                viewHolder.photo = (ZoomImageView) convertView.findViewById(R.id.iv_photo);
                viewHolder.moreLayout=(LinearLayout)convertView.findViewById(R.id.ll_more);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final  ViewHolder finalViewHolder = viewHolder;
            viewHolder.productName.setText(getItems().get(position).getProductName());
            viewHolder.productSpec.setText(getItems().get(position).getProductSpec());
            // Price per packaging unit, using the same pay-mode-8 points rule as the traffic-unit
            // price below.
            viewHolder.price.setText(Html.fromHtml("<font  color=\"red\">" + (order.getPayMode()!=8?("￥" + getItems().get(position).getPrice()):(getItems().get(position).getPoints()+"分")) + "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getProductPackagingName() + "</font>"));
            // Shown as the factor followed by the packaging name, "/" and the traffic name, for
            // example 12 followed by those two names.
            viewHolder.convertFactor.setText(getItems().get(position).getProductConvertFactor()+getItems().get(position).getProductPackagingName()+"/"+getItems().get(position).getProductTrafficeName());
            viewHolder.tPrice.setText(Html.fromHtml("<font  color=\"red\">" + (order.getPayMode()!=8?("￥" + getItems().get(position).getPriceT()):(getItems().get(position).getPointsT()+"分")) + "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getProductTrafficeName() + "</font>"));
            viewHolder.quotaQuantity.setText(Html.fromHtml("<font  color=\"#8D8D8D\">当月配额:</font><font  color=\"red\">" +getItems().get(position).getQuotaQuantityStr()+"</font>"));
            viewHolder.submitQuantity.setText(Html.fromHtml("<font  color=\"#8D8D8D\">当月已订:</font><font  color=\"#6699FF\">" +getItems().get(position).getSubmitQuantityStr()+"</font>"));
            viewHolder.availableQuantity.setText(Html.fromHtml("<font  color=\"#8D8D8D\">剩余配额:</font><font  color=\"red\">" +getItems().get(position).getAvailableQuantityStr()+"</font>"));
            viewHolder.remark.setText("备注:"+getItems().get(position).getRemark());
            // Set again on every bind, so a recycled row toggles its own more section.
            viewHolder.detailCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    finalViewHolder.moreLayout.setVisibility(isChecked?View.VISIBLE:View.GONE);
                }
            });

            viewHolder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NumberInputDialog dialog = new NumberInputDialog(context, getItems().get(position).getProductTrafficeName(), getItems().get(position).getProductPackagingName(), new NumberInputDialog.NumberInputListener() {
                        @Override
                        public void onNumberInput(int number1, int number2) {
                            // Same quota check as in ClassifyAdapter: factor × number1 + number2
                            // must not exceed quota minus submitted.
                            if(getItems().get(position).getProductConvertFactor()*number1 + number2 > (getItems().get(position).getQuotaQuantity()-getItems().get(position).getSubmitQuantity())){
                                DialogUtils.showMessage("对不起超出订货配额");
                            }else {
                                getItems().get(position).BookQuantity = getItems().get(position).getProductConvertFactor() * number1 + number2;
                                // Re-renders the submitted and remaining figures from the detail
                                // after BookQuantity changes, without redrawing the whole list.
                                finalViewHolder.submitQuantity.setText(Html.fromHtml("<font  color=\"#8D8D8D\">当月已订:</font><font  color=\"#6699FF\">" +getItems().get(position).getSubmitQuantityStr()+"</font>"));
                                finalViewHolder.availableQuantity.setText(Html.fromHtml("<font  color=\"#8D8D8D\">剩余配额:</font><font  color=\"red\">" +getItems().get(position).getAvailableQuantityStr()+"</font>"));
                                updateCartItem(getItems().get(position), getItems().get(position).getProductConvertFactor() * number1 + number2);
                            }
                        }
                    });
                    EditText editText = new EditText(context);
                    dialog.setView(editText);
                    dialog.show();
                    // Prefill rule as in ClassifyAdapter: the remainder goes to setQuantityP and
                    // the quotient to setQuantityT.
                    dialog.setQuantityP((getItems().get(position).BookQuantity % getItems().get(position).getProductConvertFactor()) + "");
                    dialog.setQuantityT((getItems().get(position).BookQuantity / getItems().get(position).getProductConvertFactor()) + "");
                }
            });
            return convertView;
        }

        @Override
        protected void onReachedEnd() {

        }
    }

    /**
     * Required by PublishDetailView; this screen ignores dictionary data.
     */
    @Override
    public void onDicDataLoaded(ArrayList<DicDataItem> data, ArrayList<PublishDetail> productList) {

    }

    /**
     * Shared by both adapters; ClassifyAdapter fills only productName, tPrice, buyButton and
     * photo.
     */
    static class ViewHolder {

        TextView productName;
        TextView productSpec;
        TextView price;
        TextView convertFactor;
        TextView tPrice;
        TextView quotaQuantity;
        TextView submitQuantity;
        TextView availableQuantity;
        TextView remark;
        CheckBox detailCheckBox;
        Button buyButton;
        LinearLayout moreLayout;
        ZoomImageView photo;
    }

    // Sorts the loaded details and groups them by classify name
    private void groupByClassify(){
        // An empty or null list leaves classifyMap and classifyList as they were.
        if(publishDetailList==null || publishDetailList.size()==0){

        }else{
            // Sorting by classify name makes each new name appear in ascending order, so
            // classifyList ends up sorted with no duplicates.
            Collections.sort(publishDetailList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByClassify((PublishDetail)o1,(PublishDetail) o2);
                }

                public  int compareByClassify(PublishDetail o1,PublishDetail o2){
                    return o1.getClassifyName().compareTo(o2.getClassifyName());
                }
            });
            // The first element seeds the map and the name list, which lets the loop below treat
            // every later element the same way.
            classifyMap=new HashMap<>();
            ArrayList<PublishDetail> publishProductsTemp=new ArrayList<>();
            PublishDetail publishProduct = publishDetailList.get(0);
            publishProductsTemp.add(publishProduct);
            classifyMap.put(publishProduct.getClassifyName(),publishProductsTemp);
            classifyList=new ArrayList<>();
            Map<String,String> classifyTemp = new HashMap<>();
            classifyTemp.put("ClassifyName",publishProduct.getClassifyName());
            classifyList.add(classifyTemp);
            // Removed so that the loop does not add the first element twice; it stays in its group
            // list, but publishDetailList loses it. For example, names B, A, B sort to A, B, B and
            // give {A: [a], B: [b1, b2]} with names [A, B].
            publishDetailList.remove(0);
            for(PublishDetail detail:publishDetailList){
                if(classifyMap.containsKey(detail.getClassifyName())){
                    classifyMap.get(detail.getClassifyName()).add(detail);
                }else{
                    ArrayList<PublishDetail> publishProducts1=new ArrayList<>();
                    publishProducts1.add(detail);
                    classifyMap.put(detail.getClassifyName(),publishProducts1);
                    Map<String,String> classifyTemp1 = new HashMap<>();
                    classifyTemp1.put("ClassifyName",detail.getClassifyName());
                    classifyList.add(classifyTemp1);
                }
            }
        }
    }


    @Override
    public void onPublishDetailsLoaded(ArrayList<PublishDetail> publishDetail) {
        // A null or empty result changes nothing on screen, because the return happens before any
        // grouping.
        publishDetailList = publishDetail;
        if (publishDetail == null || publishDetail.isEmpty()) {
            return;
        }
        groupByClassify();
            // Shows only the group with the smallest classify name.
            publishDetails=classifyMap.get(classifyList.get(0).get("ClassifyName"));
            classifyAdapter = new ClassifyAdapter(this,publishDetails);
            lvList.setAdapter(classifyAdapter);

    }
}
