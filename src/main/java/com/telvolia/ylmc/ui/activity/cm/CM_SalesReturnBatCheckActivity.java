/*
 * Collects logistics codes for a sales return and submits them against a delivery. The launching
 * intent supplies DeliveryID and PrepareMode. With DeliveryID 0 it first loads suppliers; picking
 * one starts a no-order loading, and onCheckResult later adopts the delivery id it reports. Codes
 * come from typing or from a continuous scanner. They are kept in productCodes, mirrored as rows
 * in listsProducts and sent with batchLoadByCode, after which onMatchResult labels each row and
 * shows the count. onDeparted, onDeliveryCanceled and, for direct-confirm deliveries, the back
 * action return "check" 1 so the caller reloads.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.DeliveryPresenter;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.ui.view.ClientListView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:批量验证物流码
 */

public class CM_SalesReturnBatCheckActivity extends BaseActivity implements ClientListView {

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.scanProductCode)
    Button scanProductCode;
    @BindView(R.id.productCode)
    EditText productCode;
    @BindView(R.id.bt_OK)
    Button btOK;
    @BindView(R.id.bt_Cancel)
    Button btCancel;
    @BindView(R.id.listresults)
    ListView listresults;
    @BindView(R.id.ll_DoSuccessNum)
    LinearLayout llDoSuccessNum;
    @BindView(R.id.tv_SuccessNum)
    TextView tvSuccessNum;
    @BindView(R.id.bt_submitproduct)
    Button btSubmitproduct;


    private int deliveryId;
    private int prepareMode;
    /**
     * True when there was no DeliveryID or PrepareMode is 2; it is fixed in initViews and not
     * updated when onCheckResult later sets deliveryId.
     */
    private boolean isDirectConfirm = false;

    /**
     * The only request code handled in onActivityResult; the scanner's result is read from its
     * "ponitcode" extra.
     */
    int scanRequestCode = 5000;//物流码请求码
    /**
     * Codes not yet submitted. onMatchResult empties it, and the next added code then also clears
     * listsProducts, starting a new batch.
     */
    private ArrayList<String> productCodes = new ArrayList<>();
    /**
     * One map per shown row under key "Product"; maps compare by content, which addProductCode
     * uses to skip duplicates.
     */
    private List<Map<String, Object>> listsProducts = new ArrayList<Map<String, Object>>();

    private int count = 0;
    int matchCount = 0;

    /**
     * Passed as the last argument of loadNoOrderLoading.
     */
    private int pickMode = 1;
    private ArrayList<DicDataItem> dicItems = new ArrayList<>();
    private ArrayList<ClientInfo> clients;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected DeliveryPresenter newPresenter() {
        return new DeliveryPresenter(this);
    }

    @Override
    protected void initViews() {
        deliveryId = getIntent().getIntExtra("DeliveryID", 0);
        prepareMode = getIntent().getIntExtra("PrepareMode", 0);
        // No DeliveryID (0) gives direct confirm, and so does DeliveryID 7 with PrepareMode 2;
        // DeliveryID 7 with PrepareMode 1 does not.
        isDirectConfirm = deliveryId == 0 || prepareMode == 2;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        txtTitle.setText("扫码退货");
        funBtn.setVisibility(View.GONE);
        // With an existing sheet the OK button shows at once; without one it appears only after
        // onMatchResult.
        if (deliveryId > 0) {
            btOK.setVisibility(View.VISIBLE);
        }

        productCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same button either opens the scanner or adds the typed code, so its label
                // tracks whether the field is empty.
                if (TextUtils.isEmpty(s.toString())) {
                    scanProductCode.setText("扫码");
                } else {
                    scanProductCode.setText("确认物流码");
                }
            }
        });
    }

    @Override
    protected void onViewsReady() {
        // A return without a sheet needs a supplier first; with a sheet, cancel and submit show at
        // once.
        if (deliveryId == 0) {
            ((DeliveryPresenter) presenter).loadSupplierList();
        } else {
            btCancel.setVisibility(View.VISIBLE);
            btSubmitproduct.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.navBack, R.id.bt_OK, R.id.bt_Cancel, R.id.scanProductCode, R.id.bt_submitproduct})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.scanProductCode:
                if (TextUtils.isEmpty(productCode.getText().toString())) {
                    // Requests continuous scanning with size 12, matching the 12-row reminder in
                    // addProductCode.
                    Intent intent2 = new Intent(this, QRCodeActivity.class);
                    intent2.putExtra("iscontinuous", true);
                    intent2.putExtra("size", 12);
                    startActivityForResult(intent2, scanRequestCode);
                } else {
                    // The typed text is added untrimmed here, while the submit button trims it.
                    addProductCode(productCode.getText().toString());
                    productCode.setText("");
                    hideKeyboard();
                }
                break;
            case R.id.bt_submitproduct:
                // Adds any code still in the field so it is part of the submission.
                if (!TextUtils.isEmpty(productCode.getText().toString().trim())) {
                    addProductCode(productCode.getText().toString().trim());
                }
                if (productCodes.size() == 0) {
                    DialogUtils.showMessage("请先输入产品码！");
                    return;
                }
                ((DeliveryPresenter) presenter).batchLoadByCode(deliveryId, productCodes);
                break;
            case R.id.bt_OK:
                // Direct confirm departs the delivery; otherwise loadDelivery is called for it.
                if (isDirectConfirm) {
                    ((DeliveryPresenter) presenter).departDelivery(deliveryId);
                } else {
                    ((DeliveryPresenter) presenter).loadDelivery(deliveryId);
                }
                break;
            case R.id.bt_Cancel:
                ((DeliveryPresenter) presenter).cancelDelivery(deliveryId);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through onBackPressed so the "check" result is set; any other key
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        Intent i = getIntent();
        // Only a direct-confirm screen with a known delivery tells the caller to reload on back;
        // otherwise no result is set.
        if (deliveryId > 0 && isDirectConfirm) {
            i.putExtra("check", 1);
            setResult(RESULT_OK, i);
        }
        finish();
        ActivityStack.getInstance().removeActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode && data != null) {
            // The extra may hold several codes joined by commas, which addProductCode splits.
            addProductCode(data.getExtras().getString("ponitcode"));
        }
    }

    /**
     * Splits the input on commas, adds each new code to both productCodes and the shown rows, and
     * rebuilds the list adapter.
     */
    private void addProductCode(String data) {
        Map<String, Object> mapProduct;
        String[] saProduct;
        btSubmitproduct.setVisibility(View.VISIBLE);
        // An empty productCodes means nothing is pending, either at first use or after a match
        // result, so old rows are dropped before adding.
        if (productCodes.size() == 0) {
            listsProducts.clear();
        }
        saProduct = data.split(",");
        for (String s : saProduct) {
            mapProduct = new HashMap<String, Object>();
            mapProduct.put("Product", "物  流  码：" + s);
            // A code already shown is skipped, so "A,B,A" adds two rows and two codes.
            if (!listsProducts.contains(mapProduct)) {
                listsProducts.add(mapProduct);
                productCodes.add(s);
            }
        }
        SimpleAdapter adapter = new SimpleAdapter(this
                , listsProducts
                , R.layout.orderdetailpicking_item
                , new String[]{"Product"}
                , new int[]{R.id.tv_productcode});
        listresults.setAdapter(adapter);
        // Uses the row count after adding, so the reminder shows at 12, 24 and further multiples
        // of 12 rows. It shows again if a call adds only duplicates while the count sits on such a
        // multiple.
        if (adapter.getCount() % 12 == 0) {
            DialogUtils.showMessage("亲，为避免扫码的数据丢失，请及时上传哦！");
        }
    }

    /**
     * Each entry in data is a code and a status separated by a space. Rows whose code matches get
     * that status as their second line; all other rows get "成功匹配".
     */
    private void markMatched(ArrayList<String> data) {
        for (Map<String, Object> map : listsProducts) {
            String str = (String) map.get("Product");
            // Strips the prefix to recover the bare code before labelling the row.
            str = str.replace("物  流  码：", "");
            map.put("Product", "物  流  码：" + str + "\n" + "成功匹配");
            for (String s : data) {
                str = (String) map.get("Product");
                str = str.replace("物  流  码：", "").replace("\n" + "成功匹配", "");
                // Compares against the part before the first space. For example, the row "物  流
                // 码：ABC" with the entry "ABC X" becomes "物  流  码：ABC\nX", and an entry without a
                // space would have no second part.
                if (str.equals(s.split(" ")[0])) {
                    map.put("Product", "物  流  码：" + s.split(" ")[0] + "\n" + s.split(" ")[1]);
                    break;
                }
            }
        }
        // A fresh adapter is set so the edited row maps are redrawn.
        SimpleAdapter adapter = new SimpleAdapter(this
                , listsProducts
                , R.layout.orderdetailpicking_item
                , new String[]{"Product"}
                , new int[]{R.id.tv_productcode});
        listresults.setAdapter(adapter);
    }

    @Override
    public void onCheckResult(String message, int deliveryId) {
        // A positive id adopts the new delivery and shows cancel and submit; zero or less only
        // shows the message.
        if (deliveryId > 0) {
            btCancel.setVisibility(View.VISIBLE);
            btSubmitproduct.setVisibility(View.VISIBLE);
            this.deliveryId = deliveryId;
        } else {
            DialogUtils.showMessage(message);
        }
    }

    @Override
    public void onMatchResult(ArrayList<String> codes, int count) {
        // Starts a new batch: the next addProductCode sees an empty list and clears the shown
        // rows.
        productCodes = new ArrayList<>();
        matchCount = count;
        markMatched(codes);
        btOK.setVisibility(View.VISIBLE);
        // A negative count hides the count row instead of showing a total.
        if (count >= 0) {
            showSuccessCount(count);
        }
        llDoSuccessNum.setVisibility(count < 0 ? View.GONE : View.VISIBLE);
    }

    private void showSuccessCount(int count) {
        try {
            // Splits count by 1000 into the two units: 2005 gives "2箱5听", and 999 gives "0箱999听".
            tvSuccessNum.setText(count / 1000 + "箱" + count % 1000 + "听");
        } catch (Exception e) {
            tvSuccessNum.setText("0箱0听");
        }
    }

    @Override
    public void onDeliveryCanceled() {
        DialogUtils.showMessage("已取消退货");
        Intent i = getIntent();
        // "check" 1 makes CM_SalesReturnActivity reload its list; onDeparted sets the same result.
        i.putExtra("check", 1);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onDeparted() {
        DialogUtils.showMessage("已确认退货");
        Intent i = getIntent();
        i.putExtra("check", 1);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Callback through ClientListView; it repeats departDelivery for the current deliveryId.
     */
    @Override
    public void reloadCheck() {
        ((DeliveryPresenter) presenter).departDelivery(deliveryId);
    }

    @Override
    public void onClientsLoaded(ArrayList<ClientInfo> clients) {
        this.clients = clients;
        // With no suppliers nothing happens, exactly one is used directly, and several open a
        // picker labelled by each FullName.
        if (this.clients != null && this.clients.size() > 0) {
            if (this.clients.size() == 1) {
                ((DeliveryPresenter) presenter).loadNoOrderLoading(2
                        , ((LoginUser) preferences.get("ui")).getClientID()
                        , clients.get(0).getID()
                        , pickMode);
            } else {
                // The selection reads the clients field, which was set to this same list just
                // above, and passes the user's ClientID from the stored "ui" login.
                new SelectorDialog<>(this, R.color.blue, "请选择供货商", "FullName", clients, false, new SelectorDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int selectedIndex) {
                        ((DeliveryPresenter) presenter).loadNoOrderLoading(2
                                , ((LoginUser) preferences.get("ui")).getClientID()
                                , CM_SalesReturnBatCheckActivity.this.clients.get(selectedIndex).getID()
                                , pickMode);
                    }
                }).show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__sales_return_bat_check;
    }
}
