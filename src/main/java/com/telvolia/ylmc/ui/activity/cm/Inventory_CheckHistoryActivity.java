/*
 * Lists stock-check sheets filtered by an activity-state choice, a date range and a tab, where
 * confirmType 1 queries unconfirmed sheets and 2 queries confirmed ones. loadInventories sends
 * these filters to the presenter, and the results come back through onInventoriesLoaded or
 * onInventoriesSaved into refreshList, which tells the adapter the mode. Tapping a row opens the
 * check screen with that sheet and the "IsFromInventoryHistory" flag. When the "needBackRefresh"
 * preference is set there, onResume reloads the list and clears the flag. The dates start as one
 * month ago through today.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.CheckInventoryAdapter;
import com.telvolia.ylmc.model.entity.CheckInventory;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.CheckInventoryPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.CheckInventoryView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 盘点历史查询
 */
public class Inventory_CheckHistoryActivity extends BaseActivity implements CheckInventoryView {

    @BindView(R.id.navBack)
    ImageButton navBack;
    @BindView(R.id.searchBtn)
    ImageButton searchBtn;
    @BindView(R.id.bt_NoConfirm)
    Button btNoConfirm;
    @BindView(R.id.bt_Confirm)
    Button btConfirm;
    @BindView(R.id.btn_State)
    TextView btnState;
    @BindView(R.id.startDataBtn)
    Button startDataBtn;
    @BindView(R.id.endDataBtn)
    Button endDataBtn;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.list_putin)
    ListView listPutin;

    private CheckInventoryAdapter adapter;
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * The rows shown, kept in step with the adapter so a click position indexes the matching
     * sheet.
     */
    private ArrayList<CheckInventory> checkInventories = new ArrayList<>();
    private ArrayList<DicDataItem> stateItems = new ArrayList<>();
    /**
     * Filter sent to the presenter: 0 all, 1 and 2 the other two state items. These IDs also serve
     * as list positions in stateItems.
     */
    private int stateId;
    /**
     * Selects the query: 1 calls getNoConfirm and 2 calls getHadConfirmed. It also gives the
     * adapter its first mode.
     */
    private int confirmType = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createCheckInventoryPresenter();
    }

    protected CheckInventoryPresenter createCheckInventoryPresenter() {
        return new CheckInventoryPresenter(this);
    }

    @Override
    protected void initViews() {
        startCalendar = Calendar.getInstance();
        // For example, opened on 15 March, the range starts on 15 February and ends on 15 March.
        startCalendar.add(Calendar.MONTH, -1);
        endCalendar = Calendar.getInstance();
        initStates();
        // Clears a flag left from an earlier visit; initData already loads the list, so a stale
        // flag would reload it a second time in onResume.
        preferences.remove("needBackRefresh");
    }

    @Override
    protected void initData() {
        txtTitle.setText("盘库记录");
        setTabStyle(btNoConfirm,btConfirm);
        startDataBtn.setText(DateUtils.format(startCalendar, DateUtils.DATE_FORMAT));
        endDataBtn.setText(DateUtils.format(endCalendar, DateUtils.DATE_FORMAT));
        // stateItems always holds three items after initStates, so this sets the label to the
        // first item and runs the first query.
        if (stateItems != null && stateItems.size() > 0) {
            setState(0);
        }
        adapter = new CheckInventoryAdapter(this, checkInventories, confirmType);
        listPutin.setAdapter(adapter);
        listPutin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The activity's own intent is reused, so its extras travel on with the sheet and
                // the history flag that hides new-check on the next screen.
                Intent intent = getIntent();
                intent.putExtra("CheckInventory", checkInventories.get(position));
                intent.putExtra("IsFromInventoryHistory", true);
                intent.setClass(Inventory_CheckHistoryActivity.this, Inventory_CheckActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inventory__check_history;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    public void onInventoriesLoaded(ArrayList<CheckInventory> inventories) {
        // Mode 1 for this result and mode 2 for onInventoriesSaved; the adapter's setMode decides
        // how rows differ.
        refreshList(1, inventories);
    }

    @Override
    public void onInventoriesSaved(ArrayList<CheckInventory> inventories) {
        refreshList(2, inventories);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only after the check screen has set the flag; the flag is then removed so later
        // resumes do not query again.
        if (preferences != null && preferences.getBoolean("needBackRefresh", false)) {
            loadInventories();
            preferences.remove("needBackRefresh");
        }
    }

    @Override
    public void onCheckIdLoaded(int checkId) {

    }

    @Override
    public void onCheckIdUpdated(int id) {

    }

    @Override
    public void onCancelSuccess() {

    }

    @Override
    public void onCheckSuccess() {

    }

    @Override
    public void onOperationResult(int code, String message) {

    }

    @Override
    public void onInventoryLoaded(CheckInventory inventory) {

    }

    @Override
    public void onCheckResult(int code, String message) {

    }

    @Override
    public void onRevokeSuccess() {

    }


    /**
     * Copies into the activity's own list so click positions match. needUpdate is only forwarded
     * to the adapter.
     */
    private void refreshList(int needUpdate, ArrayList<CheckInventory> inventories) {
        checkInventories.clear();
        checkInventories.addAll(inventories);
        adapter.setMode(needUpdate);
        adapter.replaceItems(checkInventories);
    }


    @OnClick({R.id.navBack, R.id.btn_State, R.id.searchBtn, R.id.startDataBtn, R.id.endDataBtn, R.id.bt_NoConfirm, R.id.bt_Confirm})
    public void onViewClicked(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.btn_State:
                showStateSelector();
                break;
            case R.id.searchBtn:
                // Searches only when DateUtils.isNotAfter accepts the start and end texts;
                // otherwise a toast is shown and nothing is queried.
                if (!DateUtils.isNotAfter(startDataBtn.getText().toString(), endDataBtn.getText().toString())) {
                    showToast("开始日期不能大于结束日期！");
                } else {
                    loadInventories();
                }
                break;
            case R.id.startDataBtn:
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based like Calendar.MONTH, so month is stored
                        // unchanged. Picking a date does not reload the list.
                        startCalendar.set(Calendar.YEAR, year);
                        // The button text is updated from the calendar, and queries read that
                        // text, not the calendar.
                        startCalendar.set(Calendar.MONTH, month);
                        startCalendar.set(Calendar.DATE, dayOfMonth);
                        startDataBtn.setText(DateUtils.format(startCalendar, DateUtils.DATE_FORMAT));
                    }
                }, startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE)).show();
                break;
            case R.id.endDataBtn:
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        endCalendar.set(Calendar.YEAR, year);
                        endCalendar.set(Calendar.MONTH, month);
                        endCalendar.set(Calendar.DATE, dayOfMonth);
                        // The end date, like the start date, only takes effect on the next search
                        // or tab switch.
                        endDataBtn.setText(DateUtils.format(endCalendar, DateUtils.DATE_FORMAT));
                    }
                }, endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE)).show();
                break;
            // Switching tabs resets nothing but confirmType, and it reloads at once with the
            // current state and dates.
            case R.id.bt_NoConfirm:
                confirmType = 1;
                setTabStyle(btNoConfirm,btConfirm);
                loadInventories();
                break;
            case R.id.bt_Confirm:
                confirmType = 2;
                setTabStyle(btConfirm,btNoConfirm);
                loadInventories();
                break;
        }
    }

    /**
     * Both tabs keep 16sp text; only color and the fake-bold paint mark the selected one.
     */
    private void setTabStyle(Button select,Button unselect){
        select.setTextColor(getResources().getColor(R.color.blue));
        select.setTextSize(16);
        select.getPaint().setFakeBoldText(true);
        unselect.setTextColor(getResources().getColor(R.color.gray));
        unselect.setTextSize(16);
        unselect.getPaint().setFakeBoldText(false);
    }

    private void loadInventories() {
        // Dates are sent as the button texts, which always hold the calendars formatted with
        // DATE_FORMAT.
        if (confirmType == 1)
            ((CheckInventoryPresenter) presenter).getNoConfirm(stateId, startDataBtn.getText().toString(), endDataBtn.getText().toString());
        else
            ((CheckInventoryPresenter) presenter).getHadConfirmed(stateId, startDataBtn.getText().toString(), endDataBtn.getText().toString());
    }

    /**
     * Each ID equals the item's position, which setState relies on when it uses an ID as an index.
     */
    private void initStates() {
        stateItems.add(new DicDataItem(0, "全部"));
        stateItems.add(new DicDataItem(1, "动销"));
        stateItems.add(new DicDataItem(2, "非动销"));
    }

    /**
     * Uses id as both the filter value and the index into stateItems; for example, 2 sets the
     * third label and queries with state 2.
     */
    private void setState(int id) {
        stateId = id;
        btnState.setText(stateItems.get(id).getName());
        loadInventories();
    }

    private void showStateSelector() {
        SelectorDialog<DicDataItem> picker = new SelectorDialog<DicDataItem>(this, R.color.blue, "请选择是否动销", "Name", stateItems, new SelectorDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                // Position and ID are the same here, so setState finds the chosen item's label and
                // reloads the list.
                stateId = stateItems.get(position).getID();
                setState(stateId);
            }
        });
        picker.show();
    }
}
