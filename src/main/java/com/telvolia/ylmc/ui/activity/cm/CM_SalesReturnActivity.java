/*
 * Lists return sheets and lets the user open one for scanning. On start, readQueryState parses the
 * "Params" extra. A queryState of 2 selects a search mode with a date range bar and a confirm-only
 * detail dialog. Any other value lists loadable returns and allows a return without a sheet. The
 * presenter calls back into showDeliveries, which swaps the list behind the adapter. Sheets with
 * items open a detail dialog first, while sheets without items go straight to
 * CM_SalesReturnBatCheckActivity. A result carrying a positive "check" extra triggers a reload.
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
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.DeliveryListAdapter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.DeliveryLoadingPresenter;
import com.telvolia.ylmc.model.entity.Delivery;
import com.telvolia.ylmc.ui.view.DeliveryView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:退货单
 */

public class CM_SalesReturnActivity extends BaseActivity implements DeliveryView {

    /**
     * Filled in by CM_SalesReturnActivity_ViewBinding; the five clickable views among these all
     * route to onViewClicked.
     */
    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.lv_list)
    ListView lvList;

    @BindView(R.id.ll_Top)
    LinearLayout llTop;
    @BindView(R.id.startDataBtn)
    Button startDataBtn;
    @BindView(R.id.endDataBtn)
    Button endDataBtn;
    @BindView(R.id.searchBtn)
    ImageButton searchBtn;

    private DeliveryListAdapter adapter;
    /**
     * Start and end of the search range; initViews sets them to one month back and to now, and the
     * date pickers edit them in place.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    /**
     * 2 means query mode; any other value, including the default 1 kept when the extra has no
     * usable State entry, means the return sheet list mode.
     */
    private int queryState = 1;     //查询出库单状态
    /**
     * The list the adapter shows until showDeliveries replaces the reference; item clicks index
     * into whichever list is current, so adapter and field must stay in step.
     */
    private ArrayList<Delivery> deliveries = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected DeliveryLoadingPresenter newPresenter() {
        return new DeliveryLoadingPresenter(this);
    }

    @Override
    protected void initViews() {
        // Sets queryState, which initData reads to pick the mode.
        readQueryState();
        startCalendar = Calendar.getInstance();
        // Default range covers the last month: the start is the same day one month earlier, and
        // the end is now.
        startCalendar.add(Calendar.MONTH, -1);
        endCalendar = Calendar.getInstance();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    private void readQueryState() {
        // Expects comma-separated "key:value" pairs; for "Type:1,State:2" the segment "State:2"
        // splits on ':' to give queryState 2. Any segment containing "State" is parsed and the
        // last one wins, and a parse failure is swallowed, leaving the earlier value.
        String Params = getIntent().getExtras().getString("Params");
        try {
            if (Params != null && !TextUtils.isEmpty(Params)) {
                String[] paramsa = Params.split(",");
                for (String s : paramsa) {
                    if (s.contains("State")) {
                        queryState = Integer.parseInt(s.split(":")[1]);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        // The date bar only shows in query mode.
        llTop.setVisibility(queryState == 2 ? View.VISIBLE : View.GONE);
        if (queryState == 2) {
            txtTitle.setText("退货查询");
            funBtn.setVisibility(View.GONE);
            startDataBtn.setText(DateUtils.format(startCalendar, DateUtils.DATE_FORMAT));
            endDataBtn.setText(DateUtils.format(endCalendar, DateUtils.DATE_FORMAT));
            // Query mode searches at once, using the date texts just written to the buttons, since
            // searchReturns reads the buttons and not the Calendars.
            searchReturns();
        } else {
            // List mode sets the title and the no-sheet return button, then loads through
            // loadLoading(2), the same call onActivityResult uses to reload.
            txtTitle.setText("退货单");
            funBtn.setText("无单退货");
            funBtn.setVisibility(View.VISIBLE);
            ((DeliveryLoadingPresenter) presenter).loadLoading(2);
        }

        adapter = new DeliveryListAdapter(this, deliveries, 0, false);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In query mode every row opens the read-only detail. In list mode only rows with
                // items do; empty ones jump straight to scanning with the sheet's ID and
                // PrepareMode.
                if (queryState == 2) {
                    showDeliveryDetail(deliveries.get(position));
                } else {
                    if (deliveries.get(position).getItems().size() > 0) {
                        showDeliveryDetail(deliveries.get(position));
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("DeliveryID", deliveries.get(position).getID());
                        intent.putExtra("PrepareMode", deliveries.get(position).getPrepareMode());
                        intent.setClass(CM_SalesReturnActivity.this, CM_SalesReturnBatCheckActivity.class);
                        // onActivityResult does not check request code 1220; only the "check"
                        // extra decides whether to reload.
                        startActivityForResult(intent, 1220);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        // The substring keeps the leading dot, so "x.CM_SalesReturnActivity" yields
        // ".CM_SalesReturnActivity" as the key given to ActivityStack.
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.searchBtn, R.id.startDataBtn, R.id.endDataBtn})
    public void onViewClicked(View v) {
        debounce(v);
        switch (v.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                // No DeliveryID is passed, so the scan screen starts with deliveryId 0 and loads
                // suppliers first.
                Intent intent = new Intent();
                intent.setClass(CM_SalesReturnActivity.this, CM_SalesReturnBatCheckActivity.class);
                startActivityForResult(intent, 1220);
                break;
            case R.id.searchBtn:
                // Compares the two button texts, which hold dates formatted with
                // DateUtils.DATE_FORMAT; a start after the end stops the search with a toast.
                if (!DateUtils.isNotAfter(startDataBtn.getText().toString(), endDataBtn.getText().toString())) {
                    showToast("开始日期不能大于结束日期！");
                    return;
                }
                // Clearing the list and pushing it to the adapter first removes old rows while the
                // new search runs.
                deliveries.clear();
                adapter.replaceItems(deliveries);
                searchReturns();
                break;
            case R.id.startDataBtn:
                new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Only the date fields change, so the Calendar keeps its time of day; the
                        // button text set below is what the search actually sends.
                        startCalendar.set(Calendar.YEAR, year);
                        startCalendar.set(Calendar.MONTH, monthOfYear);
                        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        startDataBtn.setText(DateUtils.format(startCalendar, DateUtils.DATE_FORMAT));
                    }
                }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.endDataBtn:
                new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        endCalendar.set(Calendar.YEAR, year);
                        endCalendar.set(Calendar.MONTH, monthOfYear);
                        endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        endDataBtn.setText(DateUtils.format(endCalendar, DateUtils.DATE_FORMAT));
                    }
                }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    /**
     * Sends the trimmed button texts, not the Calendar objects, as the date range, with argument
     * 2.
     */
    private void searchReturns() {
        ((DeliveryLoadingPresenter) presenter).loadSignInJson(2, startDataBtn.getText().toString().trim(), endDataBtn.getText().toString().trim());
    }

    /**
     * Builds a dialog that lists the sheet's items under its sheet code. The bottom button only
     * closes the dialog in query mode; otherwise it also starts scanning for this sheet.
     */
    public void showDeliveryDetail(final Delivery delivery) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.showdetail, null, false);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(delivery.getSheetCode());
        ListView lv_detailList = (ListView) view.findViewById(R.id.lv_detailList);

        List<Map<String, Object>> listsDetails = new ArrayList<Map<String, Object>>();
        Map<String, Object> mapDetails;
        if (delivery.getItems().size() > 0) {
            for (Delivery.DeliveryDetail detail : delivery.getItems()) {
                mapDetails = new HashMap<String, Object>();
                mapDetails.put("Product", detail.getProductName());
                mapDetails.put("deliveiryTitle", "退货数量");
                // Joins the T quantity and its packing name, falling back to "箱", then adds the P
                // quantity with its name or "个" only when P is nonzero. For example, T=3 and P=0
                // with empty names gives "3箱", and T=3 and P=5 gives "3箱5个".
                mapDetails.put("deliveiry", String.valueOf(detail.getDeliveryQuantity_T()) + (detail.getPackingName_T().equals("") ? "箱" : detail.getPackingName_T()) + (detail.getDeliveryQuantity_P() == 0 ? "" : (String.valueOf(detail.getDeliveryQuantity_P()) + (detail.getPackingName_P().equals("") ? "个" : detail.getPackingName_P()))));
                // An empty title keeps the sign-in label blank in the shared row layout.
                mapDetails.put("signinTitle", "");
                listsDetails.add(mapDetails);
            }
        }
        SimpleAdapter adapter = new SimpleAdapter(this
                , listsDetails
                , R.layout.cm_deliverydetail
                , new String[]{"Product", "deliveiryTitle", "deliveiry", "signinTitle"}
                , new int[]{R.id.tv_product, R.id.tv_deliveryTitle, R.id.tv_delivery, R.id.tv_signinTitle});
        lv_detailList.setAdapter(adapter);

        Button bt_Close = (Button) view.findViewById(R.id.bt_Close);
        bt_Close.setText(queryState == 2 ? "确认" : "扫码退货");
        bt_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed in both modes, after the optional launch.
                if (queryState != 2) {
                    Intent intent = new Intent();
                    intent.putExtra("DeliveryID", delivery.getID());
                    intent.putExtra("PrepareMode", delivery.getPrepareMode());
                    intent.setClass(CM_SalesReturnActivity.this, CM_SalesReturnBatCheckActivity.class);
                    startActivityForResult(intent, 1220);
                }
                dialog.dismiss();
            }
        });
        if (dialog != null && !dialog.isShowing()) {
            dialog.getWindow().setContentView(view);
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent whose "check" is above 0 reloads the sheet list, whatever the
        // request code.
        if (data != null && data.getExtras().getInt("check", 0) > 0) {
            ((DeliveryLoadingPresenter) presenter).loadLoading(2);
        }
    }

    @Override
    public void showDeliveries(ArrayList<Delivery> deliveries) {
        // A null list from the presenter becomes an empty one, so the adapter and the click
        // handler get a list.
        this.deliveries = deliveries;
        if (this.deliveries == null) {
            this.deliveries = new ArrayList<>();
        }
        adapter.replaceItems(this.deliveries);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__sales_return;
    }
}
