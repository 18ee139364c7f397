/*
 * Lets the user change the shift type of a single schedule entry passed in through createIntent.
 * initViews reads the entry from the intent, and initData shows its date, time and type in both
 * old and current fields. Picking a type edits the entry in place, and the OK button sends it to
 * the presenter. A successful reply (code 1463) sets result 200 and closes the screen, which makes
 * WorkScheduleActivity reload its month.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ScheduleTypeManager;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.attendance.WorkingSchedulePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;

public class WorkScheduleAdjustmentActivity extends BaseActivity implements ValueView {
    @BindView(R.id.tv_curType)
    TextView tvCurType;
    @BindView(R.id.tv_curTime)
    TextView tvcurTime;

    /**
     * Entry being edited, taken from the intent and changed in place by the type selector before
     * it is submitted.
     */
    private WorkingScheduleDetail detail;
    /**
     * Created on the first tap on the type field and reused afterwards.
     */
    private SelectorDialog typeDialog;
    /**
     * Extra key shared by createIntent and initViews.
     */
    private static String detailExtraKey = "WorkingScheduleDetail";

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The detail travels as a serializable extra read back in initViews; from is stored under
     * isFrom, and WorkScheduleActivity passes OperationType.UPDATE's code.
     */
    public static Intent createIntent(Context context, WorkingScheduleDetail detail, int from) {
        Intent intent = new Intent(context, WorkScheduleAdjustmentActivity.class);
        intent.putExtra(detailExtraKey, detail);
        intent.putExtra("isFrom", from);
        return intent;
    }

    protected WorkingSchedulePresenter newPresenter() {
        return new WorkingSchedulePresenter(this);
    }

    @Override
    protected void initViews() {
        detail = (WorkingScheduleDetail) getIntent().getSerializableExtra(detailExtraKey);
        if (detail == null) {
            detail = new WorkingScheduleDetail();
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    /**
     * Times are cut by position: characters 0 to 10 are yyyy-MM-dd and 11 to 16 are HH:mm. This
     * works whether index 10 holds a space or a T.
     */
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("调整排班");
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        ((TextView) findViewById(R.id.tv_oldDate)).setText(detail.getBeginTime().substring(0, 10));
        ((TextView) findViewById(R.id.tv_oldTime)).setText(detail.getBeginTime().substring(11, 16) + "~" + detail.getEndTime().substring(11, 16));
        ((TextView) findViewById(R.id.tv_curDate)).setText(detail.getBeginTime().substring(0, 10));
        ((TextView) findViewById(R.id.tv_oldType)).setText(detail.getClassifyName());
        // The current type starts out equal to the old one until a new type is picked.
        tvCurType.setText(detail.getClassifyName());
    }

    @OnClick({R.id.tv_curType, R.id.navBack, R.id.funBtn, R.id.btn_OK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                openMainTab();
                break;
            case R.id.tv_curType:
                // The type can change only when daysBetween from today to the entry's date is
                // positive; otherwise a toast says only days after today can be adjusted.
                if (DateUtils.daysBetween(DateUtils.getCurrentDate(DateUtils.DATE_PATTERN), detail.getBeginTime().substring(0, 10), DateUtils.DATE_PATTERN) > 0) {
                    showTypeSelector();
                } else {
                    showToast("只能调整今天以后的排班");
                }
                break;
            // Submits the entry as edited so far, unchanged if no type was picked; the reply
            // arrives as code 1463.
            case R.id.btn_OK:
                ((WorkingSchedulePresenter) presenter).updateScheduleItem(detail);
                break;
            default:
                break;
        }
    }

    private void showTypeSelector() {
        if (typeDialog == null) {
            // The listener captures this list, so selection positions index into the same list the
            // dialog shows.
            ArrayList<WorkScheduleTpye> tpypes = ScheduleTypeManager.getInstance().getTypes();
            typeDialog = new SelectorDialog<>(this,
                    R.color.colorAccent,
                    getString(R.string.selector),
                    "Type",
                    tpypes, new SelectorDialog.OnItemSelectListener() {
                @Override
                public void onItemSelect(int position) {
                    final WorkScheduleTpye tpye = tpypes.get(position);
                    tvCurType.setText(tpye.getType());
                    detail.setClassify(tpye.getTypeId());
                    detail.setClassifyName(tpye.getType());
                    // Keeps the original date and rebuilds the time as date, T, the type's time
                    // and :00 seconds; an on-duty time of 08:30 gives dateT08:30:00.
                    detail.setBeginTime(detail.getBeginTime().substring(0, 10) + "T" + tpye.getOnDutyTime() + ":00");
                    detail.setEndTime(detail.getEndTime().substring(0, 10) + "T" + tpye.getOffDutyTime() + ":00");
                    tvcurTime.setText(tpye.getOnDutyTime() + "~" + tpye.getOffDutyTime());
                    typeDialog.dismiss();
                }
            });
        }
        typeDialog.show();
    }

    @Override
    public void onSuccess(int what, Object data) {
        switch (what) {
            case 1463:
                // Only a reply equal to the ReturnInfo string counts as success; any other reply
                // leaves the screen open without a message.
                if (data.equals(getString(R.string.ReturnInfo))) {
                    showToast(getString(R.string.success));
                    // 200 is the value WorkScheduleActivity compares in onActivityResult before
                    // reloading its calendar.
                    setResult(200);
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_schedule_adjustment;
    }
}
