/*
 * Shows an order loaded from preferences and lets the user edit its delivery contact, address,
 * phone, remark, extra request and required arrival date, then saves, submits or applies it
 * through OrderEditPresenter. initViews loads the order and asks the presenter for the client's
 * info. onClientInfoLoaded prefills a new order from the first warehouse and reveals the consignee
 * button, which opens CM_OrderConsigneeActivity; onActivityResult takes the edited warehouse back.
 * A bound LocationService keeps the latest fix in a field that fillLocationInfo copies onto the
 * order before each presenter call. Each success callback ends in a dialog whose confirm or close
 * opens the order history and finishes this page.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.entity.WareHouse;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.OrderEditPresenter;
import com.telvolia.ylmc.service.LocationService;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ClientInfoView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

//记录订单详细的订单页面
public class CM_OrderApplyDetailActivity extends BaseActivity implements ClientInfoView {
    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.tv_SheetCode)
    TextView tvSheetCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tv_ClientName)
    TextView tvClientName;
    @BindView(R.id.tv_SupplierName)
    TextView tvSupplierName;
    @BindView(R.id.tv_AccountMonth)
    TextView tvAccountMonth;
    @BindView(R.id.tv_Classify)
    TextView tvClassify;
    @BindView(R.id.et_Consignee)
    EditText etConsignee;
    @BindView(R.id.et_Address)
    EditText etAddress;
    @BindView(R.id.et_TeleNum)
    EditText etTeleNum;
    @BindView(R.id.tv_PayMode)
    TextView tvPayMode;
    @BindView(R.id.tv_InsertTime)
    TextView tvInsertTime;
    @BindView(R.id.ll_InsertTime)
    LinearLayout llInsertTime;
    @BindView(R.id.tv_ReqArrivalDate)
    TextView tvReqArrivalDate;
    @BindView(R.id.et_Remark)
    EditText etRemark;
    @BindView(R.id.et_ReqOtherInfo)
    EditText etReqOtherInfo;
    @BindView(R.id.btn_OK)
    Button btnOK;
    @BindView(R.id.btn_Submit)
    Button btnSubmit;

    /**
     * Order being edited. It is loaded in initViews and filled from the form by copyFormToOrder
     * before every save, submit or apply. initData and the callbacks read it without a null check,
     * so an order must be stored under "od" before this page opens.
     */
    private Order order;
    /**
     * Starts at the current time and afterwards keeps the last date picked, so the date dialog
     * reopens on that date.
     */
    private Calendar calendar;// 用来装日期的
    /**
     * Same yyyy-MM-dd pattern that initData uses for today's default, so picked and default dates
     * look alike.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private ClientInfo clientInfo;
    private String classifyCode;
    private String accountMonthCode;
    private String payModeCode;
    private String supplierCode;
    /**
     * Set only when Submit is pressed on an order that already has an ID. onSaveSuccess checks it
     * to turn the finished save into a submit instead of showing the saved dialog.
     */
    private boolean pendingSubmit = false;

    /**
     * Latest fix pushed by the location listener. It stays null until the first fix arrives, and
     * fillLocationInfo copies no location data while it is null.
     */
    private AMapLocation location; //获取定位信息
    private LocationService locationService;
    /**
     * Once the LocationService binding connects, registers a listener that replaces location with
     * each new fix.
     */
    private ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to LocationService.LocationBinder, so this connection only works
            // with that service's binder.
            locationService = ((LocationService.LocationBinder) iBinder).getService();
            if (locationService != null)
                locationService.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        CM_OrderApplyDetailActivity.this.location = aMapLocation;
                    }
                });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Stops location updates when the service connection drops, then clears the reference.
            locationService.stopLocation();
            locationService = null;
        }
    };


    /**
     * Builds the presenter with this page as its ClientInfoView; every presenter call below casts
     * presenter back to OrderEditPresenter.
     */
    protected OrderEditPresenter newPresenter() {
        return new OrderEditPresenter(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        // Reads the order and the logged-in user from preferences under "od" and "ui". The user's
        // client ID decides which client info the presenter loads, and the answer arrives later in
        // onClientInfoLoaded.
        order = (Order) preferences.get("od");
        calendar = Calendar.getInstance();
        LoginUser clientInfo = (LoginUser) preferences.get("ui");
        ((OrderEditPresenter) presenter).loadClientInfo(clientInfo.getClientID());

    }

    /**
     * Copies the order onto the form and relies on initViews having set order first. An ID above
     * zero means the order already exists, so its sheet code and insert time rows are shown; for a
     * new order they keep their layout visibility.
     */
    @Override
    protected void initData() {
        txtTitle.setText("订单详情");
        tvSheetCode.setText(order.getSheetCode());
        if (order.getID() > 0) {
            llCode.setVisibility(View.VISIBLE);
            llInsertTime.setVisibility(View.VISIBLE);
        }
        tvClientName.setText(order.getClientName());
        tvClassify.setText(order.getClassifyName());
        tvAccountMonth.setText(order.getAccountMonthName());
        tvPayMode.setText(order.getPayModeName());
        tvSupplierName.setText(order.getSupplierName());
        tvInsertTime.setText(order.getInsertTime());
        etConsignee.setText(order.getConsignee());
        etAddress.setText(order.getAddress());
        etTeleNum.setText(order.getTeleNum());
        etRemark.setText(order.getRemark());
        etReqOtherInfo.setText(order.getReqOtherInfo());
        // Today's date is the default. A stored arrival date replaces it unless the stored text
        // contains "1900", in which case today's date stays shown.
        tvReqArrivalDate.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
        if (order.getReqArrivalDate().indexOf("1900") < 0) tvReqArrivalDate.setText(order.getReqArrivalDate());
        // The consignee button stays hidden until onClientInfoLoaded finds at least one warehouse.
        funBtn.setVisibility(View.GONE);

        // A state above 1, such as 2, hides both Save and Submit, so edits can no longer be sent
        // from this page; states 0 and 1 keep them.
        if (order.getState() > 1) {
            btnSubmit.setVisibility(View.GONE);
            btnOK.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm_order_apply_detail;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void onViewsReady() {
        // BIND_AUTO_CREATE starts the service if needed; the matching unbind is in onDestroy.
        Intent intent = new Intent(this, LocationService.class);
        bindService(intent, locationConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unbindService(locationConnection);
        super.onDestroy();
    }

    /**
     * Handles the five bound clickable views, told apart by id.
     */
    @OnClick({R.id.navBack, R.id.funBtn, R.id.tv_ReqArrivalDate, R.id.btn_OK, R.id.btn_Submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.btn_OK:
                // Save path: the three delivery fields are checked in this order and the first
                // empty one shows its message and stops. Otherwise the form is copied into the
                // order and saved without submitting.
                if (etConsignee.getText().toString().equals("")) {
                    DialogUtils.showMessage("请正确填写收货联系人");
                    return;
                }
                if (etAddress.getText().toString().equals("")) {
                    DialogUtils.showMessage("请正确填写省.市.区.县.门牌号");
                    return;
                }
                if (etTeleNum.getText().toString().equals("")) {
                    DialogUtils.showMessage("请正确填写收货联系电话");
                    return;
                }
                copyFormToOrder();
                saveOrder();

                break;
            case R.id.tv_ReqArrivalDate:
                // Opens a holo date picker at the date held in calendar. Months are zero-based in
                // both DatePicker and Calendar, so picking 5 March arrives as monthOfYear 2 and is
                // formatted as ...-03-05.
                new DatePickerDialog(CM_OrderApplyDetailActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        tvReqArrivalDate.setText(dateFormat.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.funBtn:
                Intent intent = new Intent();
                // Passes the first warehouse to CM_OrderConsigneeActivity; the button is only made
                // visible when that list is not empty. Request code 1200 routes the answer to
                // onActivityResult.
                intent.putExtra("WareHouse", (Serializable) clientInfo.getWareHouses().get(0));
                intent.setClass(this, CM_OrderConsigneeActivity.class);
                this.startActivityForResult(intent, 1200);
                break;
            case R.id.btn_Submit:
                if (etConsignee.getText().toString().equals("")) {
                    DialogUtils.showMessage("请正确填写收货联系人");
                    return;
                }
                if (etAddress.getText().toString().equals("")) {
                    DialogUtils.showMessage("请正确填写省.市.区.县.门牌号");
                    return;
                }
                if (etTeleNum.getText().toString().equals("")) {
                    DialogUtils.showMessage("请正确填写收货联系电话");
                    return;
                }
                // An order with an ID is first saved with pendingSubmit set, then submitted from
                // onSaveSuccess; for example ID 15 leads to saveOrder and then submitOrder(15). A
                // new order with ID 0 goes through applyOrder in one step instead.
                if (order.getID() > 0) {
                    pendingSubmit = true;
                    copyFormToOrder();
                    saveOrder();
                } else {
                    copyFormToOrder();
                    applyOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes the editable fields back into the order; the arrival date is taken as the displayed
     * yyyy-MM-dd text.
     */
    private void copyFormToOrder() {
        order.setConsignee(etConsignee.getText().toString());
        order.setAddress(etAddress.getText().toString());
        order.setTeleNum(etTeleNum.getText().toString());
        order.setRemark(etRemark.getText().toString());
        order.setReqOtherInfo(etReqOtherInfo.getText().toString());
        order.setReqArrivalDate(tvReqArrivalDate.getText().toString());
    }

    /**
     * Adds location data, then sends the order with the classify, account month, pay mode and
     * supplier code fields to the presenter; the answer comes back in onSaveSuccess.
     */
    private void saveOrder() {
        fillLocationInfo();
        ((OrderEditPresenter) presenter).saveOrder(order, classifyCode, accountMonthCode,
                payModeCode, supplierCode);

    }

    /**
     * Same steps as saveOrder for an order without an ID; the presenter answers through
     * onApplySuccess.
     */
    private void applyOrder() {

        fillLocationInfo();

        ((OrderEditPresenter) presenter).applyOrder(order, classifyCode, accountMonthCode, payModeCode, supplierCode);
    }

    /**
     * Copies the last fix's longitude, latitude and address and the device IP onto the order. With
     * no fix yet it shows a prompt and leaves those order fields as they were, and the caller
     * still goes on to its presenter call.
     */
    private void fillLocationInfo() {
        if (location == null) {
            new ConfirmDialog(CM_OrderApplyDetailActivity.this, "提示", "请确认手机定位是否已打开，等待定位成功")
                    .show();
            return;
        }
        order.setLongitude(String.valueOf(location.getLongitude()));
        order.setLatitude(String.valueOf(location.getLatitude()));
        order.setLocationAddress(location.getAddress());
        order.setIPAddress(CharsetUtils.getIpAddress());
    }


    @Override
    public void onClientInfoLoaded(ClientInfo clientInfo) {
        // Keeps the client info for the consignee button and for onActivityResult. With one or
        // more warehouses, a new order (ID 0) gets its consignee, address and phone from the first
        // one and the consignee button is shown; an existing order keeps its own values.
        this.clientInfo = clientInfo;
        if (this.clientInfo.getWareHouses().size() > 0) {
            if (order.getID() == 0) {
                etConsignee.setText(this.clientInfo.getWareHouses().get(0).getKeeper());
                etAddress.setText(this.clientInfo.getWareHouses().get(0).getAddress());
                etTeleNum.setText(this.clientInfo.getWareHouses().get(0).getTeleNum());
            }
            funBtn.setVisibility(View.VISIBLE);
            funBtn.setText("收货人");
        }
    }

    @Override
    public void onSubmitSuccess(String shipPrice) {
        removeDialog(2);
        if (order.getPayMode() == 1) {
        }
        // Both confirm and close lead to the order history, so the user leaves this page after a
        // successful submit.
        ConfirmDialog dialog = new ConfirmDialog(CM_OrderApplyDetailActivity.this, "提示", "订单提交成功！",
                false, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                goToOrderHistory();
            }
        }, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClose() {
                goToOrderHistory();

            }
        });
        dialog.show();
        dialog.setOkBackground(R.color.blue);
    }

    @Override
    public void onSaveSuccess(String message) {
        // After a save started by Submit, the order is submitted by its ID and the flow ends in
        // onSubmitSuccess; a plain save shows the saved dialog instead.
        if (pendingSubmit)
            ((OrderEditPresenter) presenter).submitOrder(order.getID());
        else {

            removeDialog(2);
            ConfirmDialog dialog = new ConfirmDialog(CM_OrderApplyDetailActivity.this, "提示", "订单保存成功！",
                    false, new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    goToOrderHistory();
                }
            }, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClose() {
                    goToOrderHistory();

                }
            });
            dialog.show();
            dialog.setOkBackground(R.color.blue);
        }

    }

    @Override
    public void onApplySuccess(String shipPrice) {
        removeDialog(2);
        if (order.getPayMode() == 1) {
        }
        // Same ending as onSubmitSuccess, with the apply message.
        ConfirmDialog dialog = new ConfirmDialog(CM_OrderApplyDetailActivity.this, "提示", "订单申请成功！",
                false, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                goToOrderHistory();
            }
        }, new ConfirmDialog.OnCloseListener() {
            @Override
            public void onClose() {
                goToOrderHistory();

            }
        });
        dialog.show();
        dialog.setOkBackground(R.color.blue);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1200 is the request code used by the consignee button. Any other code, or a result other
        // than RESULT_OK, leaves the form untouched.
        switch (requestCode) {
            case 1200:
                if (resultCode == RESULT_OK) {
                    //刷新界面信息
                    WareHouse warehouse = (WareHouse) data.getSerializableExtra("WareHouse");
                    etConsignee.setText(warehouse.getKeeper());
                    etAddress.setText(warehouse.getAddress());
                    etTeleNum.setText(warehouse.getTeleNum());
                    // The edit is also written into the first cached warehouse, so the next press
                    // of the consignee button opens with the new values.
                    clientInfo.getWareHouses().get(0).setAddress(warehouse.getAddress());
                    clientInfo.getWareHouses().get(0).setKeeper(warehouse.getKeeper());
                    clientInfo.getWareHouses().get(0).setTeleNum(warehouse.getTeleNum());
                }
                break;
        }
    }

    /**
     * Opens the order history, then asks ActivityStack to finish this page by name.
     * getLocalClassName gives for example "ui.activity.cm.CM_OrderApplyDetailActivity", and the
     * substring from the last dot gives ".CM_OrderApplyDetailActivity", dot included.
     */
    private void goToOrderHistory(){
        startPage(CM_OrderHistoryActivity.class);
        ActivityStack.getInstance().finishActivity(getLocalClassName().substring(getLocalClassName().lastIndexOf(".")));
    }

}
