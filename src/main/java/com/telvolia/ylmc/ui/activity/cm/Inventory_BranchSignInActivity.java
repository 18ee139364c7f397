/*
 * Lets a branch user build a list of product codes, typed or scanned, and submit them through
 * ClientAllocatePresenter.signInNoAllocationSheet with the client and ERP ids of the stored
 * LoginUser. productList feeds the SimpleAdapter built in setupCodeList, while productCodeList
 * holds the raw codes sent to the presenter; adds, deletes and clears touch both. showSignInResult
 * relabels the rows with each code's outcome and sets isSubmitted, which hides row delete buttons
 * until the next add starts a fresh list. The submit button is shown only while unsent codes
 * exist.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.Activity;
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

public class Inventory_BranchSignInActivity extends BaseActivity implements ClientSelectView {

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.et_productCode)
    EditText etProductCode;
    @BindView(R.id.btn_scanProductCode)
    Button btnScanProductCode;
    private LoginUser loginUser;
    @BindView(R.id.btn_addCode)
    Button btnAddCode;
    @BindView(R.id.lv_productdetail)
    ListView lvProductdetail;
    @BindView(R.id.btn_addProductCode)
    Button btnAddProductCode;
    /**
     * Both ids stay 0 when no LoginUser is stored.
     */
    private int clientId = 0;
    private int erpId = 0;
    private SimpleAdapter adapter;
    /**
     * Holds only the map most recently built by addProductCodes.
     */
    private Map<String, String> productMap;
    private List<Map<String, String>> productList = new ArrayList<>();
    /**
     * True after a submission result arrives; disables row deletion and makes the next add clear
     * both lists.
     */
    private boolean isSubmitted = false;
    /**
     * Raw codes sent on submit, in entry order, parallel to productList.
     */
    private List<String> productCodeList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ClientAllocatePresenter newPresenter() {
        return new ClientAllocatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory__branch_sign_in;
    }

    @Override
    protected void initViews() {
        // When nothing is stored under "ui", a toast is shown and the ids are left at 0.
        loginUser = (LoginUser) preferences.get("ui");
        if (loginUser == null) {
            showToast("查询出错，请重试！");
            trackPage();
        } else {
            erpId = loginUser.getERPID();
            clientId = loginUser.getClientID();
        }
    }

    @Override
    protected void initData() {
        funBtn.setVisibility(View.GONE);
        txtTitle.setText("分店入库");
        // Hidden until the first code is added.
        btnAddProductCode.setVisibility(View.GONE);
        setupCodeList();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    public void showClientInfo(ClientInfo client, int clientId, String clientName) {

    }

    @OnClick({R.id.navBack, R.id.btn_scanProductCode, R.id.btn_addCode, R.id.btn_addProductCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            case R.id.btn_scanProductCode:
                Intent intent = new Intent(this, QRCodeActivity.class);
                intent.putExtra("iscontinuous", true);
                intent.putExtra("size", 12);
                // Request code 0 is what onActivityResult matches.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_addCode:
                if (etProductCode.getText().toString().equals("")) {
                    showToast("请输入产品码！");
                } else {
                    addProductCodes(etProductCode.getText().toString());
                }
                break;
            case R.id.btn_addProductCode:
                // Guard so an empty list is never submitted.
                if (productCodeList.size() <= 0) {
                    showToast("请录入调拨的产品码！");
                    return;
                }
                ((ClientAllocatePresenter) presenter).signInNoAllocationSheet(clientId, erpId, productCodeList);
                break;
            default:
                break;
        }

    }

    private void setupCodeList() {
        // Subclassed so each row gets a delete button whose state depends on isSubmitted.
        adapter = new SimpleAdapter(this, productList, R.layout.interfralrechareitem1, new String[]{"Product"}, new int[]{R.id.tv_productcode}) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View rowView = super.getView(position, convertView, parent);
                ImageButton ibtnDel = (ImageButton) rowView.findViewById(R.id.ibtn_del);
                // codes can only be deleted before they are submitted
                if (isSubmitted) {
                    ibtnDel.setVisibility(View.GONE);
                } else {
                    ibtnDel.setVisibility(View.VISIBLE);
                    ibtnDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The argument is a String, so List.remove(Object) drops that code by
                            // value, not by index; position was captured when the row was bound,
                            // and notifyDataSetChanged rebinds the rows with fresh positions.
                            productCodeList.remove(productList.get(position).get("Product"));
                            productList.remove(position);
                            // Hides submit once no codes remain.
                            if (productCodeList.size() <= 0) {
                                btnAddProductCode.setVisibility(View.GONE);
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
                return rowView;
            }
        };
        lvProductdetail.setAdapter(adapter);
    }

    private void addProductCodes(String codes) {
        // The first add after a submission drops the old labelled rows and codes.
        if (isSubmitted) {
            isSubmitted = false;
            productList.clear();
            productCodeList.clear();
        }
        if (btnAddProductCode.getVisibility() == View.GONE) {
            btnAddProductCode.setVisibility(View.VISIBLE);
        }
        String[] codeStr = codes.split(",");
        for (String code : codeStr) {
            productMap = new HashMap<>();
            productMap.put("Product", code);
            // Map equality skips codes already listed: "A,B" then "B,C" adds only C.
            if (!productList.contains(productMap)) {
                productCodeList.add(code);
                productList.add(productMap);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks every row as submitted, then rows whose code appears in a "code message" entry show
     * that entry's second token instead.
     */
    private void markSubmitted(List<String> submittedCodes) {
        btnAddProductCode.setVisibility(View.GONE);
        isSubmitted = true;
        for (Map<String, String> map : productList) {
            map.put("Product", "物  流  码：" + map.get("Product").toString().replace("物  流  码：", "") + "\n提交成功");
            for (String code : submittedCodes) {
                // Prefix and suffix are removed to compare the bare code with the entry's first
                // token.
                if (map.get("Product").toString().replace("物  流  码：", "").replace("\n提交成功", "").equals(code.split(" ")[0])) {
                    map.put("Product", "物  流  码：" + code.split(" ")[0] + "\n" + code.split(" ")[1]);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void showSignInResult(ArrayList<String> productCodes) {
        // Presenter callback; it drives the relabelling and locks the list.
        markSubmitted(productCodes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires both request code 0 and RESULT_OK before reading "ponitcode".
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            addProductCodes(data.getExtras().getString("ponitcode"));
        }
    }
}
