/*
 * Runs in two modes chosen by the state field: any value other than 2 lists deliveries waiting to
 * be signed in, and 2 queries signed-in records by a date range and a movement filter. The mode
 * comes from a "State:n" entry in the Params extra, and the function button switches from sign-in
 * mode to query mode. applyMode clears the list, adjusts the title and controls, and asks
 * DeliverySignPresenter for data. Results arrive in showDeliveries, which swaps in the new list
 * and re-applies the mode flags to the shared DeliveryListAdapter. Tapping a row opens a detail
 * dialog whose button, in sign-in mode, starts a scan sign-in or signs the whole delivery.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.DeliveryListAdapter;
import com.telvolia.ylmc.presenter.DeliverySignPresenter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.model.entity.Delivery;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.ui.view.DeliveryListView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory_SignInActivity extends BaseActivity implements DeliveryListView {

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.ll_Top)
    LinearLayout llTop;
    @BindView(R.id.btn_State)
    TextView btnState;
    @BindView(R.id.startDataBtn)
    Button startDataBtn;
    @BindView(R.id.searchBtn)
    ImageButton searchBtn;
    @BindView(R.id.endDataBtn)
    Button endDataBtn;
    @BindView(R.id.lv_list)
    ListView lvList;

    /**
     * The default range runs from one calendar month before now up to now; the queries send the
     * button text, not these Calendars.
     */
    private Calendar startDate;
    private Calendar endDate;
    /**
     * 2 selects query mode and any other value selects sign-in mode; it starts at 1 and is
     * overwritten from Params and by funBtn.
     */
    private int state = 1;
    private DeliveryListAdapter adapter;
    /**
     * Passed to the adapter in initData and replaced by showDeliveries; the row click handler
     * indexes into it, so it must stay the list the adapter shows.
     */
    private ArrayList<Delivery> deliveries = new ArrayList<Delivery>();
    private ArrayList<DicDataItem> stateItems = new ArrayList<DicDataItem>();

    /**
     * Holds the ID of the chosen stateItems entry (0, 1 or 2) and is sent with every query-mode
     * request.
     */
    private int stateFilter = 1; //状态过滤

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory__sign_in;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected DeliverySignPresenter newPresenter() {
        return new DeliverySignPresenter(this);
    }

    @Override
    protected void initViews() {
        // The launching intent must carry an extras bundle, because it is read here, outside the
        // try below.
        String params = getIntent().getExtras().getString("Params");
        try {
            if (params != null) {
                if (!TextUtils.isEmpty(params)) {
                    // Example: "A:x,State:2" splits into two entries; the entry containing "State"
                    // is split on ':' to give "2", so state becomes 2. Later matches overwrite
                    // earlier ones, and a malformed entry throws into the empty catch, which
                    // leaves state at its last value.
                    String[] array = params.split(",");
                    for (String p : array) {
                        if (p.contains("State")) {
                            state = Integer.parseInt(p.split(":")[1]);
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
        startDate = Calendar.getInstance();
        startDate.add(Calendar.MONTH, -1);
        endDate = Calendar.getInstance();
    }

    @Override
    protected void initData() {
        startDataBtn.setText(DateUtils.format(startDate, DateUtils.DATE_FORMAT));
        endDataBtn.setText(DateUtils.format(endDate, DateUtils.DATE_FORMAT));
        // Built with the same mode values that showDeliveries later re-applies through setDateType
        // and setShowMovePin.
        adapter = new DeliveryListAdapter(this, deliveries, state, state != 2);
        lvList.setAdapter(adapter);
        // Must come after the adapter is assigned, since applyMode calls adapter.replaceItems.
        applyMode();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击展示详情弹窗
                showDetailDialog(deliveries.get(position));
            }
        });
    }

    /**
     * Clears the shown rows before requesting data, so rows from before a mode switch do not stay
     * on screen until new results arrive.
     */
    private void applyMode() {
        deliveries.clear();
        adapter.replaceItems(deliveries);
        llTop.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        funBtn.setVisibility(state == 2 ? View.GONE : View.VISIBLE);
        if (state == 2) {
            txtTitle.setText("入库查询");

            // stateItems is filled only on entering query mode, so showStateDialog lists no
            // entries before then.
            initStateItems();
            ((DeliverySignPresenter) presenter).confirmPutIn(stateFilter, startDataBtn.getText().toString(), endDataBtn.getText().toString());
        } else {
            txtTitle.setText("入库签收");
            funBtn.setText("入库记录");
            ((DeliverySignPresenter) presenter).loadNeedSign();

        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    /**
     * Cleared first so that entering query mode again adds no duplicates; each entry's ID becomes
     * stateFilter, with 0 meaning all.
     */
    private void initStateItems() {
        stateItems.clear();
        stateItems.add(new DicDataItem(0, "全部"));
        stateItems.add(new DicDataItem(1, "动销"));
        stateItems.add(new DicDataItem(2, "非动销"));
    }

    public void showDetailDialog(final Delivery delivery) {
        final Dialog dialog = new Dialog(Inventory_SignInActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View v = LayoutInflater.from(Inventory_SignInActivity.this).inflate(R.layout.showdetail, null, false);
        TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);
        txtTitle.setText(delivery.getSheetCode());
        ListView lv_detailList = (ListView) v.findViewById(R.id.lv_detailList);
        List<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map;
        // An empty item list leaves the dialog's list empty; getItems() must not return null.
        if (delivery.getItems().size() > 0) {
            for (int i = 0; i < delivery.getItems().size(); i++) {
                map = new HashMap<>();
                map.put("Product", delivery.getItems().get(i).getProductName());
                // The quantity text is the whole-unit count plus its packing name, or "箱" when
                // that name is empty, followed by the part count and its name (default "个") only
                // when the part count is not zero. For example, T=3 and P=5 with empty names gives
                // "3箱5个", and P=0 gives "3箱". Packing names must be non-null for the equals calls.
                map.put("deliveiry", String.valueOf(delivery.getItems().get(i).getDeliveryQuantity_T()) + (delivery.getItems().get(i).getPackingName_T().equals("") ? "箱" : delivery.getItems().get(i).getPackingName_T()) + (delivery.getItems().get(i).getDeliveryQuantity_P() == 0 ? "" : (String.valueOf(delivery.getItems().get(i).getDeliveryQuantity_P()) + (delivery.getItems().get(i).getPackingName_P().equals("") ? "个" : delivery.getItems().get(i).getPackingName_P()))));
                map.put("signin", String.valueOf(delivery.getItems().get(i).getSignInQuantity_T()) + (delivery.getItems().get(i).getPackingName_T().equals("") ? "箱" : delivery.getItems().get(i).getPackingName_T()) + (delivery.getItems().get(i).getSignInQuantity_P() == 0 ? "" : (String.valueOf(delivery.getItems().get(i).getSignInQuantity_P()) + (delivery.getItems().get(i).getPackingName_P().equals("") ? "个" : delivery.getItems().get(i).getPackingName_P()))));
                list.add(map);
            }
        }
        // The from keys, including the spelling "deliveiry", must match the map keys above, and
        // they pair in order with tv_product, tv_delivery and tv_signin.
        SimpleAdapter adapter = new SimpleAdapter(Inventory_SignInActivity.this, list, R.layout.cm_deliverydetail, new String[]{"Product", "deliveiry", "signin"}, new int[]{R.id.tv_product, R.id.tv_delivery, R.id.tv_signin});
        lv_detailList.setAdapter(adapter);
        Button bt_close = (Button) v.findViewById(R.id.bt_Close);
        // In query mode the button keeps its label from the layout and only closes the dialog.
        if (state != 2) {
            bt_close.setText(delivery.getIsMovePin() == 1 ? "扫码签收" : "一键签收");
        }
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (state != 2) {
                    // isMovePin 1 opens the scan sign-in screen with the delivery ID; any other
                    // value signs every item at once through the presenter.
                    if (delivery.getIsMovePin() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("DeliveryID", delivery.getID());
                        startPageWithIntent(Inventory_SigninBatCheckActivity.class, intent);
                    } else {
                        ((DeliverySignPresenter) presenter).signAll(delivery.getID());
                    }
                }
                // Runs in both modes and after either sign-in action.
                dialog.dismiss();
            }
        });
        if (dialog != null && !dialog.isShowing()) {
            // Content is set only after the requestWindowFeature call above, because Android
            // requires window features to be requested before content is added.
            dialog.getWindow().setContentView(v);
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // The key is the local class name from its last '.' onward, with the leading dot included;
        // for a name such as a.b.Inventory_SignInActivity the key is ".Inventory_SignInActivity".
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.startDataBtn, R.id.searchBtn, R.id.endDataBtn, R.id.btn_State})
    public void onViewClicked(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.btn_State:
                showStateDialog();
                break;
            case R.id.endDataBtn:
                // The picker opens at the current endDate; a picked date updates both the Calendar
                // and the button text, and searches read the text.
                DatePickerDialog endPickerDialog = new DatePickerDialog(Inventory_SignInActivity.this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        endDate.set(Calendar.YEAR, year);
                        endDate.set(Calendar.MONTH, monthOfYear);
                        endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endDataBtn.setText(DateUtils.format(endDate, DateUtils.DATE_FORMAT));
                    }
                }, endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
                endPickerDialog.show();
                break;
            // Nothing in this class sets state back from 2 after initViews, so once switched the
            // screen stays in query mode.
            case R.id.funBtn:
                state = 2;
                applyMode();
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.searchBtn:
                // Compares the two button strings; if the start is after the end, a toast is shown
                // and the method returns before the list is cleared or a request is sent.
                if (!DateUtils.isNotAfter(startDataBtn.getText().toString(), endDataBtn.getText().toString())) {
                    showToast("开始日期不能大于结束日期！");
                    return;
                }
                deliveries.clear();
                adapter.replaceItems(deliveries);
                ((DeliverySignPresenter) presenter).confirmPutIn(stateFilter, startDataBtn.getText().toString(), endDataBtn.getText().toString());
                break;
            case R.id.startDataBtn:
                DatePickerDialog startPickerDialog = new DatePickerDialog(Inventory_SignInActivity.this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        startDate.set(Calendar.YEAR, year);
                        startDate.set(Calendar.MONTH, monthOfYear);
                        startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        startDataBtn.setText(DateUtils.format(startDate, DateUtils.DATE_FORMAT));
                    }
                }, startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
                startPickerDialog.show();
                break;
        }
    }

    /**
     * A null result becomes an empty list, so the adapter and the click handler always have a
     * list. The mode flags are re-applied because state may have changed since the adapter was
     * built.
     */
    @Override
    public void showDeliveries(ArrayList<Delivery> deliveries) {
        this.deliveries = deliveries;
        if (this.deliveries == null) {
            this.deliveries = new ArrayList<Delivery>();
        }
        adapter.setDateType(state);
        adapter.setShowMovePin(state != 2);
        adapter.replaceItems(this.deliveries);
    }


    /**
     * Only in sign-in mode: a true needBackRefresh preference reloads the pending list and is then
     * removed, so each setting of the flag triggers one reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (state != 2 && null != preferences && preferences.getBoolean("needBackRefresh", false)) {
            ((DeliverySignPresenter) presenter).loadNeedSign();
            preferences.remove("needBackRefresh");
        }
    }

    /**
     * Choosing an entry stores its ID and name, then re-queries at once with the current button
     * dates.
     */
    private void showStateDialog() {
        new SelectorDialog<>(this, R.color.blue,
                "请选择是否动销", "Name", stateItems,
                new SelectorDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        stateFilter = stateItems.get(position).getID();
                        btnState.setText(stateItems.get(position).getName());
                        ((DeliverySignPresenter) presenter).confirmPutIn(stateFilter, startDataBtn.getText().toString(), endDataBtn.getText().toString());
                    }
                }).show();
    }
}
