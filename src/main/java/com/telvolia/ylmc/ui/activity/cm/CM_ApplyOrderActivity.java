/*
 * Collects a store's order request and passes it on to the next ordering screen. initViews starts
 * the client, classify, pay-mode and account-month loads. The callbacks store each list and
 * preselect a default; a loaded pay-mode list triggers the supplier load, and the first supplier
 * then triggers loading the publish catalog for that supplier and pay mode. Each field's tap opens
 * a SelectorDialog, or requests the list again if it is still null, and changing supplier or pay
 * mode clears the catalog choice and reloads it. OK checks the IDs, stores an Order under the "od"
 * preference key and picks the next screen from the catalog value and pay mode.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.OrderPublishPresenter;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ClientDicView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店订单申请:选择要求到货仓库，供货商，订单申请类别，支付方式及申请具体内容
 */
public class CM_ApplyOrderActivity extends BaseActivity implements ClientDicView {
    @BindView(R.id.btn_ActText)
    Button btnActText;
    @BindView(R.id.et_ClientName)
    EditText etClientName;
    @BindView(R.id.tv_ReqWarehouseName)
    TextView tvReqWarehouseName;
    @BindView(R.id.tv_SupplierName)
    TextView tvSupplierName;
    @BindView(R.id.tv_Classify)
    TextView tvClassify;
    @BindView(R.id.tv_PayMode)
    TextView tvPayMode;
    @BindView(R.id.tv_Publish)
    TextView tvPublish;
    @BindView(R.id.tv_AccountMonth)
    TextView tvAccountMonth;
    /**
     * Starts at 1, so the classify check in the OK handler passes even if the user never opens the
     * classify selector. The other IDs start at 0, which counts as not chosen.
     */
    private int classifyId = 1;
    private int payModeId, publishId, accountMonthId, warehouseId, supplierIndex = 0;
    private ClientInfo clientInfo;
    private ArrayList<DicDataItem> classifyItems, payModeItems, publishItems, accountMonthItems;
    private ArrayList<ClientInfo> supplierItems;
    /**
     * publishValue comes from the chosen catalog item and decides, in the OK handler, which screen
     * opens next. actPageUrl stays empty until showActInfo parses one.
     */
    private String actPageUrl = "", publishValue = "";
    private LoginUser loginUser;

    @Override
    protected BasePresenter createPresenter() {
        return getActivity();
    }

    /**
     * Builds the presenter for createPresenter. The field is cast back to OrderPublishPresenter
     * throughout, so this must return that type.
     */
    protected OrderPublishPresenter getActivity() {
        return new OrderPublishPresenter(this);
    }

    @Override
    protected void initViews() {
        // Expects a LoginUser under "ui". Its client ID drives this client-info load and the
        // reload from the warehouse field.
        loginUser = (LoginUser) preferences.get("ui");
        ((OrderPublishPresenter) presenter).loadClientInfo(loginUser.getClientID());
        ((OrderPublishPresenter) presenter).loadDicByTableName(1202, "EBM_Order_Classify");
        ((OrderPublishPresenter) presenter).loadDicByTableName(1203, "EBM_Order_PayMode");
        ((OrderPublishPresenter) presenter).loadOrderAccountMonth();
    }

