/*
 * Drives today's attendance screen: a map of the current position, the day's scheduled on-duty and
 * off-duty times, the recorded sign-in and sign-out times, and one button that uploads either a
 * sign-in or a sign-out. Once the views are ready, it binds LocationService and asks the
 * AttendancePresenter for dictionary data, today's schedule, the open attendance record and
 * today's attendance list. Results come back through onResult, keyed by request code and in no
 * fixed order. Fields such as attendance, scheduleId, location and the four time strings are
 * filled by those callbacks and read by uploadAttendance and updateDutyStates. Duty states are
 * worked out only when both the schedule and the attendance list are in, by whichever of the two
 * arrives second.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.component.LocationView;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Attendance;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.WorkingScheduleDetail;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.attendance.AttendancePresenter;
import com.telvolia.ylmc.service.LocationService;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ResultView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity implements ResultView {

    @BindView(R.id.V_location)
    LocationView VLocation;
    @BindView(R.id.cv_work)
    CircleView cvWork;
    @BindView(R.id.tv_on_duty_state)
    TextView tvOnDutyState;
    @BindView(R.id.tv_signin)
    TextView tvSignin;
    @BindView(R.id.tv_off_duty_state)
    TextView tvOffDutyState;
    @BindView(R.id.tv_signout)
    TextView tvSignout;

    /**
     * Null means no open record, so the next upload is a sign-in; non-null means the next upload
     * is a sign-out on this same object. It is set or cleared by result 1451.
     */
    private Attendance attendance;
    private LoginUser loginUser;
    /**
     * Comes from result 1452 and stays 0 if no schedule arrived; it is sent with every upload
     * either way.
     */
    private int scheduleId = 0; // 排班表Id
    /**
     * Rounded metres between the client's stored position and the latest fix from the service;
     * written by the service listener.
     */
    int distance = 0;
    int flag = 0;
    /**
     * Output buffer for AMapLocation.distanceBetween, which writes the distance into element 0.
     */
    float[] floats = new float[1];
    private LocationService locationService;
    /**
     * Holds bindService's return value, so onDestroy only calls unbindService for a bind that was
     * accepted.
     */
    private boolean locationServiceBound;
    /**
     * Latest fix from either the map view listener or the service listener, whichever reported
     * last. It is null until the first fix, and while null it blocks uploads.
     */
    private AMapLocation location;
    /**
     * These four hold HH:mm times and stay empty until their result arrives; onResult checks the
     * other pair for emptiness to know whether the other request has answered yet.
     */
    private String onDutyTime = "";
    private String offDutyTime = "";
    private String signInTime = "";
    private String signOutTime = "";
    @BindView(R.id.tv_on_duty)
    TextView tvOnDuty;
    @BindView(R.id.tv_off_duty)
    TextView tvOffDuty;
    /**
     * Set in initData and read by loadToday, so it must be assigned before the loads start.
     */
    private Date date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Other methods cast presenter to AttendancePresenter, so an override of newPresenter must
        // keep returning that type.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LocationView gets the activity lifecycle passed in by hand: create here, then save,
        // resume, pause and destroy in the matching overrides.
        VLocation.setUpMap(savedInstanceState);
    }

    protected AttendancePresenter newPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        VLocation.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews() {
        // Read from preferences under the key "ui"; onViewsReady dereferences it at once, so a
        // missing entry fails there.
        loginUser = (LoginUser) SignInActivity.this.preferences.get("ui");
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("考勤");
        ((Button) findViewById(R.id.funBtn)).setText(R.string.home);
        // EEEE gives the full weekday name in the default locale, shown after the date in the
        // subtitle.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd EEEE");
        date = new Date(System.currentTimeMillis()); // 获取当前时间
        ((TextView) findViewById(R.id.subTitle)).setText(format.format(date));
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);

    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();

        // A zero latitude or longitude counts as the client having no stored position; the dialog
        // only warns, and the rest of setup still runs.
        if (loginUser.getLatitude() == 0 || loginUser.getLongitude() == 0)//客户经纬度没有定位
        {
            //弹出对话框提示客户没有定位
            showLocationNotReadyDialog(loginUser.getClientName());
        }
        //设置地图定位监听事件
        VLocation.setOnLocationChangedListener(new ValueCallback2<Void, AMapLocation>() {
            @Override
            public Void call(AMapLocation location) {
                SignInActivity.this.location = location;

                return null;
            }
        });
        // Binding completes asynchronously, so the first fix may still come from the map listener
        // above.
        bindLocationService();

        ((AttendancePresenter) presenter).getDicData("");

        // Also called after each successful upload, so the button, the times and the states all
        // reflect the new record.
        loadToday();//加载数据 是否签到,获取排班信息, 考勤记录
    }

    @Override
    protected void onResume() {
        super.onResume();

        VLocation.onResume();
    }

    public void loadToday() {
        ((AttendancePresenter) presenter).loadTodaySchedule();
        ((AttendancePresenter) presenter).loadWorkingAttendance();
        // The same day is passed as both start and end, so the list covers today only.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
        ((AttendancePresenter) presenter).loadAttendanceList(day, day);
    }

    @Override
    protected void onPause() {
        super.onPause();

        VLocation.onPause();
        VLocation.deactivate();
    }

    @OnClick({R.id.btn_history, R.id.btn_schedule, R.id.cv_work, R.id.funBtn, R.id.navBack, R.id.subFunBtn, R.id.tv_reSignin, R.id.tv_reSingnOut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_history:
                startPage(SigninHistoryActivity.class);
                break;
            case R.id.btn_schedule:
                startPage(WorkScheduleActivity.class);
                break;
            case R.id.cv_work:
                // The button label picks the action: the sign-out label asks for confirmation
                // first, and any other label uploads at once. The label is set in the 1451 branch
                // together with attendance, so it tracks whether a record is open.
                if ("下班签退".equals(cvWork.getText().toString())) {
                    DialogUtils.showConfirmDialog(SignInActivity.this, "是否确定下班？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            uploadAttendance();
                        }
                    });
                } else {
                    uploadAttendance();
                }
                break;

            case R.id.funBtn:
                openMainTab();
                break;

            case R.id.navBack:
                onBackPressed();
                break;

            default:
        }
    }


    /**
     * 上传签到或签退
     */
    private void uploadAttendance() {
        // Without a fix there is no position to stamp on the record, so the user is asked to turn
        // on GPS or network and nothing is sent.
        if (location == null) {
            DialogUtils.showMessage("未能定位成功，请打开GPS或网络");
            return;
        }

        // A new record is a sign-in carrying classify 1 plus the start time and place; an existing
        // record gets the end time and place added and is sent again as the sign-out.
        if (attendance == null) {
            attendance = new Attendance();
            attendance.setClassify(1); // 上班或下班 ： 1为上班
            attendance.setBeginTime(DateUtils.getCurrentDate(DateUtils.FORMAT_DATE_TIME));
            attendance.setLongitude(location.getLongitude());
            attendance.setLatitude(location.getLatitude());
            attendance.setAddress(location.getAddress());
        } else {
            attendance.setEndTime(DateUtils.getCurrentDate(DateUtils.FORMAT_DATE_TIME));
            attendance.setEndWorkLatitude(location.getLatitude());
            attendance.setEndWorkLongitude(location.getLongitude());
            attendance.setEndAddress(location.getAddress());
        }
        // Set on both paths, so a schedule that loaded after the record was created still goes out
        // with it.
        attendance.setSchedule(scheduleId);

        ((AttendancePresenter) presenter).uploadAttendance(attendance); // 上传签到或签退数据
    }

    @Override
    public void onResult(int requestCode, Object object) {
        switch (requestCode) {
            case 1457:
                // Only the first record in the list is shown.
                if (object != null && ((ArrayList)object).size() != 0) {
                    ArrayList<Attendance> attendances = (ArrayList<Attendance>) object;
                    Attendance a = attendances.get(0);
                    // Takes characters 11 to 15 of the timestamp; for a value laid out as a
                    // ten-character date, a separator and then the time, that is the HH:mm part. A
                    // shorter string throws here.
                    String substring = a.getBeginTime().substring(11, 16);
                    signInTime = substring;
                    String substring1 = a.getEndTime().substring(11, 16);
                    signOutTime = substring1;
                    // A time carrying the placeholder date string is treated as unset and shown
                    // with dashes, yet its HH:mm still goes into signInTime or signOutTime for
                    // updateDutyStates.
                    if (a.getBeginTime().contains("1900-01-01")) {
                        tvSignin.setText("--:-- 签到");
                    } else {
                        tvSignin.setText(substring + " 签到");
                    }
                    if (a.getEndTime().contains("1900-01-01")) {
                        tvSignout.setText("--:-- 签退");
                    } else {
                        tvSignout.setText(substring1 + " 签退");
                    }
                } else {
                    tvSignin.setText("--:-- 签到");
                    tvSignout.setText("--:-- 签退");
                    // Returning here skips the state update and leaves signInTime and signOutTime
                    // as they were.
                    return;
                }

                // Runs only if a real schedule from the 1452 branch has already arrived; otherwise
                // the 1452 branch makes this call when it lands.
                if (!tvOnDuty.getText().equals("今日无排班") && !tvOffDuty.getText().equals("今日无排班") && onDutyTime.length() != 0 && offDutyTime.length() != 0) {
                    updateDutyStates();
                }
                break;

            case 1451:
                // A null result means no open record, so the button switches to sign-in and the
                // next upload builds a new Attendance.
                if (object == null) {
                    attendance = null;
                    cvWork.setText("上班签到");
                    cvWork.setCircleColor(R.color.pink_wds);
                } else {
                    cvWork.setText("下班签退");
                    cvWork.setCircleColor(R.color.blue_wds);
                    attendance = (Attendance) object;
                }
                break;
            case 1450:
                // After a successful upload, everything is reloaded; the 1451 result that follows
                // flips the button label.
                new ConfirmDialog(this, "提示", "打卡成功").show();
                loadToday();
                break;
            case 1452:
                if (object != null && ((ArrayList)object).size() != 0) {
                    ArrayList<WorkingScheduleDetail> details = (ArrayList<WorkingScheduleDetail>) object;
                    String substring = details.get(0).getBeginTime().substring(11, 16);
                    onDutyTime = substring;
                    String substring1 = details.get(0).getEndTime().substring(11, 16);
                    offDutyTime = substring1;
                    if (details.get(0).getBeginTime().contains("1900-01-01")) {
                        tvOnDuty.setText("今日无排班");
                    } else {
                        tvOnDuty.setText(substring + " 上班");
                    }
                    if (details.get(0).getEndTime().contains("1900-01-01")) {
                        tvOffDuty.setText("今日无排班");
                    } else {
                        tvOffDuty.setText(substring1 + " 下班");
                    }
                    // The id is taken even when the times carry the placeholder date.
                    scheduleId = details.get(0).getID();
                } else {
                    tvOnDuty.setText("今日无排班");
                    tvOffDuty.setText("今日无排班");
                    return;
                }

                // Mirror of the check in the 1457 branch, so updateDutyStates runs once both lists
                // are in, whichever comes last.
                if (!tvOnDuty.getText().equals("今日无排班") && !tvOffDuty.getText().equals("今日无排班") && signInTime.length() != 0 && signOutTime.length() != 0) {
                    updateDutyStates();
                }
                break;
        }

    }

    private void updateDutyStates() {
        // The on-duty check passes the scheduled time first and counts only a strictly positive
        // difference as normal. The off-duty check below passes the actual time first and also
        // accepts zero.
        int minutes = DateUtils.timeDiff(onDutyTime, signInTime,DateUtils.FORMAT_TIME);
        if (minutes > 0) {
            tvOnDutyState.setText("正常");
            tvOnDutyState.setTextColor(getResources().getColor(R.color.colorZao));
            tvOnDutyState.setBackgroundResource(R.drawable.shape_fillet_stroke_green2);
        } else {
            tvOnDutyState.setText("迟到");
            tvOnDutyState.setTextColor(getResources().getColor(R.color.colorAccent));
            tvOnDutyState.setBackgroundResource(R.drawable.shape_fillet_stroke_red);
        }
        // A 00:00 sign-in replaces the label with the not-signed-in text but keeps the colours
        // chosen above.
        if (signInTime.equals("00:00")) {
            tvOnDutyState.setText("未签到");
        }

        int offMinute = DateUtils.timeDiff(signOutTime, offDutyTime,DateUtils.FORMAT_TIME);
        if (offMinute >= 0) {
            tvOffDutyState.setText("正常");
            tvOffDutyState.setTextColor(getResources().getColor(R.color.colorZao));
            tvOffDutyState.setBackgroundResource(R.drawable.shape_fillet_stroke_green2);
        } else {
            tvOffDutyState.setText("早退");
            tvOffDutyState.setTextColor(getResources().getColor(R.color.colorAccent));
            tvOffDutyState.setBackgroundResource(R.drawable.shape_fillet_stroke_red);
        }
        // Same override for sign-out: a 00:00 time changes only the text, not the colours.
        if (signOutTime.equals("00:00")) {
            tvOffDutyState.setText("未签退");
        }
    }

    //没有定位客户进行提示
    void showLocationNotReadyDialog(String storeName) {
        ConfirmDialog dialog = new ConfirmDialog(this,
                "提示", storeName + "门店尚未初始化定位，请联系业务代表对本店进行首次初始化定位！");
        dialog.show();
    }

    private void bindLocationService() {
        Intent serviceIntent = new Intent(this, LocationService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running.
        locationServiceBound = bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be a LocationService.LocationBinder; any other binder type fails
            // this cast.
            locationService = ((LocationService.LocationBinder) service).getService();

            if (locationService != null) {
                locationService.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        SignInActivity.this.location = amapLocation;
                        // Puts the straight-line distance from the client's stored position to the
                        // new fix into floats[0], which is then rounded to whole metres, for
                        // example 12.6 becomes 13.
                        AMapLocation.distanceBetween(loginUser.getLatitude(), loginUser.getLongitude(),
                                SignInActivity.this.location.getLatitude(), SignInActivity.this.location.getLongitude(), floats);
                        distance = Math.round(floats[0]);
                    }
                });
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the reference is dropped; locationServiceBound stays true, so onDestroy still
            // unbinds.
            locationService = null;
        }
    };

    @Override
    protected void onDestroy() {
        // The map is destroyed first, then the service is unbound, and super.onDestroy runs last.
        VLocation.onDestroy();

        // Unbinds whenever the bind call succeeded.
        if (locationServiceBound) {
            unbindService(serviceConnection);
            locationServiceBound = false;
            locationService = null;
        }
        super.onDestroy();
    }
}
