/*
 * Collects product logistics codes, typed or returned from the scanner, into a deduplicated list
 * and submits them in one batch through PutInPresenter, then shows each code's outcome and a
 * success count. A positive DeliveryID from the launching intent routes the batch to batchPutIn;
 * any other value routes it to signNoDelivery with zero IDs. scannedCodes holds what will be sent
 * and listData holds the display rows; both grow together in addProductCodes. After a successful
 * result, scannedCodes is emptied while listData keeps the marked rows until the next add clears
 * them.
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
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.PutInPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.StringListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 终端批量签收
 * 1)扫描或输入物流码，后点确认物流码
 * 2）批量签收后，显示成功签收数量
 */

public class Inventory_SigninBatCheckActivity extends BaseActivity implements StringListView {


    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.productCode)
    EditText productCode;
    @BindView(R.id.scanProductCode)
    Button scanProductCode;
    @BindView(R.id.listresults)
    ListView listresults;
    @BindView(R.id.bt_submitproduct)
    Button btSubmitproduct;
    @BindView(R.id.ll_DoSuccessNum)
    LinearLayout llDoSuccessNum;
    @BindView(R.id.tv_SuccessNum)
    TextView tvSuccessNum;

    /**
     * Tag for the scanner request; onActivityResult accepts only results that carry this value.
     */
    int requestCode = 5000;
    // 用于存放待提交的码
    private ArrayList<String> scannedCodes = new ArrayList<>();
    // 用于存放list中扫描的码，用于终端显示用
    private List<Map<String, Object>> listData = new ArrayList<>();
    // 由上一页获取
    private int deliveryId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PutInPresenter newPresenter() {
        return new PutInPresenter(this);
    }

    @Override
    protected void initViews() {
        // 由上一层直接传值过来
        deliveryId = getIntent().getIntExtra("DeliveryID", 0);
    }

    @Override
    protected void initData() {
        txtTitle.setText("产品入库");
        // A missing DeliveryID extra reads as 0, which switches the headings to the
        // no-delivery-note texts. For any other value the layout's own texts stay.
        if (deliveryId == 0) {
            tvTopic.setText("免货单收货签收");
            tvDescribe.setText("请直接扫描上游经销商发来的产品箱码或物流码。该界面仅限于上游客户没有创建发货单扫码发货时使用。");
        }
        funBtn.setVisibility(View.GONE);
        // 监听EditText内容变化
        productCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // 若EditText有值则显示确认物流码，若没有值显示扫码
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the label in step with onViewClicked: with an empty field the button
                // launches the scanner, otherwise it commits the typed code.
                if (TextUtils.isEmpty(s.toString())) {
                    scanProductCode.setText("扫码");
                } else {
                    scanProductCode.setText("确认物流码");
                }
            }
        });
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory__signin_bat_check;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and routed to onBackPressed. Every other key returns false,
        // reporting it as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return false;
        }
    }

    @OnClick({R.id.navBack, R.id.scanProductCode, R.id.bt_submitproduct})
    public void onViewClicked(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.scanProductCode:
                // 如果输入框没有值才可扫码
                if (TextUtils.isEmpty(productCode.getText().toString())) {
                    // The scanner is launched only when the field is empty. Its result comes back
                    // to onActivityResult tagged with requestCode.
                    Intent intent = new Intent(this, QRCodeActivity.class);
                    intent.putExtra("iscontinuous", true);
                    intent.putExtra("size", 12);
                    startActivityForResult(intent, requestCode);
                } else {
                    // 如果输入框有值直接添加并清空
                    addProductCodes(productCode.getText().toString());
                    // The typed text is added untrimmed. The field is then cleared, so the next
                    // press launches the scanner again.
                    productCode.setText("");
                    hideKeyboard();
                }
                break;
            case R.id.bt_submitproduct:
                // 输入框中有码则先加入
                if (!TextUtils.isEmpty(productCode.getText().toString().trim())) {
                    // On this path the text is trimmed before adding, and the field is left as it
                    // is.
                    addProductCodes(productCode.getText().toString().trim());
                }
                // 如果数组中没有码，提示
                if (scannedCodes.size() == 0) {
                    DialogUtils.showMessage("请先输入产品码！");
                } else {
                    // Only a positive deliveryId uses batchPutIn. Zero or a negative value goes to
                    // signNoDelivery with 0 for its first two arguments.
                    if (deliveryId > 0) {
                        // 有deliveryId 批量签收有发货单的货
                        ((PutInPresenter) presenter).batchPutIn(deliveryId, scannedCodes);
                    } else {
                        // 不带deliveryId 批量签收没有发货单的货
                        ((PutInPresenter) presenter).signNoDelivery(0, 0, scannedCodes);
                    }
                }
                break;
        }
    }

    // 扫码返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored. Any earlier success count is hidden because new codes are
        // being gathered.
        if (requestCode == this.requestCode && data != null) {
            llDoSuccessNum.setVisibility(View.GONE);
            addProductCodes(data.getExtras().getString("ponitcode"));
        }
    }

    // 添加并处理
    private void addProductCodes(String result) {
        btSubmitproduct.setVisibility(View.VISIBLE);
        // 没有待提交的码时，清空列表
        if (scannedCodes.size() == 0) {
            // scannedCodes is empty only before the first add or after a successful submit. In
            // that case the old result rows are dropped.
            listData.clear();
        }
        // One string may carry several comma-separated codes. Each code becomes a one-entry map,
        // and HashMap equality compares contents, so contains finds an existing row with the same
        // text. For example, with rows A and B listed, input "B,C,C" adds only C, once, to both
        // lists.
        String[] codeStr = result.split(",");
        for (String item : codeStr) {
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put("Product", "物  流  码：" + item);
            // 保证加入list的码不重复，如果这个码重复了，则不继续加入list
            if (!listData.contains(resultMap)) {
                listData.add(resultMap);
                scannedCodes.add(item);
            }
        }
        // The adapter is rebuilt on every add instead of being notified, so it always wraps the
        // current listData. The upload reminder fires whenever the row count lands on a multiple
        // of 12, such as 12 or 24 rows, including after an add of only duplicates that leaves the
        // count there.
        SimpleAdapter adapter = new SimpleAdapter(this, listData, R.layout.orderdetailpicking_item,
                new String[]{"Product"}, new int[]{R.id.tv_productcode});
        listresults.setAdapter(adapter);
        // 每满12条数据提示及时上传，防止用户连续扫码的数据丢失
        if (adapter.getCount() % 12 == 0)
            DialogUtils.showMessage("亲，为避免扫码的数据丢失，请及时上传哦！");
    }

    /** 批量签收返回 */
    @Override
    public void onSignInResult(ArrayList<String> data, int successedItemCount, String errorMsg) {
        // A count of zero or more counts as success; a negative count shows errorMsg and keeps the
        // pending codes for another submit.
        if (successedItemCount >= 0) {
            // Pending codes are dropped only on success, so the next add clears the displayed
            // list. After a failure they stay for another submit.
            scannedCodes = new ArrayList<>();
            // 刷新标志
            preferences.put("needBackRefresh", true);
            markSignedItems(data);
            showSuccessCount(successedItemCount);
        } else {
            DialogUtils.showMessage(errorMsg);
        }
        // After a failure the panel stays hidden, so no count from an earlier batch is shown.
        llDoSuccessNum.setVisibility(successedItemCount >=0 ? View.VISIBLE : View.GONE);
    }

    // 显示批量签收提交结果
    private void showSuccessCount(int successedItemCount) {
        try {
            // The count is split by 1000 into two parts. For example, 2005 shows as 2箱5听 and 999
            // as 0箱999听.
            tvSuccessNum.setText(successedItemCount / 1000 + "箱" + successedItemCount % 1000 + "听");
        } catch (Exception e) {
            tvSuccessNum.setText("0箱0听");
        }

    }

    /**
     * Every listed row is first tagged as signed, then looked up in result. Each result entry is
     * read as a code, a space, then a text, and a matching entry replaces the tag with that text.
     * For example, row A with entry "A X" shows A and then X on a second line, while a row without
     * an entry keeps 成功签收.
     */
    private void markSignedItems(ArrayList<String> result) {
        // 重新遍历需要显示的码
        for (Map<String, Object> map : listData) {
            // 用于存list中原有码
            String productCode = map.get("Product").toString().replace("物  流  码：", "");
            // 用于比较的码
            String code;
            map.put("Product", "物  流  码：" + productCode + "\n成功签收");
            for (String item : result) {
                // Stripping both the prefix and the tag recovers the bare code, the same value as
                // productCode, because the map changes only on a match that is followed by break.
                code = map.get("Product").toString().replace("物  流  码：", "").replace("\n成功签收", "");
                // 通过扫码加入list中的码与网络请求结果中的码比较加相同部分
                if (code.equals(item.split(" ")[0])) {
                    map.put("Product", "物  流  码：" + item.split(" ")[0] + "\n" + item.split(" ")[1]);
                    break;
                }
            }
        }
        // A fresh adapter is set so the list shows the rewritten row texts.
        SimpleAdapter adapter = new SimpleAdapter(this, listData, R.layout.orderdetailpicking_item,
                new String[]{"Product"}, new int[]{R.id.tv_productcode});
        listresults.setAdapter(adapter);
    }
}
