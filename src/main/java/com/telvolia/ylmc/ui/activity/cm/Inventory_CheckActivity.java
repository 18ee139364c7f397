/*
 * Shows one stock-check sheet as a list of products with book quantity, counted quantity and
 * difference, and sends the presenter actions on it: new check, scan, confirm, cancel and revoke.
 * A sheet passed in the "CheckInventory" extra is shown at once; otherwise canCheckToday is
 * called, and the callbacks onCheckIdLoaded and onCheckIdUpdated store the ID and call getCheck.
 * onInventoryLoaded stores and shows a loaded sheet. checkId is the key that every action sends,
 * and showInventory rebuilds adapterData and sets the visibility of the scan, confirm and cancel
 * buttons. Successful confirm, cancel or revoke set the "needBackRefresh" preference, which makes
 * the history screen reload its list when it resumes.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.CheckInventory;
import com.telvolia.ylmc.model.entity.CheckInventoryDetail;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.CheckInventoryPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.CheckInventoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 库存盘点
 */
public class Inventory_CheckActivity extends BaseActivity implements CheckInventoryView {

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.bt_CheckHistory)
    Button btCheckHistory;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.list_check)
    ListView listCheck;
    @BindView(R.id.bt_scancode)
    Button btScancode;
    @BindView(R.id.bt_AddCode)
    Button btAddCode;
    @BindView(R.id.bt_Cancel)
    Button btCancel;
    @BindView(R.id.bt_Revoke)
    Button btRevoke;

    /**
     * The sheet on screen. It is null until one arrives through the intent or onInventoryLoaded,
     * and the null/non-null split chooses the branch in initData and onOperationResult.
     */
    private CheckInventory checkInventory;
    private SimpleAdapter adapter;
    //盘点单ID
    private int checkId = 0;
    /**
     * Rows backing the SimpleAdapter. Each map is keyed by the four names in initData; the list is
     * cleared and refilled in place so the adapter keeps the same reference.
     */
    List<Map<String, String>> adapterData = new ArrayList<>();
    /**
     * Passed to canCheckToday and newCheck; nothing in this class changes it from 1.
     */
    private int pageIndex = 1;

    private ArrayList<DicDataItem> operationTypes = new ArrayList<>();
    /***
     * 是否来至于盘点历史页面，如果是则屏蔽掉新建盘点按钮
     */
    private boolean isFromHistory = false;

    @Override
    protected BasePresenter createPresenter() {
        // BaseActivity stores this as presenter, and every action casts presenter to
        // CheckInventoryPresenter, so an override of the factory below must return that type.
        return createCheckInventoryPresenter();
    }

    protected CheckInventoryPresenter createCheckInventoryPresenter() {
        return new CheckInventoryPresenter(this);
    }

    @Override
    protected void initViews() {
        // initData depends on both values read here: a non-null sheet skips the server lookup, and
        // isFromHistory hides the history and new-check buttons.
        checkInventory = (CheckInventory) this.getIntent().getSerializableExtra("CheckInventory");
        isFromHistory = this.getIntent().getBooleanExtra("IsFromInventoryHistory", false);
        initOperationTypes();
    }

    @Override
    protected void initData() {
        txtTitle.setText("库存盘点");
        funBtn.setText("新建盘点单");
        funBtn.setVisibility(View.GONE);
        btCheckHistory.setVisibility(isFromHistory?View.GONE:View.VISIBLE);
        // Maps the row keys, in order, to the four TextViews of the item layout, so Product goes
        // to tv_pdtname and Difference to tv_difference.
        adapter = new SimpleAdapter(this, adapterData, R.layout.invevtory_checkitem,
                new String[]{"Product", "BookQuantity", "ActCheckQuantity", "Difference"}, new int[]{R.id.tv_pdtname, R.id.tv_inventory_old
                , R.id.tv_inventory, R.id.tv_difference});
        listCheck.setAdapter(adapter);
        // With a sheet from the intent, the revoke button appears only for state 2. Without one,
        // canCheckToday begins the server lookup and the screen fills in through the callbacks
        // below.
        if (checkInventory != null) {
            funBtn.setVisibility(View.GONE);
            showInventory(checkInventory);
            btRevoke.setVisibility(checkInventory.getState() == 2 ? View.VISIBLE : View.GONE);
        } else {
            ((CheckInventoryPresenter) presenter).canCheckToday(pageIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory__check;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    private void initOperationTypes() {
        operationTypes.add(new DicDataItem(1, "动销"));
        operationTypes.add(new DicDataItem(2, "非动销"));
    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.bt_CheckHistory, R.id.bt_scancode, R.id.bt_AddCode, R.id.bt_Cancel, R.id.bt_Revoke})
    public void onViewClicked(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            // Asks the presenter for a new sheet with type 0; the resulting ID is handled in
            // onCheckIdUpdated.
            case R.id.funBtn:
                ((CheckInventoryPresenter) presenter).newCheck(0, pageIndex);
                break;
            case R.id.bt_CheckHistory:
                startPage(Inventory_CheckHistoryActivity.class);
                break;
            // Reuses this activity's own intent, so any extras it arrived with go along together
            // with CheckID. Request code 4 marks the return, which onActivityResult handles.
            case R.id.bt_scancode:
                Intent intent = this.getIntent();
                intent.putExtra("CheckID", checkId);
                intent.setClass(this, Inventory_BatCheckActivity.class);
                startActivityForResult(intent, 4);
                break;
            // The text shows the sheet's difference count and asks whether those items were sold.
            // Only a positive answer in the dialog calls confirmCheck.
            case R.id.bt_AddCode:
                showConfirmDialog(1, "确认盘点", "根据账面数量，您尚还有" + checkInventory.getDifference() + "个商品没有扫码上传，是否确认这些商品均已售出？确认后将不可撤销!");
                break;
            case R.id.bt_Cancel:
                showConfirmDialog(2, "取消盘点", "是否确认取消此次盘点");
                break;
            // Revoke sends no dialog first; success arrives in onRevokeSuccess.
            case R.id.bt_Revoke:
                ((CheckInventoryPresenter) presenter).unConfirm(checkId);
                break;
        }
    }

    /**
     * type chooses the action on confirm: 1 calls confirmCheck, any other value calls cancelCheck,
     * and both use the current checkId.
     */
    private void showConfirmDialog(final int type, String title, String content) {
        ConfirmDialog dialog = new ConfirmDialog(this, title, content, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (type == 1)
                    ((CheckInventoryPresenter) presenter).confirmCheck(checkId);
                else
                    ((CheckInventoryPresenter) presenter).cancelCheck(checkId);
            }
        });
        dialog.show();
    }

    private void showInventory(CheckInventory checkInventory) {
        // Every caller passes the checkInventory field itself, so the state test on the field
        // below matches the parameter. State 2 hides the scan, confirm and cancel buttons.
        checkId = checkInventory.getID();
        if (this.checkInventory.getState() == 2) {
            setButtonsVisibility(View.GONE);
        } else {
            setButtonsVisibility(View.VISIBLE);
        }
        adapterData.clear();
        Map<String, String> map;
        // Each quantity cell is joined without separators in the order whole quantity, its
        // packing, part quantity, its packing. For example, 2, "box", 3, "bottle" gives
        // "2box3bottle". The difference uses only the part packing name.
        for (CheckInventoryDetail item : checkInventory.getItems()) {
            map = new HashMap<>();
            map.put("Product", item.getProductName());
            map.put("BookQuantity", item.getBookQuantity_T() + item.getPackingName_T() + item.getBookQuantity_P() + item.getPackingName_P());
            map.put("ActCheckQuantity", item.getActCheckQuantity_T() + item.getPackingName_T() + item.getActCheckQuantity_P() + item.getPackingName_P());
            map.put("Difference", item.getDifference() + item.getPackingName_P());
            adapterData.add(map);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the current sheet only when the returning screen puts a positive "check" int in
        // its result; a cancelled or empty result leaves the list as it is.
        if (data != null && data.getExtras().getInt("check", 0) > 0) {
            ((CheckInventoryPresenter) presenter).getCheck(checkId);
        }
    }

    @Override
    public void onCheckResult(int code, String message) {

    }

    @Override
    public void onInventoryLoaded(CheckInventory inventory) {
        // Replaces the field before showInventory so the state check inside uses the new sheet. A
        // non-empty item list then forces the action buttons visible.
        this.checkInventory = inventory;
        showInventory(this.checkInventory);
        if (this.checkInventory.getItems().size() > 0) {
            setButtonsVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onInventoriesLoaded(ArrayList<CheckInventory> inventories) {

    }

    @Override
    public void onRevokeSuccess() {
        // The flag tells the history screen to reload when this activity closes.
        showToast("撤销成功！");
        preferences.put("needBackRefresh", true);
        onBackPressed();
    }

    @Override
    public void onOperationResult(int code, String message) {
        // A non-negative code with no sheet fetches the open one through getChecking. With a
        // sheet, the screen is redrawn and revoke is shown only when getIsMovePin is 1 and the
        // state is 2. A negative code hides the new-check and action buttons, and the message is
        // shown in a dialog only when no sheet is loaded.
        if (code >= 0) {
            if (checkInventory == null) {
                ((CheckInventoryPresenter) presenter).getChecking();
            } else {
                funBtn.setVisibility(View.GONE);
                btRevoke.setVisibility(checkInventory.getIsMovePin() == 1 && checkInventory.getState() == 2 ? View.VISIBLE : View.GONE);
                showInventory(checkInventory);
                checkId = checkInventory.getID();
            }
        } else {
            funBtn.setVisibility(View.GONE);
            if (checkInventory == null) {
                DialogUtils.showMessageDialog(this, "提示", message);
            }
            setButtonsVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckIdLoaded(int checkId) {
        // New check is offered only outside history and only when no check is open (checkId 0);
        // checkInventory is always null here, so testing it never offered one.
        funBtn.setVisibility(!isFromHistory && checkId == 0 ? View.VISIBLE : View.GONE);
        // Stored before getCheck so later actions send the same ID the sheet was loaded with.
        this.checkId = checkId;
        ((CheckInventoryPresenter) presenter).getCheck(checkId);
    }

    @Override
    public void onCheckIdUpdated(int id) {
        // Only a positive ID is kept and loaded. For example, ID 0 outside history keeps checkId
        // unchanged and shows the new-check button, while ID 15 loads sheet 15 and hides it.
        if (id > 0) {
            this.checkId = id;
            ((CheckInventoryPresenter) presenter).getCheck(checkId);
        }
        funBtn.setVisibility(isFromHistory|| id > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCancelSuccess() {
        // Hides the actions and sets the history refresh flag but keeps this screen open.
        showToast("取消成功！");
        setButtonsVisibility(View.GONE);
        preferences.put("needBackRefresh", true);
        trackPage();
    }

    @Override
    public void onCheckSuccess() {
        showToast("盘点成功！");
        setButtonsVisibility(View.GONE);
        preferences.put("needBackRefresh", true);
        trackPage();
    }

    @Override
    public void onInventoriesSaved(ArrayList<CheckInventory> inventories) {

    }

    /**
     * Shows or hides scan, confirm and cancel together; revoke and new-check are set separately.
     */
    private void setButtonsVisibility(int visibility) {
        btScancode.setVisibility(visibility);
        btAddCode.setVisibility(visibility);
        btCancel.setVisibility(visibility);
    }
}
