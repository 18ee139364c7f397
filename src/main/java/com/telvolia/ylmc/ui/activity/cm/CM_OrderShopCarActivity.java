/*
 * Shows the cart of an order kept in shared preferences under "od", lets the user edit or delete
 * each line, and shows a running total. The presenter fills in per-product quotas through
 * onPublishDetailsLoaded; these quotas then limit the quantities typed in the edit dialog. Every
 * button click first drops zero-quantity lines and writes the order back to preferences, so the
 * next page reads the trimmed cart. The publish details, grouped by classify name, decide which
 * page the function button opens.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.BaseListAdapter;
import com.telvolia.ylmc.component.NumberInputDialog;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.PublishDetail;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.PublishDetailPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.PublishListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CM_OrderShopCarActivity extends BaseActivity implements View.OnClickListener, PublishListView {

    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.bt_OK)
    Button btOK;
    @BindView(R.id.shopCar_name)
    TextView shopCarName;

    private Order order;

    /**
     * Publish details bucketed by classify name; rebuilt on each groupByClassify call.
     */
    private HashMap<String, ArrayList<PublishDetail>> classifyGroups;
    /**
     * Catalogue entries from the presenter; null until onPublishDetailsLoaded runs, and re-sorted
     * by classify name during grouping.
     */
    private ArrayList<PublishDetail> publishDetails;
    /**
     * One single-entry row per distinct classify name, in sorted order, used to decide where the
     * function button leads.
     */
    private List<Map<String, String>> classifyMaps;

    /**
     * Suffix appended to point values in the row prices; pay mode 4 switches it in initData.
     */
    private String unit="分";


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PublishDetailPresenter newPresenter() {
        return new PublishDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__order_shop_car;
    }

    @Override
    protected void initViews() {
        // The order object is shared with other pages through preferences, and edits here change
        // it in place.
        order = (Order) preferences.get("od");
        navBack.setOnClickListener(this);
        btOK.setOnClickListener(this);
        funBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        txtTitle.setText("购物车");
        funBtn.setVisibility(View.GONE);
        if (getIntent().getBooleanExtra("IsMP", false)) {
            funBtn.setVisibility(View.VISIBLE);
            funBtn.setText("选择品项");
        }

        ShopCarAdapter adapter = new ShopCarAdapter(this);
        lvList.setAdapter(adapter);
        // Pay modes not listed leave the label at its layout default.
        switch (order.getPayMode()){
            case 4:
                shopCarName.setText("返利金额：");
                unit="元";
                break;
            case 8:
                shopCarName.setText("合计积分：");
                break;
                case 1:
                    shopCarName.setText("合计金额：");
                    break;
        }

        // Details are fetched only for a saved order whose first line has no quota yet, since
        // quotas are what the edit dialog checks input against.
        if (order.getID() > 0 && order.getItems().size() > 0 && order.getItems().get(0).QuotaQuantity == 0) {
            ((PublishDetailPresenter) presenter).loadPublishDetail(order.getPublish(), order.getClient(), order.getAccountMonth(), order.getClassify());
        }
        showTotal();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    /**
     * Adds up quantity times unit price, or times points in pay mode 8, then rounds to two
     * decimals: 2 at 1.5 plus 1 at 0.333 gives 3.333, Math.round(333.3) is 333, shown as 3.33.
     */
    private void showTotal() {
        double count = 0;
        for (Order.OrderDetail orderDetail : order.getItems()) {
            count += orderDetail.getBookQuantity() * (order.getPayMode()!=8 ? orderDetail.getPrice() : orderDetail.getPoints() );
        }
        tvSum.setText("" + Math.round(count * 100) / 100.0);
    }

    @Override
    public void onBackPressed() {
        // Stores the edited order back so the previous page sees the changes.
        preferences.put("od", order);
        finish();
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    @Override
    public void onClick(View view) {

        // drop items whose booked quantity is zero
        for (int i = 0; i < order.getItems().size(); i++) {
            if (order.getItems().get(i).getBookQuantity() == 0) {
                order.getItems().remove(i);
                i--;
            }
        }
        // Saved before the switch so every target page reads the trimmed cart.
        preferences.put("od", order);
        switch (view.getId()) {

            case R.id.funBtn:
                groupByClassify();
                // Exactly one group named "赠品" leads to the integral mall; any other mix, or no
                // loaded details, leads to brand selection with the full detail list.
                if (classifyMaps != null && classifyMaps.size() == 1 && (classifyMaps.get(0).get("ClassifyName").equals("赠品"))) {
                    startPage(CM_IntegralMallActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PublishDetail", publishDetails);
                    startPageWithBundle(CM_ApplyOrderBrandActivity.class, bundle);
                }

                ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
                break;

            case R.id.bt_OK:
                if (order.getItems().size() == 0) {
                    DialogUtils.showMessage("当前购物车是空的！");
                } else {
                    startPage(CM_OrderApplyDetailActivity.class);
                }
                break;

            case R.id.navBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBalanceLoaded(String data) {
        // On a parse failure the stack trace is printed and the sum text keeps its previous value.
        JSONObject json = null;
        try {
            json = new JSONObject(data);
            tvSum.setText(json.getString("Balance"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // groups the publish details by classify name
    private void groupByClassify() {
        // With nothing loaded, classifyGroups and classifyMaps keep their previous values, which
        // are null before the first grouping.
        if (publishDetails == null || publishDetails.size() == 0)
            return;

        // Sorting first means classifyMaps rows come out in ascending name order, because each new
        // name is met in that order.
        Collections.sort(publishDetails, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByClassify((PublishDetail) lhs, (PublishDetail) rhs);
            }

            public int compareByClassify(PublishDetail lhs, PublishDetail rhs) {
                return lhs.getClassifyName().compareTo(rhs.getClassifyName());
            }
        });

        // The first entry seeds both structures so the loop below only ever appends or opens a new
        // group.
        classifyGroups = new HashMap<>();
        ArrayList<PublishDetail> data = new ArrayList<>();
        PublishDetail first = publishDetails.get(0);
        data.add(first);
        classifyGroups.put(first.getClassifyName(), data);
        classifyMaps = new ArrayList<>();
        Map<String, String> classifyRow = new HashMap<>();
        classifyRow.put("ClassifyName", first.getClassifyName());
        classifyMaps.add(classifyRow);

        // The seed entry is removed from a copy, so the publishDetails field keeps every entry. The
        // sort above reorders that field, and the order persists, including in the list funBtn
        // passes on.
        ArrayList<PublishDetail> rest = new ArrayList<>(publishDetails);
        rest.remove(0);

        // Names already seen join their existing bucket; a new name opens a bucket and adds a row.
        for (PublishDetail detail : rest) {
            if (classifyGroups.containsKey(detail.getClassifyName())) {
                classifyGroups.get(detail.getClassifyName()).add(detail);
            } else {
                data = new ArrayList<>();
                data.add(detail);
                classifyGroups.put(detail.getClassifyName(), data);
                classifyRow = new HashMap<>();
                classifyRow.put("ClassifyName", detail.getClassifyName());
                classifyMaps.add(classifyRow);
            }
        }


    }

    @Override
    public void onPublishDetailsLoaded(ArrayList<PublishDetail> data) {
        // Kept even when empty, so groupByClassify later returns early.
        publishDetails = data;
        if (publishDetails == null || publishDetails.size() == 0) {
            DialogUtils.showMessage("未能获取到请购上架目录");
            return;
        }
        // Copies each product's quota onto the matching cart line; lines with no matching product
        // keep their current quota.
        for (Order.OrderDetail detail : order.getItems()) {
            for (PublishDetail p : publishDetails) {
                if (p.getProduct() == detail.getProduct()) {
                    detail.QuotaQuantity = p.getQuotaQuantity();
                    break;
                }

            }
        }
    }

    /**
     * Binds each order line to a row with a collapsed view and an edit view, and writes quantity
     * edits straight into the order's items.
     */
    private class ShopCarAdapter extends BaseListAdapter<Order.OrderDetail> {

        Context context;

        public ShopCarAdapter(Context context) {
            this.context = context;
            // The adapter is filled from the order's item list once, at construction.
            replaceItems(order.getItems());
        }

        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the holder stored in the view tag, so every bind must
            // reset all state below.
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.cm_ordershopcaritem, parent, false);
                viewHolder.productName = (TextView) convertView.findViewById(R.id.tv_Product);
                viewHolder.price = (TextView) convertView.findViewById(R.id.tv_Pirce);
                viewHolder.priceTotal = (TextView) convertView.findViewById(R.id.tv_PirceT);
                viewHolder.quantityT = (TextView) convertView.findViewById(R.id.et_T);
                viewHolder.unitT = (TextView) convertView.findViewById(R.id.tv_T);
                viewHolder.quantityP = (TextView) convertView.findViewById(R.id.et_p);
                viewHolder.unitP = (TextView) convertView.findViewById(R.id.tv_p);
                viewHolder.bookTextP = (TextView) convertView.findViewById(R.id.tv_BP);
                viewHolder.bookTextT = (TextView) convertView.findViewById(R.id.tv_BT);
                viewHolder.editButton = (Button) convertView.findViewById(R.id.bt_Edit);
                viewHolder.editLayout = (LinearLayout) convertView.findViewById(R.id.ll_edit);
                viewHolder.bookLayout = (LinearLayout) convertView.findViewById(R.id.ll_book);
                viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.ibn_delete);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.productName.setText(getItems().get(position).getProductName());
            viewHolder.price.setText(Html.fromHtml("<font  color=\"red\">" +
                    ((order.getPayMode() ==8) ? getItems().get(position).getPoints()+unit : ("￥" + getItems().get(position).getPrice())) +
                    "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getPackingName_P() + "</font>"));
            viewHolder.priceTotal.setText(Html.fromHtml("<font  color=\"red\">" +
                    ((order.getPayMode() !=8) ? ("￥" + getItems().get(position).getPriceT()) : getItems().get(position).getPointsT()+unit) +
                    "</font><font  color=\"#8D8D8D\">/" + getItems().get(position).getPackingName_T() + "</font>"));
            viewHolder.quantityT.setText(getItems().get(position).getBookQuantity_T() + "");
            viewHolder.unitT.setText(getItems().get(position).getPackingName_T());
            viewHolder.quantityP.setText(getItems().get(position).getBookQuantity_P() + "");
            viewHolder.unitP.setText(getItems().get(position).getPackingName_P());
            viewHolder.bookTextP.setText(getItems().get(position).getBookQuantity_P() + getItems().get(position).getPackingName_P());
            viewHolder.bookTextT.setText(getItems().get(position).getBookQuantity_T() + getItems().get(position).getPackingName_T());
            // Each bind resets the row to its collapsed state, because a recycled view may still
            // be in edit mode.
            viewHolder.editLayout.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.editButton.setText("编辑");
            viewHolder.bookLayout.setVisibility(View.VISIBLE);
            viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving edit mode is the point where the total is recomputed, so typed
                    // quantities show in the sum only after "完成".
                    if (viewHolder.editButton.getText().toString().equals("完成")) {
                        showTotal();
                    }
                    viewHolder.editLayout.setVisibility(viewHolder.editLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    viewHolder.bookLayout.setVisibility(viewHolder.bookLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // Reads bookLayout after it was toggled, so delete shows only while the edit
                    // view is open.
                    viewHolder.deleteButton.setVisibility(viewHolder.bookLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    viewHolder.editButton.setText(viewHolder.editButton.getText().equals("编辑") ? "完成" : "编辑");
                }
            });
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the line from the order and from the adapter's list by the position
                    // captured at bind time.
                    order.getItems().remove(position);
                    getItems().remove(position);
                    notifyDataSetChanged();
                }
            });

            viewHolder.editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NumberInputDialog dialog = new NumberInputDialog(context, getItems().get(position).getPackingName_T(), getItems().get(position).getPackingName_P(),
                            new NumberInputDialog.NumberInputListener() {
                                @Override
                                public void onNumberInput(int T, int P) {
                                    // Quantity is converted to the smaller unit as factor times T
                                    // plus P; with factor 12, T=2, P=5 that is 29, refused if
                                    // above quota minus already submitted.
                                    if (getItems().get(position).getProductConvertFactor() * T + P > getItems().get(position).QuotaQuantity - getItems().get(position).SubmitQuantity) {
                                        DialogUtils.showMessage("对不起超出订货配额");
                                        return;
                                    }
                                    // Written into the order's item at the same position, which is
                                    // the line the adapter shows there.
                                    order.getItems().get(position).setBookQuantity(order.getItems().get(position).getProductConvertFactor() * T + P);
                                    viewHolder.quantityT.setText(getItems().get(position).getBookQuantity_T() + "");
                                    viewHolder.quantityP.setText(getItems().get(position).getBookQuantity_P() + "");
                                    viewHolder.bookTextP.setText(getItems().get(position).getBookQuantity_P() + getItems().get(position).getPackingName_P());
                                    viewHolder.bookTextT.setText(getItems().get(position).getBookQuantity_T() + getItems().get(position).getPackingName_T());
                                }
                            });
                    dialog.setView(new EditText(context));
                    dialog.show();
                    // Prefills the dialog by splitting the current quantity: 29 with factor 12
                    // gives P = 29 % 12 = 5 and T = 29 / 12 = 2.
                    dialog.setQuantityP((getItems().get(position).getBookQuantity() % getItems().get(position).getProductConvertFactor()) + "");
                    dialog.setQuantityT((getItems().get(position).getBookQuantity() / getItems().get(position).getProductConvertFactor()) + "");
                }
            });

            return convertView;
        }

        @Override
        protected void onReachedEnd() {

        }
    }

    /**
     * Caches one row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView productName;
        TextView price;
        TextView priceTotal;
        TextView quantityT;
        TextView unitT;
        TextView quantityP;
        TextView unitP;
        TextView bookTextP;
        TextView bookTextT;
        Button editButton;
        LinearLayout editLayout;
        LinearLayout bookLayout;
        ImageButton deleteButton;
    }
}
