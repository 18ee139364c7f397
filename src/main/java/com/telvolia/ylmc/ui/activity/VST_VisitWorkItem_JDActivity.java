/*
 * Records one visit step with location and photos. It reads the visit guid, step code, plan detail
 * and template from the intent, shows a map aimed at the client's coordinates, and asks
 * VisitSubmitPresenter to prepare the step. Replies come through onSuccess: 1428 loads the
 * existing item and its photos, 3007 gives server time for a clock check before submitWorkItem,
 * and 1427 confirms the submit and returns RESULT_OK. Photos come from TakePhotoActivity with a
 * time, address and user watermark, up to six, and each location fix recomputes the distance to
 * the stored hospital record.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.android.activity.TakePhotoActivity;
import com.google.android.entity.CameraParam;
import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.PictureAdapter;
import com.telvolia.ylmc.cache.HospitalDao;
import com.telvolia.ylmc.cache.SettingStore;
import com.telvolia.ylmc.component.LocationView;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitTemplate;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.model.entity.VisitWorkItem;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.PictureConverter;
import com.telvolia.ylmc.presenter2.VisitSubmitPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 拜访
 */
public class VST_VisitWorkItem_JDActivity extends BaseActivity implements ValueView {
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.ibt_takephoto)
    ImageButton ibtTakephoto;
    @BindView(R.id.V_location)
    LocationView locationView;
    /**
     * Shared with pictureAdapter, so changes here show after notifyDataSetChanged; the list is
     * passed as-is to submitWorkItem.
     */
    private ArrayList<Picture> pictures;
    private AMapLocation currentLocation;
    private PictureAdapter pictureAdapter;

    /**
     * Text such as "124米" set by showDistanceTip and submitted with the item; it stays empty until
     * both a fix and a hospital record exist.
     */
    private String distanceText;

    private VisitTemplate visitTemplate;
    private String visitGuid;
    private String processCode;
    private VisitWorkItem visitWorkItem;
    private VisitPlan.VisitPlanDetail visitPlanDetail;
    private LoginUser loginUser;
    /**
     * Set when the activity is built; for the first 5000 ms photo and save wait for a fix, after
     * that they go ahead without one.
     */
    private long startTime;
    private String planDetailKey = "VisitPlanDetail";

    public VST_VisitWorkItem_JDActivity() {
        pictures = new ArrayList<>();
        processCode = "";
        visitGuid = "";
        distanceText = "";
        startTime= System.currentTimeMillis();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createVisitSubmitPresenter();
    }

    /**
     * Needs locationView and visitPlanDetail set once super.onCreate returns; the map target is
     * the plan detail's latitude and longitude.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationView.setUpMap(savedInstanceState);
        locationView.setTargetLocation(visitPlanDetail.getLatitude(),visitPlanDetail.getLongitude(),0.0F,1);
    }

    protected VisitSubmitPresenter createVisitSubmitPresenter() {
        return new VisitSubmitPresenter(this, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards state so the map can restore from the bundle later passed to setUpMap.
        locationView.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews() {
        visitPlanDetail = (VisitPlan.VisitPlanDetail) getIntent().getSerializableExtra(planDetailKey);
        loginUser = (LoginUser) preferences.get("ui");
        visitTemplate = (VisitTemplate) getIntent().getSerializableExtra("VisitTemplate");
        visitGuid = getIntent().getStringExtra("VISITGUID");
        processCode = getIntent().getStringExtra("Code");

        pictureAdapter = new PictureAdapter(VST_VisitWorkItem_JDActivity.this, R.layout.item_image, pictures);
        pictureAdapter.setDeleteListener(new ValueCallback2<Void, Integer>() {
            @Override
            public Void call(Integer arg) {
                ibtTakephoto.setVisibility(pictures.size() < 6 ? View.VISIBLE : View.GONE);
                pictures.remove(arg);
                return null;
            }
        });
    }

    @Override
    protected void initData() {
        // JD and LD share this screen and differ only in title here; other codes keep the layout's
        // title.
        switch (processCode) {
            case "JD":
                ((TextView) findViewById(R.id.txtTitle)).setText("进店确认");
                break;
            case "LD":
                ((TextView) findViewById(R.id.txtTitle)).setText("离店拍照");
                break;
            default:
                break;
        }

        rc.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(VST_VisitWorkItem_JDActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rc.setLayoutManager(layoutManager);
        rc.setAdapter(pictureAdapter);

        // Each fix is kept for the watermark, the time fallback and the submit, and refreshes the
        // distance tip.
        locationView.setOnLocationChangedListener(new ValueCallback2<Void, AMapLocation>() {
            @Override
            public Void call(AMapLocation arg) {
                currentLocation = arg;
                showDistanceTip();
                return null;
            }
        });
        ((VisitSubmitPresenter) presenter).prepareWork(visitGuid, processCode, visitPlanDetail,visitTemplate);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        locationView.onResume();
    }

    @OnClick({R.id.navBack, R.id.ibt_takephoto, R.id.bt_Save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.ibt_takephoto:
                // Example: a tap 3 s after opening with no fix shows the toast; at 6 s it goes
                // ahead and the watermark address reads 暂无.
                if (System.currentTimeMillis()-startTime<5000&&currentLocation==null){
                    showToast("请稍后，定位中...");
                    return;
                }
                Intent intent = new Intent(VST_VisitWorkItem_JDActivity.this, TakePhotoActivity.class);
                CameraParam param = new CameraParam(CameraParam.Quantity.Low);
                String watermarkText = "拍摄时间：" + DateUtils.getCurrentDate(DateUtils.DEFAULT_PATTERN)
                        + "\n拍摄地址：" + (currentLocation == null ? "暂无" : currentLocation.getAddress())
                        + "\n员工编码：" + loginUser.getUserName();
                param.setWatermark(watermarkText);
                intent.putExtra("CameraParam", param);
                // Request code 0 is the one onActivityResult treats as a photo result.
                startActivityForResult(intent, 0);
                break;
            case R.id.bt_Save:
                if (System.currentTimeMillis()-startTime<5000&&currentLocation==null){
                    showToast("请稍后，定位中...");
                    return;
                }
                ((VisitSubmitPresenter) presenter).loadServerTime();
                break;
        }
    }

    @Override
    public void onSuccess(int what, Object data) {
        switch (what) {
            // Stored attachments become pictures; Save appears only when no local record has this
            // guid or that record's ID is 0.
            case 1428:
                visitWorkItem = (VisitWorkItem) data;
                pictures.addAll(PictureConverter.toPictures(visitWorkItem.getAtts()));
                pictureAdapter.notifyDataSetChanged();
                VisitWork visitWork = SettingStore.getInstance().queryFirstByColumn(SettingStore.getGuidColumn(),visitGuid);
                if (visitWork==null||visitWork.getID()==0){
                    findViewById(R.id.bt_Save).setVisibility(View.VISIBLE);
                }
                break;
            // Time source order is server time ("1"), then the fix time ("2"), then the stored
            // LastActiveTime ("3"). The chosen time must be within 30 minutes of the phone clock
            // or the submit stops with a dialog; the source code is written on the item's JD part.
            case 3007:
                String serverTime=(String)data;
                String timeSource;
                long dateLong;
                boolean isTimeValid;
                if (!TextUtils.isEmpty(serverTime)){
                    timeSource = "1";
                    dateLong = DateUtils.toMillis(DateUtils.parse(serverTime));
                    isTimeValid = isLocationTimeValid(dateLong);
                }else if (currentLocation!=null){
                    timeSource = "2";
                    dateLong = currentLocation.getTime();
                    isTimeValid = isLocationTimeValid(dateLong);
                }else{
                    timeSource = "3";
                    dateLong = preferences.getLong("LastActiveTime");
                    isTimeValid = isLocationTimeValid(dateLong);
                }
                if (!isTimeValid) return;
                visitWorkItem.getJD().setTimeSource(timeSource);
                ((VisitSubmitPresenter) presenter).submitWorkItem(currentLocation, distanceText, pictures);
                break;
            case 1427:
                // Only a JD step stores the address under vstLocation, with 暂无 when there is no
                // fix.
                if ("JD".equals(processCode)) {
                    preferences.put("vstLocation", currentLocation==null?"暂无":currentLocation.getAddress());
                }
                // RESULT_OK makes the template screen mark this step executed.
                setResult(RESULT_OK);
                trackPage();
                break;
            default:
                break;
        }
    }

    /**
     * 判断手机时间与服务器（网络/定位）时间相差是否在30分钟以内
     */
    private boolean isLocationTimeValid(long dateLong) {
        // Example: a reference time 31 minutes away from the phone clock exceeds 30 * 60 * 1000
        // ms, so the dialog shows and false is returned; 29 minutes passes.
        long local = System.currentTimeMillis();
        if (Math.abs(dateLong - local) > 30 * 60 * 1000) {
            new ConfirmDialog(this, "提示", "手机时间和标准时间相差过大，请校准手机时间后进行巡查").show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Cancelled results return early, without reaching super.onActivityResult.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 0) {
            // The photo path comes from the "result" extra; the file name is the part after the
            // last "/", so a/b/c.jpg gives c.jpg, and the picture is tied to the client id with
            // relate type 4.
            String path = data.getExtras().getString("result");
            if (!TextUtils.isEmpty(path)) {
                Picture picture = new Picture();
                picture.setVisitGuid(visitGuid);
                picture.setProcessCode(processCode);
                picture.setFilePath(path);
                picture.setGuid(UUID.randomUUID().toString());
                picture.setRelateType(4);
                picture.setRelateID(visitPlanDetail.getClient());
                picture.setFillName(path.substring(path.lastIndexOf("/") + 1));
                pictures.add(picture);
            }
            // At six photos the camera button is hidden.
            if (pictures.size() >= 6) {
                ibtTakephoto.setVisibility(View.GONE);
            }
            pictureAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Distance from the hospital record with the client's id to the current fix, rounded to whole
     * metres, so 123.6 m gives "124米". Without a fix or a hospital record nothing changes and
     * distanceText keeps its last value.
     */
    private void showDistanceTip() {
        if (currentLocation == null) return;
        float[] results = new float[1];
        Hospital hospital = HospitalDao.getInstance().queryFirstByColumn(HospitalDao.getIdColumn(), String.valueOf(visitPlanDetail.getClient()));
        if (hospital == null) return;
        AMapLocation.distanceBetween(hospital.getLatitude(), hospital.getLongitude(),
                currentLocation.getLatitude(), currentLocation.getLongitude(), results);
        distanceText = Math.round(results[0]) + "米";
        String verificationMessage = "本次定位偏移" + distanceText;
        locationView.showTip(this, verificationMessage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map pauses and location updates stop while the screen is in the background; onResume
        // resumes the map.
        locationView.onPause();
        locationView.deactivate();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown.
        locationView.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vst_visitworkitem_jd;
    }
}
