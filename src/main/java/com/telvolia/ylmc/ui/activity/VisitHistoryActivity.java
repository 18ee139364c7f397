/*
 * Shows the visits recorded on one day: the list starts at today's date, a date picker lets the
 * user choose another day, and the presenter's result arrives in onSuccess, which fills the
 * adapter and writes the visits and their items into SettingStore and LocalStore. Both stores are
 * emptied in initViews, and the calendar field remembers the last picked date so the picker
 * reopens on it.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.VisitHistoryAdapter;
import com.telvolia.ylmc.cache.SettingStore;
import com.telvolia.ylmc.cache.LocalStore;
import com.telvolia.ylmc.presenter2.VisitWorkListPresenter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.ui.view.ValueView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 拜访工作
 */
public class VisitHistoryActivity extends BaseActivity implements ValueView {
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.tv_Date)
    TextView tvDate;
    /**
     * Created in onViewsReady at the current time; onDateSet overwrites its date fields, including
     * when the picked date is then rejected.
     */
    private Calendar calendar;
    private VisitHistoryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vst__history;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete presenter type, which onViewsReady and onDateSet cast presenter back to
     * when calling loadVisitWorks.
     */
    protected VisitWorkListPresenter newPresenter() {
        return new VisitWorkListPresenter(this);
    }

    @Override
    protected void initViews() {
        // Both caches are cleared here; only a non-empty result in onSuccess writes them again.
        SettingStore.getInstance().clear();
        LocalStore.getInstance().clear();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        String subTitle = getString(R.string.visit) + "/" + "拜访记录";
        ((TextView) findViewById(R.id.subTitle)).setText(subTitle);
        rc.setHasFixedSize(true);
        rc.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void onViewsReady() {
        calendar = Calendar.getInstance();
        adapter = new VisitHistoryAdapter();
        rc.setAdapter(adapter);
        // The label is filled first and its text is then sent as the query, so the loaded list
        // matches the date on screen.
        tvDate.setText(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT));
        ((VisitWorkListPresenter) presenter).loadVisitWorks(tvDate.getText().toString());
    }

    @OnClick({R.id.navBack, R.id.tv_Date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.tv_Date:
                new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        String dV_date = DateUtils.format(calendar, DateUtils.DATE_FORMAT);
                        String currentDate = DateUtils.getCurrentDate(DateUtils.DATE_FORMAT);
                        // A positive day count from today to the picked date means a future day:
                        // picking tomorrow gives 1 and only a dialog appears, leaving the label
                        // and list as they were; picking today gives 0 and reloads.
                        if (DateUtils.daysBetween(currentDate, dV_date, DateUtils.DATE_FORMAT) > 0) {
                            new ConfirmDialog(VisitHistoryActivity.this, "提示", "还未到" + dV_date).show();
                        } else {
                            tvDate.setText(dV_date);
                            ((VisitWorkListPresenter) presenter).loadVisitWorks(dV_date);
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    @Override
    public void onSuccess(int what, Object data) {
        switch (what) {
            // Only this result code is handled; any other code is ignored.
            case 0x580:
                //读取拜访历史
                ArrayList<VisitWork> lst = (ArrayList<VisitWork>) data;
                // A null or empty list clears the rows and shows a toast, and neither store is
                // written.
                if (lst == null || lst.size() == 0) {
                    adapter.clearData();
                    showToast("该日无记录");
                } else {
                    adapter.setData(lst);
                    SettingStore.getInstance().saveVisitWorks(lst);
                    for (VisitWork v : lst) {
                        // Each item is stamped with its parent visit's GUID before it is saved, so
                        // items read back from LocalStore can be matched to their visit.
                        for (VisitWorkItem item : v.getItems()) {
                            item.setVisitGUID(v.getGUID());
                            LocalStore.getInstance().saveVisitWorkItem(item);
                        }
                    }
                }
                break;
        }
    }
}
