/*
 * Collects logistics codes for one inventory check and uploads them as a single comma-joined
 * string through CheckInventoryPresenter.batCheckByCode. Codes come from the productCode box or
 * from QRCodeActivity via onActivityResult. addProductCodes keeps two views of the same state in
 * step: productCodes, the pending string sent to the presenter, and productList, the rows shown in
 * listresults. A non-negative onCheckResult clears the pending string, relabels each row with its
 * match outcome and shows the success count. onBackPressed returns checkState to the caller only
 * when a positive CheckID was supplied.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Intent;
import android.text.TextUtils;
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
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.CheckInventory;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.CheckInventoryPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.CheckInventoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory_BatCheckActivity extends BaseActivity implements CheckInventoryView {

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.productCode)
    EditText productCode;
    @BindView(R.id.scanProductCode)
    Button scanProductCode;
    @BindView(R.id.listresults)
    ListView listresults;
    @BindView(R.id.sureBtn)
    Button sureBtn;
    /**
     * Request code for the scanner; onActivityResult accepts results only for this value.
     */
    int scanRequestCode = 5000;
    /**
     * Comma-joined codes not yet uploaded. Empty means nothing is pending, and the next
     * addProductCodes call then clears productList, so rows labelled by a previous upload are
     * dropped.
     */
    private String productCodes = "";
    private List<Map<String, Object>> productList = new ArrayList<>();
    /**
     * Check to upload against; 0 means the intent carried no CheckID.
     */
    private int checkId;
    @BindView(R.id.ll_DoSuccessNum)
    LinearLayout llDoSuccessNum;
    @BindView(R.id.tv_SuccessNum)
    TextView tvSuccessNum;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CheckInventoryPresenter newPresenter() {
        return new CheckInventoryPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory__bat_check;
    }

    @Override
    protected void initViews() {
        checkId = getIntent().getIntExtra("CheckID", 0);
        // finish() only requests closing; initViews still returns normally.
        if (checkId == 0) {
            finish();
        }
    }

    @Override
    protected void initData() {
        txtTitle.setText("扫码盘点");
        sureBtn.setText("上传物流码");
    }


    @Override
    public void onCheckIdLoaded(int count) {

    }

    @Override
    public void onInventoryLoaded(CheckInventory check) {

    }

    /**
     * Stays 0 until an upload succeeds, then becomes 1; onBackPressed sends it back as the "check"
     * extra.
     */
    int checkState = 0;

    @Override
    public void onInventoriesLoaded(ArrayList<CheckInventory> check) {

    }

    @Override
    public void onCheckResult(int code, String message) {
        // A negative code changes nothing except hiding the success row below.
        if (code >= 0) {
            // Clearing the pending string before relabelling keeps the labelled rows visible but
            // makes the next added code start a fresh list.
            productCodes = "";
            checkState = 1;
            // Only the "ErrorResults" value parsed out of message reaches showErrorResults.
            showErrorResults(CharsetUtils.parseValues(message, new String[]{"ErrorResults"}).get("ErrorResults").toString());
            showSuccessCount(code);
        }
        llDoSuccessNum.setVisibility(code < 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The count packs cases and units as cases*1000+units: 2015 shows as 2箱15听.
     */
    private void showSuccessCount(int doNum) {
        try {
            tvSuccessNum.setText(doNum / 1000 + "箱" + doNum % 1000 + "听");
        } catch (Exception ex) {
            // Fallback text if building the label throws.
            tvSuccessNum.setText("0箱0听");
        }
    }

    @Override
    public void onCheckIdUpdated(int totalCount) {

    }

    @Override
    public void onCancelSuccess() {

    }

    @Override
    public void onOperationResult(int code, String message) {

    }

    @Override
    public void onInventoriesSaved(ArrayList<CheckInventory> ids) {

    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.scanProductCode, R.id.sureBtn})
    public void onViewClicked(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                break;
            case R.id.scanProductCode:
                // Opens the scanner in continuous mode with size 12; scanned codes arrive in
                // onActivityResult under "ponitcode".
                Intent intent = new Intent(this, QRCodeActivity.class);
                intent.putExtra("iscontinuous", true);
                intent.putExtra("size", 12);
                startActivityForResult(intent, scanRequestCode);
                break;
            case R.id.sureBtn:
                // The typed code is merged first, so it is uploaded in the same batch as any
                // scanned codes.
                if (!TextUtils.isEmpty(productCode.getText().toString().trim())) {
                    addProductCodes(productCode.getText().toString().trim());
                }
                // Checked after the merge, so the request is sent only when at least one code is
                // pending.
                if (TextUtils.isEmpty(productCodes)) {
                    showToast("请先输入产品码！");
                    return;
                }
                ((CheckInventoryPresenter) presenter).batCheckByCode(checkId, productCodes);
                break;
            default:
                break;
        }
    }

    /**
     * Splits a comma list and appends each new code to both productList and productCodes. HashMap
     * equality compares entries, so a code already listed is skipped: adding "A,B" then "B,C"
     * gives productCodes "A,B,C" and three rows.
     */
    private void addProductCodes(String codes) {
        if (TextUtils.isEmpty(productCodes)) {
            productList.clear();
        }
        for (String code : codes.split(",")) {
            Map map = new HashMap();
            map.put("Product", "物  流  码：" + code);
            if (!productList.contains(map)) {
                productList.add(map);
                productCodes = productCodes + (TextUtils.isEmpty(productCodes) ? "" : ",") + code;
            }
        }
        // A new adapter is bound on every call so listresults shows the whole list again.
        SimpleAdapter mAdapter = new SimpleAdapter(this, productList, R.layout.orderdetailpicking_item, new String[]{"Product"}, new int[]{R.id.tv_productcode});
        listresults.setAdapter(mAdapter);

        // remind the user to upload after every 12 scanned codes
        if (mAdapter.getCount() % 12 == 0) {
            // The test uses the total row count, so going from 10 rows to 13 skips the reminder;
            // only landing on 12, 24 and so on shows it.
            showToast("亲，为避免扫码的数据丢失，请及时上传哦！");
        }
    }

    /**
     * Each error entry is "code message", split on spaces; only the first two tokens are used, so
     * "X1 not found" shows "not" under X1.
     */
    private void showErrorResults(String errorResults) {
        String[] errorarray = errorResults.split(",");
        // every code is marked as matched, then codes listed as "code message" get their message instead
        for (Map<String, Object> map : productList) {
            // The prefix is stripped before it is added back so it is not doubled.
            map.put("Product", "物  流  码：" + map.get("Product").toString().replace("物  流  码：", "") + "\n与库存对应成功");
            for (String error : errorarray) {
                // Both prefix and success suffix are removed to compare the bare code with the
                // error entry.
                if (map.get("Product").toString().replace("物  流  码：", "").replace("\n与库存对应成功", "")
                        .equals(error.split(" ")[0])) {
                    map.put("Product", "物  流  码：" + error.split(" ")[0] + "\n" + error.split(" ")[1]);
                    break;
                }
            }
        }
        SimpleAdapter mAdapter = new SimpleAdapter(this, productList, R.layout.orderdetailpicking_item, new String[]{"Product"}, new int[]{R.id.tv_productcode});
        listresults.setAdapter(mAdapter);
    }

    @Override
    public void onCheckSuccess() {

    }

    @Override
    public void onRevokeSuccess() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned data is treated as scanned codes.
        if (requestCode == scanRequestCode && data != null) {
            // New scans start a new batch, so the old success count is hidden.
            llDoSuccessNum.setVisibility(View.GONE);
            addProductCodes(data.getExtras().getString("ponitcode"));
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key through onBackPressed so the result is set before closing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        Intent checkIntent = getIntent();
        if (checkIntent.getExtras() != null) {
            // A result is sent only when the screen was opened with a positive CheckID.
            if (checkIntent.getExtras().getInt("CheckID", 0) > 0) {
                // The starting intent itself is reused as result data, with "check" added.
                checkIntent.putExtra("check", checkState);
                Inventory_BatCheckActivity.this.setResult(RESULT_OK, checkIntent);
            }
        }
        finish();
        // Keeps the text from the last "." on, dot included: a local name such as
        // "ui.activity.cm.Inventory_BatCheckActivity" becomes ".Inventory_BatCheckActivity".
        ActivityStack.getInstance().removeActivity(this.getLocalClassName().substring(this.getLocalClassName().lastIndexOf(".")));
    }
}