    @Override
    protected void initData() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("订货申请");
        // funBtn is relabeled as the order-history entry, and the click handler opens that screen.
        Button btn = (Button) findViewById(R.id.funBtn);
        btn.setText("历史订单");
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    public void showActInfo(String actInfo) {
        // If parsing fails, the button is left as it was. actPageUrl keeps whatever
        // was already assigned.
        String actText = "";
        try {
            JSONObject jsonObject = new JSONObject(actInfo);
            actPageUrl = jsonObject.getString("ActPageUrl");
            actText = jsonObject.getString("ActText");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when both keys parse, because getString throws when a key is missing or
        // null.
        btnActText.setVisibility(View.VISIBLE);
        btnActText.setText(actText);//活动名称

    }

    @Override
    public void showClientInfo(ClientInfo client) {
        this.clientInfo = client;
        // A null client leaves clientInfo null. That blocks OK, and a warehouse tap then reloads
        // client info instead of opening the selector.
        if (this.clientInfo == null) {
            showErrorDialog("未能获取到门店信息，不能继续订货", "提示");
            return;
        }
        etClientName.setText(client.getFullName());
    }

    @Override
    public void onClassifyLoaded(ArrayList<DicDataItem> items) {
        // No default is preselected, so classifyId keeps its initial 1 until the user picks.
        this.classifyItems = items;
    }

    @Override
    public void onPayModeLoaded(ArrayList<DicDataItem> items) {
        this.payModeItems = items;
        // The first pay mode becomes the default. Only a non-empty list starts the supplier load,
        // so the catalog chain waits on pay modes.
        if (this.payModeItems != null && this.payModeItems.size() > 0) {
            tvPayMode.setText(this.payModeItems.get(0).getName());
            payModeId = this.payModeItems.get(0).getID();

            ((OrderPublishPresenter) presenter).loadSupplierList();
        }
    }

    @Override
    public void onPublishLoaded(ArrayList<DicDataItem> items) {
        this.publishItems = items;
        if (this.publishItems != null && this.publishItems.size() > 0) {
            tvPublish.setText(this.publishItems.get(0).getName());
            publishId = this.publishItems.get(0).getID();
            // The first catalog item is preselected, and its value decides the next screen when OK
            // is pressed.
            publishValue = publishItems.get(0).getValue();
        }
    }

    @Override
    public void onAccountMonthLoaded(ArrayList<DicDataItem> items) {
        this.accountMonthItems = items;
        // Preselects the month whose name matches CharsetUtils.getCurrentMonth(), ignoring case.
        // With no match, accountMonthId stays 0 and OK is refused until a month is picked. The
        // list must not be null here.
        for (DicDataItem dtOrderAccountMonth : this.accountMonthItems) {
            if (CharsetUtils.getCurrentMonth().equalsIgnoreCase(dtOrderAccountMonth.getName())) {
                tvAccountMonth.setText(dtOrderAccountMonth.getName());
                accountMonthId = dtOrderAccountMonth.getID();
                break;
            }
        }
    }

    @Override
    public void onSupplierLoaded(ArrayList<ClientInfo> items) {
        this.supplierItems = items;

        if (this.supplierItems != null && this.supplierItems.size() > 0) {
            tvSupplierName.setText(this.supplierItems.get(0).getFullName());
            // Each supplier reload resets the choice to the first supplier and loads its catalog
            // with the current pay mode.
            supplierIndex = 0;
            ((OrderPublishPresenter) presenter).loadOrderPublish(payModeId, this.supplierItems.get(supplierIndex).getID());
        }
    }


    @OnClick({R.id.navBack, R.id.funBtn, R.id.btn_ActText, R.id.tv_SupplierName, R.id.tv_Classify, R.id.tv_PayMode, R.id.tv_ReqWarehouseName, R.id.tv_Publish, R.id.tv_AccountMonth, R.id.btn_OK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            case R.id.funBtn:
                startPage(CM_OrderHistoryActivity.class);
                break;
            case R.id.btn_ActText:
                Bundle bundle1 = new Bundle();
                // actPageUrl is empty unless showActInfo parsed one.
                bundle1.putString("TOURL", actPageUrl.toString());
                startPageWithBundle(LoadURLActivity.class, bundle1);
                break;
            case R.id.tv_SupplierName:
                // Null means the list has not arrived. The tap only requests it, and the user must
                // tap again to choose. The classify, pay-mode, warehouse and month fields follow
                // the same pattern.
                if (supplierItems == null) {
                    ((OrderPublishPresenter) presenter).loadSupplierList();
                    break;
                }
                SelectorDialog supplierDialog = new SelectorDialog(this, R.color.blue, "请选择供货商", "FullName", supplierItems, new SelectorDialog.OnItemSelectListener() {

                    @Override
                    public void onItemSelect(int position) {
                        supplierIndex = position;
                        tvSupplierName.setText(supplierItems.get(position).getFullName());
                        // The catalog depends on the supplier, so the old choice is cleared and
                        // publishItems is emptied. Until the new catalog loads, OK is refused
                        // because publishId is 0, and the catalog selector shows an empty list.
                        publishId = 0;
                        publishValue = "";
                        tvPublish.setText("");
                        publishItems = new ArrayList<>();
                        ((OrderPublishPresenter) presenter).loadOrderPublish(payModeId, supplierItems.get(supplierIndex).getID());
                    }
                });
                supplierDialog.show();
                break;
            case R.id.tv_Classify:
                if (classifyItems == null) {
                    ((OrderPublishPresenter) presenter).loadDicByTableName(1202, "EBM_Order_Classify");
                    break;
                }
                SelectorDialog selectorDialog = new SelectorDialog(this, R.color.blue, "请选择订单类别", "Name", classifyItems, new SelectorDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        tvClassify.setText(classifyItems.get(position).getName());
                        classifyId = classifyItems.get(position).getID();
                    }
                });
                selectorDialog.show();
                break;
            case R.id.tv_PayMode:
                if (payModeItems == null) {
                    ((OrderPublishPresenter) presenter).loadDicByTableName(1203, "EBM_Order_PayMode");
                    break;
                }
                SelectorDialog paymodeDialog = new SelectorDialog(this, R.color.blue, "请选择支付方式", "Name", payModeItems, new SelectorDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        tvPayMode.setText(payModeItems.get(position).getName());

                        // Only a real change of pay mode clears and reloads the catalog; picking
                        // the same mode keeps the current catalog choice. The reload needs a
                        // loaded supplier list and an index that is still valid.
                        if (payModeId != payModeItems.get(position).getID()) {
                            payModeId = payModeItems.get(position).getID();
                            publishId = 0;
                            tvPublish.setText("");
                            publishItems = new ArrayList<>();
                            if (supplierItems != null && supplierItems.size() > supplierIndex) {
                                ((OrderPublishPresenter) presenter).loadOrderPublish(payModeId, supplierItems.get(supplierIndex).getID());
                            }
                        }
                    }
                });
                paymodeDialog.show();
                break;
            case R.id.tv_Publish:
                SelectorDialog publishDialog = new SelectorDialog(this, R.color.blue, "请选择请购上架目录", "Name", publishItems, new SelectorDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        publishValue = publishItems.get(position).getValue();
                        tvPublish.setText(publishItems.get(position).getName());
                        publishId = publishItems.get(position).getID();
                    }
                });

                publishDialog.show();
                break;
            case R.id.tv_ReqWarehouseName:
                if (clientInfo == null) {
                    ((OrderPublishPresenter) presenter).loadClientInfo(loginUser.getClientID());
                    break;
                }
                // Lists the warehouses of the loaded client. warehouseId stays 0 if none is
                // picked, and the OK check does not look at it.
                SelectorDialog warehouseDialog = new SelectorDialog(this, R.color.blue, "请选择要求到货仓库", "Name", clientInfo.getWareHouses(), new SelectorDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        tvReqWarehouseName.setText(clientInfo.getWareHouses().get(position).getName());
                        warehouseId = clientInfo.getWareHouses().get(position).getID();
                    }
                });
                warehouseDialog.show();
                break;
            case R.id.tv_AccountMonth:
                if (accountMonthItems == null) {
                    ((OrderPublishPresenter) presenter).loadOrderAccountMonth();
                    break;
                }
                SelectorDialog monthDialog = new SelectorDialog(this, R.color.blue, "请选择订单月份", "Name", accountMonthItems, new SelectorDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        tvAccountMonth.setText(accountMonthItems.get(position).getName());
                        accountMonthId = accountMonthItems.get(position).getID();
                    }
                });
                monthDialog.show();
                break;
            case R.id.btn_OK:
                if (clientInfo == null) {
                    DialogUtils.showMessage("未能获取到门店信息");
                    break;
                }
                // For each ID checked, zero means not chosen. The supplier is not checked here but
                // is read from supplierItems below, so that list must be loaded.
                if (classifyId == 0 || payModeId == 0 || publishId == 0 || accountMonthId == 0) {
                    DialogUtils.showMessage("请补充信息再确定");
                    break;
                }

                Order order = new Order();
                order.setClient(clientInfo.getID());
                order.setClientName(clientInfo.getFullName());
                order.setSupplier(supplierItems.get(supplierIndex).getID());
                order.setSupplierName(supplierItems.get(supplierIndex).getFullName());
                order.setClassify(classifyId);
                // Names are copied from the trimmed on-screen text rather than from the item
                // lists, so they match what the user sees.
                order.setClassifyName(tvClassify.getText().toString().trim());
                order.setAccountMonth(accountMonthId);
                order.setAccountMonthName(tvAccountMonth.getText().toString().trim());
                order.setPayMode(payModeId);
                order.setPublish(publishId);
                order.setPublishName(tvPublish.getText().toString().trim());
                order.setPayModeName(tvPayMode.getText().toString().trim());
                order.setReqWarehouse(warehouseId);
                order.setReqWarehouseName(tvReqWarehouseName.getText().toString().trim());

                // The order is stored in preferences under "od" before any screen is started; no
                // Intent extra carries it.
                preferences.put("od", order);
                // A catalog value of "1" leads to product ordering, or to the gift list when
                // payModeId is 4. Any other value opens the brand screen.
                if (publishValue.equals("1")) {
                    if (payModeId == 4) {
                        String ws = preferences.getString("ws");
                        // Keeps the "ws" preference up to and including its last slash and appends
                        // the gift-list path, so "a/b/c" gives the prefix "a/b/". With no slash,
                        // lastIndexOf returns -1 and the prefix is empty.
                        String giftUrl = ws.substring(0, ws.lastIndexOf("/") + 1) + "SubModule/CM/PointsExchange/GiftList.aspx?from=mddh";
                        Bundle bundle = new Bundle();
                        bundle.putString("TOURL", giftUrl);
                        startPageWithBundle(LoadURLActivity.class, bundle);
                    } else
                        startPage(CM_OrderProductActivity.class);
                } else {
                    startPage(CM_ApplyOrderBrandActivity.class);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__apply_order;
    }

    @Override
    public void onResult(int requestCode, int resultCode) {
        if (requestCode == 1222) {
            return;
        }
    }

}
