/*
 * Builds a transfer of product codes to another store. The user first confirms a destination store
 * by its code, which unlocks product entry, then collects codes by typing or scanning. The codes
 * are submitted with the store ID and the logged-in user's client ID through
 * ClientAllocatePresenter, which answers through showClientInfo and showSignInResult. productItems
 * feeds the list view and productCodes is what gets submitted; both change together on add and
 * delete. The submitted flag switches the rows to read-only result display and makes the next add
 * start a fresh list.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.ClientAllocatePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ClientSelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调拨单
 * 输入客户编码确认调拨门店后，扫码或输入产品码提交。
 */

public class RequisitionProductActivity extends BaseActivity implements ClientSelectView {


    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.tv_ClientName)
    TextView tvClientName;
    @BindView(R.id.et_clientCode)
    EditText etClientCode;
    @BindView(R.id.btn_addClient)
    Button btnAddClient;
    @BindView(R.id.et_productCode)
    EditText etProductCode;
    @BindView(R.id.btn_scanProductCode)
    Button btnScanProductCode;
    @BindView(R.id.btn_addCode)
    Button btnAddCode;
    @BindView(R.id.lv_productdetail)
    ListView lvProductdetail;
    @BindView(R.id.btn_addProductCode)
    Button btnAddProductCode;

    // 调拨门店的客户ID
    private int clientId = 0;
    // 当前登录用户的客户ID
    private int userClientId = 0;
    // 显示的码
    private List<Map<String, String>> productItems = new ArrayList<>();
    // 码对应的Map
    private Map<String, String> productItem;
    // 用于存要提交的码
    private List<String> productCodes = new ArrayList<>();
    /**
     * Built once in setupCodeList over productItems. Later changes mutate that list and call
     * notifyDataSetChanged instead of rebuilding.
     */
    private SimpleAdapter adapter;
    // 用于判断提交状态：没有提交和提交以后的List显示
    private boolean submitted = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ClientAllocatePresenter newPresenter() {
        return new ClientAllocatePresenter(this);
    }

    @Override
    protected void initViews() {
        // Reads the logged-in user stored under "ui" in preferences. The cast throws
        // ClassCastException if that entry holds another type.
        userClientId = ((LoginUser) preferences.get("ui")).getClientID();
    }

    @Override
    protected void initData() {
        funBtn.setVisibility(View.GONE);
        txtTitle.setText("调拨单");
        // Product entry stays disabled until showClientInfo confirms a client.
        etProductCode.setEnabled(false);
        // 添加产品码不显示
        btnAddProductCode.setVisibility(View.GONE);
        // 添加码不可用
        btnScanProductCode.setEnabled(false);
        btnAddCode.setEnabled(false);
        setupCodeList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_requisition_product;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.blue_wds), 0);
    }

    @OnClick({R.id.navBack, R.id.btn_addClient, R.id.btn_scanProductCode, R.id.btn_addCode,
            R.id.btn_addProductCode})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            case R.id.btn_addClient:
                // Emptiness is checked on the raw text, while the request sends the trimmed text.
                if (etClientCode.getText().toString().equals("")) {
                    showToast("请输入调拨门店编码！");
                } else {
                    // 确认调拨门店
                    String clientCode = etClientCode.getText().toString().trim();
                    ((ClientAllocatePresenter) presenter).loadClientAllocation(clientCode);
                }
                break;
            case R.id.btn_scanProductCode:
                // 扫码
                Intent intent2 = new Intent(this, QRCodeActivity.class);
                intent2.putExtra("iscontinuous", true);
                intent2.putExtra("size", 6);
                // Scan results return to onActivityResult under request code 0.
                startActivityForResult(intent2, 0);
                break;
            case R.id.btn_addCode:
                // 添加输入的产品码
                if (etProductCode.getText().toString().equals("")) {
                    showToast("请输入产品码！");
                } else {
                    // The field is not cleared after adding, and because the input is split on
                    // commas, one entry can add several codes.
                    addProductCodes(etProductCode.getText().toString());
                }
                break;
            case R.id.btn_addProductCode:
                // The checks run in order: client code text present, at least one pending code,
                // then a confirmed client. Only the first failing check is reported.
                if (etClientCode.getText().toString().equals("")) {
                    showToast("请调拨调入门店编码！");
                } else if (productCodes.size() <= 0) {
                    showToast("请录入调拨的产品码！");
                } else if (clientId <= 0) {
                    // 调拨门店未确认
                    showToast("请先确认调拨门店！");
                }else{
                    // 提交调拨的产品码
                    ((ClientAllocatePresenter) presenter).signInNoAllocationSheet(clientId,
                            userClientId, productCodes);
                }
                break;
        }
    }


    /** 适配器*/
    private void setupCodeList() {
        // getView keeps the default binding of Product into tv_productcode and only adds the
        // delete button's state.
        adapter = new SimpleAdapter(this, productItems, R.layout.interfralrechareitem1,
                new String[]{"Product"}, new int[]{R.id.tv_productcode}) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);
                ImageButton btn_del = (ImageButton) v.findViewById(R.id.ibtn_del);
                // submitted is read on every getView, so the notifyDataSetChanged in markSubmitted
                // hides every delete button.
                if (submitted) {
                    // 提交以后出现的列表，没有删除按钮
                    btn_del.setVisibility(View.GONE);
                } else {
                    // 没提交时的列表出现删除按钮
                    btn_del.setVisibility(View.VISIBLE);
                    btn_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 删除列表中的码时，同时删除待提交的码
                            productCodes.remove(productItems.get(position).get("Product"));
                            productItems.remove(position);
                            // 如果删除完没有码了隐藏按钮
                            if (productCodes.size() <= 0) {
                                btnAddProductCode.setVisibility(View.GONE);
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
                return v;
            }
        };
        lvProductdetail.setAdapter(adapter);
    }

    // 添加码
    private void addProductCodes(String result) {
        // 如果提交了先清空数组
        if (submitted) {
            // After a submit, the rows hold decorated text that no longer equals the raw codes. A
            // new add therefore discards the previous batch instead of mixing with it.
            submitted = false;
            productItems.clear();
            productCodes.clear();
        }
        // 如果按钮没有显示，则显示按钮
        if (btnAddProductCode.getVisibility() == View.GONE) {
            btnAddProductCode.setVisibility(View.VISIBLE);
        }

        // For example, with A listed, input "A,B,B" adds B once. Rows hold the bare code, and
        // productCodes gets the same strings in the same order.
        String[] codeNumbers = result.split(",");
        for (String codeNumber : codeNumbers) {
            productItem = new HashMap<>();
            productItem.put("Product", codeNumber);
            // 防止显示的list中重复出现码
            if (!productItems.contains(productItem)) {
                productCodes.add(codeNumber);
                productItems.add(productItem);
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 处理上送码，显示结果
    private void markSubmitted(List<String> successResult) {
        // 提交后隐藏提交按钮
        btnAddProductCode.setVisibility(View.GONE);
        // 改变提交状态，表示数据显示已经提交过
        submitted = true;

        for (Map<String, String> productItem : productItems) {
            // 返回的码做处理，先把物流码字拿掉
            String outStr = productItem.get("Product").toString().replace("物  流  码：", "");
            productItem.put("Product", "物  流  码：" + outStr + "\n提交成功");
            String str;
            // 遍历返回结果，把与需要显示的码相同部分显示出来
            for (String item : successResult) {
                str = productItem.get("Product").toString().replace("物  流  码：", "")
                        .replace("\n提交成功", "");
                if (str.equals(item.split(" ")[0])) {
                    productItem.put("Product", "物  流  码：" + item.split(" ")[0] + "\n"
                            + item.split(" ")[1]);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showClientInfo(ClientInfo data, int successedItemCount, String errorMsg) {
        // A negative count means the store lookup failed. clientId is reset so submit refuses, and
        // product entry is locked again.
        if (successedItemCount < 0) {
            clientId = 0;
            tvClientName.setText("调拨门店");
            // 没有确认客户，添加码不可用
            btnScanProductCode.setEnabled(false);
            btnAddCode.setEnabled(false);
            etProductCode.setEnabled(false);
            showToast(errorMsg);
        } else {
            clientId = data.getID();
            tvClientName.setText("调拨门店：" + data.getFullName());
            // 确认客户后添加码可用
            btnScanProductCode.setEnabled(true);
            btnAddCode.setEnabled(true);
            etProductCode.setEnabled(true);
            // On success the client code field and its button are locked. Nothing in this class
            // enables them again, so the store cannot be changed on this screen.
            etClientCode.setEnabled(false);
            btnAddClient.setEnabled(false);
        }
    }

    @Override
    public void showSignInResult(ArrayList<String> data) {
        // The data is passed straight through; markSubmitted reads each entry as a code, a space,
        // then a text.
        markSubmitted(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 0 is used. The codes arrive as one comma-separated string
        // under the ponitcode extra.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // 扫码回来添加码
            addProductCodes(data.getExtras().getString("ponitcode"));
        }
    }
}
