/*
 * Shows the logged-in staff member's work schedule as a month calendar and lets them add a
 * schedule for the coming week. Presenter replies come back through onSuccess, keyed by request
 * code. Code 1462 fills the calendar with one marker per day, 1460 answers a save, and 1459
 * returns the saved schedule, which is then opened in a detail screen. Tapping a day opens the
 * adjustment screen for that day's entry. A result code of 200 from a child screen reloads the
 * shown month. The add-week dialog is built once in initData, and its two date fields feed both
 * the save and the follow-up query.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.entity.CalendarItem;
import com.telvolia.mcsappframework.widget.calendar.CustomCalendar;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ScheduleTypeManager;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;
import com.telvolia.ylmc.model.entity.WorkingSchedule;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.attendance.WorkingSchedulePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ValueView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WorkScheduleActivity extends BaseActivity implements View.OnClickListener, ValueView {

    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(R.id.cal)
    CustomCalendar cal;

    private AlertDialog dialog;
    private TextView beginDateView;
    private TextView endDateView;
    private Button cancelButton;
    private Button addButton;
    private TextView titleView;

    /**
     * buildAddWeekDialog moves this forward to the end of next week, so after setup it no longer
     * holds the current time.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Schedule built by the dialog's add button; a new one replaces it on every press.
     */
    private WorkingSchedule schedule;
    /**
     * Entries of the month being shown. onDayClick matches taps against them by day of month, and
     * onSuccess replaces the list whenever month data arrives.
     */
    private ArrayList<WorkingScheduleDetail> details;
    private ArrayList<WorkingSchedule> schedules;
    /**
     * Calendar markers rebuilt from details, one per entry, each holding the entry's day of month
     * and classify id.
     */
    private ArrayList<CalendarItem> calendarItems;
    /**
     * Month being shown, kept either as yyyy-MM or, after a month switch, as yyyy-MM-01. Both
     * forms are sent to the presenter, and onSuccess trims it back to its first seven characters.
     */
    private String month;
    /**
     * Request code for the child screens, and also the result code compared in onActivityResult;
     * WorkScheduleAdjustmentActivity returns 200 after a successful update.
     */
    private int adjustRequestCode = 200;
    /**
     * Read from AppCache under key ui; the add button takes the staff and client fields from it.
     */
    private LoginUser loginUser;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected WorkingSchedulePresenter newPresenter() {
        return new WorkingSchedulePresenter(this);
    }


    /**
     * Requests today's per-day classifications at once; the reply arrives as code 1462 in
     * onSuccess.
     */
    @Override
    protected void initViews() {
        ((WorkingSchedulePresenter) presenter).loadEveryDayClassify(DateUtils.getCurrentDate(DateUtils.DATE_PATTERN));
        schedules = new ArrayList<>();
        loginUser = (LoginUser) AppCache.getInstance().get("ui");
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("我的排班");
        ((TextView) findViewById(R.id.funBtn)).setText("设置");
        // The subtitle shows today's date followed by the weekday name, and its first seven
        // characters (yyyy-MM) become the starting month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd EEEE");
        Date date = new Date(System.currentTimeMillis());
        subTitle.setText(format.format(date));
        month = subTitle.getText().toString().substring(0, 7);
        // Built here so the dialog's begin and end dates are filled before the add button can show
        // it.
        buildAddWeekDialog();
        cal.setOnClickListener(new CustomCalendar.OnCalendarClickListener() {
            @Override
            public void onPreviousMonth() {
                // Shifts the month by one and asks for its entries; the calendar is redrawn only
                // when the 1462 reply arrives.
                month = DateUtils.addMonths(month, -1, DateUtils.MONTH_PATTERN) + "-01";
                ((WorkingSchedulePresenter) presenter).loadEveryDayClassify(month);
            }

            @Override
            public void onNextMonth() {
                month = DateUtils.addMonths(month, 1, DateUtils.MONTH_PATTERN) + "-01";
                ((WorkingSchedulePresenter) presenter).loadEveryDayClassify(month);
            }

            @Override
            public void onDayClick(int day, String titleDate, CalendarItem item) {
                // beginTime starts with yyyy-MM-dd, so characters 8 to 10 are the day of month; a
                // day part of 07 matches day 7. Only the first matching entry is opened, and a day
                // without an entry opens nothing.
                for (WorkingScheduleDetail d : details) {
                    if (day == Integer.parseInt(d.getBeginTime().substring(8, 10))) {
                        Intent intent = WorkScheduleAdjustmentActivity.createIntent(WorkScheduleActivity.this, d, OperationType.UPDATE.getCode());
                        startActivityForResult(intent, adjustRequestCode);
                        break;
                    }
                }
                Log.w("","点击了日期:"+titleDate);
            }
        });
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        calendarItems = new ArrayList<>();
        details = new ArrayList<>();
    }

    /**
     * btn shows the add-week dialog prepared in initData; funBtn opens the schedule type settings
     * screen.
     */
    @OnClick({R.id.btn, R.id.funBtn, R.id.navBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.btn:
                dialog.show();
                break;
            case R.id.funBtn:
                startPage(WorkScheduleConfigActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the add-week dialog and fills its two read-only date fields with the Monday and
     * Sunday of the next week, moving the calendar field forward as it goes.
     */
    private void buildAddWeekDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_workingschedule, null);
        beginDateView = (TextView) view.findViewById(R.id.dialog_BeginDate);
        endDateView = (TextView) view.findViewById(R.id.dialog_EndDate);
        cancelButton = (Button) view.findViewById(R.id.bt_dialogcancel);
        addButton = (Button) view.findViewById(R.id.bt_dialogadd);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText("新增一周排班");
        beginDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so after adding 1 the
        // value 2 means Sunday.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) + 1;//得到一周的中的第几天
        if (dayOfWeek == 2) {//如果现在是周日
            // On a Sunday the calendar first steps back to Saturday. With a week that starts on
            // Sunday, the next steps then land on tomorrow's Monday rather than the Monday a week
            // later.
            calendar.add(Calendar.DATE, -1);
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) + 1;//得到一周的中的第几天
        }
        if (dayOfWeek != 1) {
            // Moves into the following week. From a Wednesday this reaches the Wednesday after,
            // and setting Monday below then gives the coming Monday.
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
        }
        calendar.set(Calendar.DAY_OF_WEEK, 2);
        beginDateView.setText(DateUtils.format(calendar, DateUtils.DATE_PATTERN));
        // One more week and then Sunday gives, in a Sunday-first week, the Sunday six days after
        // the chosen Monday, so the range covers seven days.
        calendar.add(Calendar.WEEK_OF_MONTH, 1);
        calendar.set(Calendar.DAY_OF_WEEK, 1);
        endDateView.setText(DateUtils.format(calendar, DateUtils.DATE_PATTERN));
        builder.setView(view);
        dialog = builder.create();
    }

    /**
     * Handles the dialog's own views, which buildAddWeekDialog wires to this activity as their
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_dialogcancel:
                dialog.cancel();
                break;
            case R.id.bt_dialogadd:
                // Creates a schedule in state 1 for the logged-in staff member over the dialog's
                // date range, then adds one detail per day.
                schedule = new WorkingSchedule();
                schedule.setRelateStaff(loginUser.getStaffID());
                schedule.setRelateStaffName(loginUser.getStaffName());
                schedule.setBeginDate(beginDateView.getText().toString());
                schedule.setEndDate(endDateView.getText().toString());
                schedule.setState(1);
                schedule.setStateName("未提交");
                Calendar calendar = DateUtils.parseCalendar(beginDateView.getText().toString(), DateUtils.DATE_PATTERN);
                // Every day gets the first type from ScheduleTypeManager, so the type list must
                // not be empty.
                ArrayList<WorkScheduleTpye> tpypes = ScheduleTypeManager.getInstance().getTypes();
                // isNotAfter keeps the end date inclusive, so a Monday-to-Sunday range yields
                // seven details.
                while (DateUtils.isNotAfter(DateUtils.format(calendar), endDateView.getText().toString())) {
                    WorkingScheduleDetail detail = new WorkingScheduleDetail();
                    detail.setClassify(tpypes.get(0).getTypeId());
                    detail.setClassifyName(tpypes.get(0).getType());
                    // Each time string is the day's date, a space, and the type's on-duty or
                    // off-duty time.
                    detail.setBeginTime(DateUtils.format(calendar, DateUtils.DATE_PATTERN) + " " + tpypes.get(0).getOnDutyTime());
                    detail.setEndTime(DateUtils.format(calendar, DateUtils.DATE_PATTERN) + " " + tpypes.get(0).getOffDutyTime());
                    detail.setClient(loginUser.getClientID());
                    detail.setClientName(loginUser.getClientName());
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    schedule.getItems().add(detail);
                }
                ((WorkingSchedulePresenter) presenter).saveSchedule(schedule);
                break;
            case R.id.dialog_BeginDate:
            case R.id.dialog_EndDate:
                // The range is fixed by buildAddWeekDialog, so tapping a date field only shows a
                // toast saying the dates cannot be changed.
                showToast("日期不可更改");
                break;
        }
    }

    /**
     * Dispatches presenter replies by request code; other codes are ignored.
     */
    @Override
    public void onSuccess(int what, Object data) {
        switch (what) {
            case 1460://编辑排班的提交
                // Only a reply equal to the ReturnInfo string counts as a successful save. The new
                // schedule is then queried back by the dialog's dates, and the 1459 reply opens
                // it. The dialog closes either way.
                if (getString(R.string.ReturnInfo).equals(data.toString())) {
                    showLoading("正在初始化此次排班", false);
                    ((WorkingSchedulePresenter) presenter).loadScheduleByStaff(beginDateView.getText().toString(), endDateView.getText().toString());
                }
                dialog.cancel();
                break;
            case 1459://查询排班
                hideLoading();
                schedules = (ArrayList<WorkingSchedule>) data;
                // Opens the first schedule of the reply with the same request code, so a 200
                // result from the detail screen also reloads the month.
                startActivityForResult(WorkScheduleDetailActivity.newIntent(this, schedules.get(0)), adjustRequestCode);
                break;
            case 1462://每日排班
                ArrayList<WorkingScheduleDetail> details = (ArrayList<WorkingScheduleDetail>) data;
                // A null or empty reply clears the calendar for the current month instead of
                // leaving the previous month's markers.
                if (details != null && details.size() != 0) {
                    this.details.clear();
                    this.calendarItems.clear();
                    this.details = details;
                    // The month is taken from the reply's first entry, so the calendar shows the
                    // month the data belongs to.
                    month = this.details.get(0).getBeginTime().substring(0, 7);
                    CalendarItem item;
                    for (int i = 0; i < this.details.size(); i++) {
                        // Each marker pairs the entry's day of month (characters 8 to 10 of
                        // beginTime) with its classify id.
                        item = new CalendarItem(Integer.parseInt(this.details.get(i).getBeginTime().substring(8, 10)), this.details.get(i).getClassify());
                        calendarItems.add(item);
                    }
                    cal.setMonthItems(month, calendarItems);
                }else {
                    // Trims a yyyy-MM-01 value back to yyyy-MM for the calendar.
                    month = month.substring(0, 7);
                    this.details.clear();
                    cal.setMonthItems(month, new ArrayList<CalendarItem>());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code, so any child screen returning 200
        // reloads the month's entries.
        if (resultCode == adjustRequestCode) {
            ((WorkingSchedulePresenter) presenter).loadEveryDayClassify(month);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_schedule;
    }
}
