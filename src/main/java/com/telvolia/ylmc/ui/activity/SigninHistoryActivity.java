/*
 * Shows one month of sign-in history as calendar marks and as three day counters: signed in, not
 * signed in, and rest. Each load zeroes and shows the counters first, then asks
 * WorkingSchedulePresenter for the per-day work classification. onSuccess with tag 1462 turns each
 * returned day into a mark and a count. currentMonth is the shared state: initData sets it from
 * the subtitle, the month arrows move it, onResume reloads it, and onSuccess replaces it with the
 * month of the first result.
 */
package com.telvolia.ylmc.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.mcsappframework.entity.CalendarItem;
import com.telvolia.mcsappframework.widget.calendar.CustomCalendar;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.attendance.WorkingSchedulePresenter;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.ui.view.ValueView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 签到历史
 */
public class SigninHistoryActivity extends BaseActivity implements ValueView {

    /**
     * Holds "yyyy-MM" after initData or any result, and "yyyy-MM-01" after a month arrow. Readers
     * trim it with substring(0, 7) or pass it to DateUtils.addMonths.
     */
    private String currentMonth;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(R.id.cal)
    CustomCalendar cal;
    @BindView(R.id.tv_signinCount)
    TextView tvSigninCount;
    @BindView(R.id.tv_restCount)
    TextView tvRestCount;
    @BindView(R.id.tv_unSigninCount)
    TextView tvUnSigninCount;
    private int signinCount = 0;
    private int unsigninCount = 0;
    private int restCount = 0;

    private ArrayList<WorkingScheduleDetail> scheduleDetails;
    private ArrayList<CalendarItem> calendarItems;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Both lists are created here, so onSuccess, which clears them, relies on createPresenter
     * having run first.
     */
    protected WorkingSchedulePresenter newPresenter() {
        scheduleDetails = new ArrayList<>();
        calendarItems = new ArrayList<>();
        return new WorkingSchedulePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin_history;
    }

    @Override
    protected void initViews() {
        ((WorkingSchedulePresenter) presenter).loadEveryDayClassify(DateUtils.getCurrentDate(DateUtils.FORMAT_DATE));
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("签到记录");
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd EEEE");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        subTitle.setText(str);
        // The subtitle starts with the four-digit year, a dash and the two-digit month, so its
        // first seven characters are the month key.
        currentMonth = subTitle.getText().toString().substring(0, 7);
        showCounts();

        cal.setOnClickListener(new CustomCalendar.OnCalendarClickListener() {
            @Override
            public void onPreviousMonth() {
                // The counters are shown as zero while the new month loads.
                resetCounts();
                showCounts();
                // The shifted month gets "-01" appended, so the request names the first day of the
                // new month.
                String curMonth = DateUtils.addMonths(currentMonth, -1, DateUtils.FORMAT_MONTH) + "-01";
                currentMonth = curMonth;
                ((WorkingSchedulePresenter) presenter).loadEveryDayClassify(currentMonth);
            }

            @Override
            public void onNextMonth() {
                resetCounts();
                showCounts();
                String curMonth = DateUtils.addMonths(currentMonth, +1, DateUtils.FORMAT_MONTH) + "-01";
                currentMonth = curMonth;

                ((WorkingSchedulePresenter) presenter).loadEveryDayClassify(currentMonth);
            }

            @Override
            public void onDayClick(int day, String clickTime, CalendarItem calendarItem) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zeroes the counters on each resume and loads the shown month again to restore them.
        resetCounts();
        showCounts();
        ((WorkingSchedulePresenter) presenter).loadEveryDayClassify(currentMonth.substring(0, 7) + "-01");
    }

    @OnClick({R.id.funBtn, R.id.navBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.funBtn:
                openMainTab();
                break;
            case R.id.navBack:
                onBackPressed();
                break;
        }
    }

    /**
     * 签到次数统计
     */
    public void showCounts() {
        // Each counter is shown as the number followed by "天".
        tvSigninCount.setText(signinCount + "天");
        tvUnSigninCount.setText(unsigninCount + "天");
        tvRestCount.setText(restCount + "天");
    }

    /**
     * The only place the three counters go back to zero. Each result starts from here, so two
     * results in flight do not add up.
     */
    public void resetCounts() {
        signinCount = 0;
        unsigninCount = 0;
        restCount = 0;
    }

    @Override
    public void onSuccess(int tag, Object object) {
        switch (tag) {
            // Counters are zeroed again here, because resetCounts on a month change runs before
            // the result arrives and may not match this result.
            case 1462://获取每天的工作分类
                resetCounts();
                showCounts();
                // An empty or null result clears the calendar and leaves the counters at zero.
                if (object == null || ((ArrayList) object).size() == 0) {
                    // Cut to "yyyy-MM" because setMonthItems is always given that form, in the
                    // empty case and in the filled case below.
                    currentMonth = currentMonth.substring(0, 7);
                    cal.setMonthItems(currentMonth, new ArrayList<CalendarItem>());
                    return;
                }
                scheduleDetails.clear();
                calendarItems.clear();
                // The field now points at the presenter's list. calendarItems is kept and was just
                // cleared, so it holds only this month's marks.
                scheduleDetails = (ArrayList) object;
                // beginTime is read as year-month in characters 0–6 and the day in characters 8–9.
                // For example "07" parses to day 7.
                currentMonth = scheduleDetails.get(0).getBeginTime().substring(0, 7);
                for (int i = 0; i < scheduleDetails.size(); i++) {
                    WorkingScheduleDetail workingScheduleDetail = scheduleDetails.get(i);
                    CalendarItem calendarItem = null;
                    // Each entry falls in exactly one branch. Classify 9 is a rest day with code
                    // 101. Otherwise a non-zero actAttendance is a signed-in day with code 100.
                    // Everything else is not signed in, with code 102.
                    if (workingScheduleDetail.getClassify() == 9) {//休息分类
                        restCount++;
                        calendarItem = new CalendarItem(Integer.parseInt(scheduleDetails.get(i).getBeginTime().substring(8, 10)), 101);
                    } else if (workingScheduleDetail.getClassify() != 9 && workingScheduleDetail.getActAttendance() != 0) {
                        signinCount++;
                        calendarItem = new CalendarItem(Integer.parseInt(scheduleDetails.get(i).getBeginTime().substring(8, 10)), 100);
                    } else {
                        unsigninCount++;
                        calendarItem = new CalendarItem(Integer.parseInt(scheduleDetails.get(i).getBeginTime().substring(8, 10)), 102);
                    }
                    calendarItems.add(calendarItem);
                }
                // The marks go to the calendar first. The totals from the loop above are then
                // shown.
                cal.setMonthItems(currentMonth, calendarItems);
                showCounts();// 签到次数统计
                break;
        }

    }

}
