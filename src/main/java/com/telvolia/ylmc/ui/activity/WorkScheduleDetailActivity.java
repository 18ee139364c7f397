/*
 * Shows the working-schedule detail items carried in the launching Intent and lets the user
 * reassign each item's type. A row tap from WorkScheduleDetailAdapter opens one shared
 * SelectorDialog, which rewrites the tapped item's type and its begin and end times in place and
 * then hands the list back to the adapter. OK asks the presenter to save the schedule and Back
 * asks it to delete it. onSuccess reacts to the numbered presenter replies by chaining a submit or
 * closing the screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.WorkScheduleDetailAdapter;
import com.telvolia.ylmc.cache.ScheduleTypeManager;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;
import com.telvolia.ylmc.model.entity.WorkingSchedule;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.attendance.WorkingSchedulePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;

public class WorkScheduleDetailActivity extends BaseActivity implements WorkScheduleDetailAdapter.TypeClickListener, ValueView {
    /**
     * Row index of the last type tap. The selector callback reads it at selection time, so the one
     * cached dialog edits the row tapped most recently.
     */
    private int clickedPosition;
    private SelectorDialog typeDialog;
    private WorkingSchedule schedule;
    private WorkScheduleDetailAdapter adapter;
    private ArrayList<WorkingScheduleDetail> scheduleDetails;
    private WorkingScheduleDetail selectedDetail;
    private WorkScheduleTpye selectedType;

    /**
     * Extra key shared by newIntent and initViews; the schedule is read back with
     * getSerializableExtra, so both must use this key.
     */
    private static String scheduleKey = "WorkingSchedule";

    public static Intent newIntent(Context context, WorkingSchedule schedule) {
        Intent intent = new Intent(context, WorkScheduleDetailActivity.class);
        intent.putExtra(scheduleKey, schedule);
        return intent;
    }

    @BindView(R.id.rc)
    RecyclerView rc;

    @Override
    protected BasePresenter createPresenter() {
        return getActivity();
    }

    /**
     * Builds the presenter for createPresenter despite its name. The presenter field is cast back
     * to WorkingSchedulePresenter elsewhere, so this must return that type.
     */
    protected WorkingSchedulePresenter getActivity() {
        return new WorkingSchedulePresenter(this);
    }

    @Override
    protected void initViews() {
        this.schedule = (WorkingSchedule) getIntent().getSerializableExtra(scheduleKey);
        // Without a schedule the screen stays open behind an error dialog, scheduleDetails stays
        // null, and onBackPressed falls through to the default Back.
        if (schedule == null) {
            new ConfirmDialog(this, "提示", "数据错误！请刷新重试").show();
            return;
        }
        this.scheduleDetails = schedule.getItems();
    }

    @Override
    protected void initData() {
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText("排班设置/类型");
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        adapter = new WorkScheduleDetailAdapter();
        // The selector callback edits this same list and passes it to setDetails again after each
        // change.
        adapter.setDetails(scheduleDetails);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onSuccess(int what, Object msg) {
        // Each case is one presenter reply code. A reply counts as success only when its text
        // equals the ReturnInfo string resource.
        switch (what) {
            case 1458:
                hideLoading();
                if (getString(R.string.ReturnInfo).equals(msg.toString())) {
                    finish();
                } else {
                    new ConfirmDialog(this, "提示", "发生错误，保存后退出，可调整排班").show();
                }
                break;
            case 1460:
                // A successful 1460 reply does not close the screen; it starts the submit and
                // shows a loading dialog that the 1458 and 1461 cases hide.
                if (getString(R.string.ReturnInfo).equals(msg.toString())) {
                    showLoading("正在提交", false);
                    ((WorkingSchedulePresenter) presenter).submitSchedule(schedule.getID());
                }
                break;
            case 1461:
                hideLoading();
                if (getString(R.string.ReturnInfo).equals(msg.toString())) {
                    showToast(getString(R.string.success));
                    // Result code 200 is set only on this path. A failed 1461 reply only hides the
                    // loading dialog.
                    setResult(200);
                    finish();
                }
                break;
        }

    }

    @Override
    public void onTypeClick(View view, int position) {
        this.clickedPosition = position;
        showTypeSelector();
    }

    private void showTypeSelector() {
        // The dialog and its type list are built once, on the first tap, from ScheduleTypeManager;
        // later taps reuse both.
        if (typeDialog == null) {
            ArrayList<WorkScheduleTpye> types = ScheduleTypeManager.getInstance().getTypes();
            typeDialog = new SelectorDialog<WorkScheduleTpye>(this, R.color.colorAccent
                    , getString(R.string.selector), "Type", types, new SelectorDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(int position) {
                    selectedDetail = scheduleDetails.get(clickedPosition);
                    selectedType = types.get(position);
                    selectedDetail.setClassify(selectedType.getTypeId());
                    selectedDetail.setClassifyName(selectedType.getType());
                    // Keeps the first 11 characters of the stored time and appends the type's duty
                    // time plus seconds, so an on-duty time of 08:30 gives a begin time ending in
                    // 08:30:00. A stored time shorter than 11 characters makes substring throw.
                    selectedDetail.setBeginTime(selectedDetail.getBeginTime().substring(0, 11) + selectedType.getOnDutyTime() + ":00");
                    selectedDetail.setEndTime(selectedDetail.getEndTime().substring(0, 11) + selectedType.getOffDutyTime() + ":00");
                    adapter.setDetails(scheduleDetails);
                    typeDialog.dismiss();
                }

            });
        }
        typeDialog.show();
    }

    @OnClick({R.id.navBack, R.id.btn_OK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            // Saving leaves the screen open; it closes only from onSuccess.
            case R.id.btn_OK:
                ((WorkingSchedulePresenter) presenter).saveSchedule(schedule);
                break;
        }
    }

    /**
     * Calls super only when no schedule was passed; otherwise Back and navBack never finish the
     * activity here. Closing is left to a presenter reply handled in onMessage.
     */
    @Override
    public void onBackPressed() {
        if (schedule == null) {
            super.onBackPressed();
            return;
        }
        ((WorkingSchedulePresenter) presenter).deleteSchedule(schedule.getID());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_schedule_detail;
    }
}
