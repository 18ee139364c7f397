/*
 * Drives a form that creates or edits one Doctor record. initViews reads the Doctor and a mode
 * code from the launching Intent. initData then fills the fields and attachment pictures, but only
 * in UPDATE mode, and onViewsReady wires the horizontal picture strip. Clicks on the picker fields
 * ask the presenter for hospitals or dictionary data. Those results come back through onSuccess,
 * which builds the selector dialogs on first use and, once a save returns a positive serial,
 * uploads the pictures. The doctor object, the pictures list and the two dialogs are shared state
 * that all these callbacks read and write.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.activity.TakePhotoActivity;
import com.google.android.entity.CameraParam;
import com.google.gson.Gson;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.ValidateUtils;
import com.telvolia.mcsappframework.utils.ValueCallback2;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.PictureAdapter;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.cache.HospitalDao;
import com.telvolia.ylmc.common.AppConfig;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Attachment;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.Picture;
import com.telvolia.ylmc.presenter2.DoctorPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.StatusView;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 拜访模块-机构管理-DC详情
 */
public class DoctorDetailActivity extends BaseActivity implements StatusView {

    @BindView(R.id.btn_OK)
    Button btnOK;
    @BindView(R.id.tv_Client)
    TextView tvClient;
    @BindView(R.id.et_Name)
    EditText etName;
    @BindView(R.id.tv_DCClass)
    TextView tvDCClass;
    @BindView(R.id.tv_Section)
    TextView tvSection;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.et_Mobile)
    EditText etMobile;
    @BindView(R.id.et_OfficeTeleNum)
    EditText etOfficeTeleNum;
    @BindView(R.id.et_PCRate)
    EditText etPCRate;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.ibt_takephoto)
    ImageButton ibtTakephoto;
    @BindView(R.id.tv_CState)
    TextView tvCState;
    /**
     * Built on the first hospital result and reused for later clicks on the institution field.
     */
    private SelectorDialog<Hospital> clientPicker;
    /**
     * One dialog serves all four dictionary fields; it keeps the dicItems list instance, which is
     * refilled in place on each dictionary result.
     */
    private SelectorDialog<DicDataItem> dicPicker;
    /**
     * Stays null until the first load; the empty check in the click handler decides whether to
     * query again or just show the picker.
     */
    private ArrayList<Hospital> hospitals;

    /**
     * Extra key shared by newIntent (write) and initViews (read) for the Serializable Doctor.
     */
    private static String doctorExtraKey = "DOCTOR";

    /**
     * Holds existing attachments (download URL plus GUID) and newly taken photos (local path plus
     * random GUID); it is the same instance handed to the adapter, so changes show after
     * notifyDataSetChanged.
     */
    private ArrayList<Picture> pictures = new ArrayList<>();
    private PictureAdapter pictureAdapter;

    private Doctor doctor;

    @Override
    protected DoctorPresenter createPresenter() {
        return new DoctorPresenter(this);
    }

    /**
     * Mode code from the "isFrom" extra, or -1 when absent; only a match with
     * OperationType.UPDATE's code counts as edit mode, and any other value is treated as create.
     */
    private int from;

    /**
     * The doctor may be null here; initViews then substitutes an empty Doctor.
     */
    public static Intent newIntent(Context context, Doctor doctor, int from) {
        Intent intent = new Intent(context, DoctorDetailActivity.class);
        intent.putExtra(doctorExtraKey, doctor);
        intent.putExtra("isFrom", from);
        return intent;
    }

    /**
     * Options forwarded to TakePhotoActivity; this one is static and so shared by every instance
     * of the screen.
     */
    private static boolean needChooseFromAlbum = true;
    private boolean shootContinuous = false;
    private boolean chooseFromAlbumContinuous = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_detail;
    }

    @Override
    protected void initViews() {
        // Must run before initData, which dereferences doctor unconditionally.
        doctor = (Doctor) getIntent().getSerializableExtra(doctorExtraKey);
        if (doctor == null) {
            doctor = new Doctor();
        }
        from = getIntent().getIntExtra("isFrom", -1);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String fatherTitle = getString(R.string.visit_orgManage) + "/" + getString(R.string.visit_DCDetail);
        ((TextView) findViewById(R.id.subTitle)).setText(fatherTitle);
        // Set in both modes, so a new Doctor shows its default competing rate.
        etPCRate.setText(Integer.toString(doctor.getPrescriptionCompetingRate()));

        if (from == OperationType.UPDATE.getCode()) {
            tvClient.setText(doctor.getClientName());
            etName.setText(doctor.getName());
            tvDCClass.setText(doctor.getDCClassName());
            tvSection.setText(doctor.getSectionName());
            tvJob.setText(doctor.getJobName());
            etMobile.setText(doctor.getMobile());
            etOfficeTeleNum.setText(doctor.getOfficeTeleNum());
            tvCState.setText(doctor.getCooperateStateName());
            ((TextView) findViewById(R.id.tv_DCAccount)).setText("D" + doctor.getID());

            if (doctor.getAtts() != null) {
                for (Attachment att : doctor.getAtts()) {
                    Picture pic = new Picture();
                    pic.setGuid(att.getGUID());
                    // The GUID is kept on the picture so the delete listener can match it back to
                    // its attachment.
                    pic.setFilePath(AppConfig.getDownloadUrl() + att.getGUID());
                    pictures.add(pic);
                }
            }

            // The button label also marks the mode: btn_OK compares it with R.string.save to
            // choose update or add.
            btnOK.setText(R.string.save);
        } else {
            // In create mode there is no account yet, so its row is hidden.
            findViewById(R.id.ll_Account).setVisibility(View.GONE);
            btnOK.setText(R.string.visit_review);
        }
    }

    @Override
    protected void onViewsReady() {
        pictureAdapter = new PictureAdapter(this, R.layout.item_image, pictures);
        // Collects the GUIDs still present in pictures, then looks for the first attachment whose
        // GUID is no longer among them. For that one it deletes the remote file, drops it from
        // doctor's attachments and writes the list back to DoctorDao as JSON. Example: attachments
        // A and B with only B left in pictures deletes A. Each call handles at most one
        // attachment.
        pictureAdapter.setDeleteListener(new ValueCallback2<Void, Integer>() {
            @Override
            public Void call(Integer position) {
                ArrayList<String> paths = new ArrayList<>();
                for (Picture p : pictures) {
                    paths.add(p.getGuid());
                }
                if (pictures.size() > 0) {
                    for (Attachment att : doctor.getAtts()) {
                        for (int i = 0; i < pictures.size(); i++) {
                            if (!paths.contains(att.getGUID())) {
                                //删除远程图片文件
                                ((DoctorPresenter) presenter).deleteDoctorPicture(att.getGUID());
                                //更新本地缓存的附件列表
                                doctor.getAtts().remove(att);
                                DoctorDao.getInstance().updateField(doctor.getID(), DoctorDao.getAttsColumn(),
                                        doctor.getAtts().size() > 0 ? new Gson().toJson(doctor.getAtts()) : new Gson().toJson(new ArrayList<Attachment>()));
                                // Returning right after the removal stops the for-each from
                                // continuing over the list it has just changed.
                                return null;
                            }
                        }
                    }
                } else {
                    // With no pictures left, the first attachment's remote file is deleted, then
                    // both the cached column and the in-memory attachment list are emptied.
                    if (doctor.getAtts() != null && doctor.getAtts().size() > 0) {
                        ((DoctorPresenter) presenter).deleteDoctorPicture(doctor.getAtts().get(0).getGUID());
                        DoctorDao.getInstance().updateField(doctor.getID(), DoctorDao.getAttsColumn(), new Gson().toJson(new ArrayList<Attachment>()));
                        doctor.getAtts().clear();
                    }

                }
                return null;
            }
        });
        rc.setHasFixedSize(true);
        // Pictures scroll as a single horizontal row.
        rc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc.setAdapter(pictureAdapter);
    }

    /**
     * A single handler serves all ten clickable views, switching on the view id.
     */
    @OnClick({R.id.btn_OK, R.id.tv_Client, R.id.ibt_takephoto, R.id.tv_CState, R.id.navBack, R.id.funBtn, R.id.tv_job,
            R.id.tv_DCClass, R.id.tv_Section, R.id.tv_reset})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.btn_OK:
                // Checks run in order; the first failure shows a dialog and returns before doctor
                // is touched.
                if (TextUtils.isEmpty(tvClient.getText())) {
                    new ConfirmDialog(this, "提示", "所在机构不能为空").show();
                    return;
                }

                if (TextUtils.isEmpty(etName.getText())) {
                    new ConfirmDialog(this, "提示", "DC姓名不能为空").show();
                    return;
                }

                if (TextUtils.isEmpty(tvDCClass.getText())) {
                    new ConfirmDialog(this, "提示", "DC级别不能为空").show();
                    return;
                }

                if (TextUtils.isEmpty(tvSection.getText())) {
                    new ConfirmDialog(this, "提示", "科室不能为空").show();
                    return;
                }

                if (TextUtils.isEmpty(tvJob.getText())) {
                    new ConfirmDialog(this, "提示", "职务不能为空").show();
                    return;
                }

                // The mobile number must pass ValidateUtils.isPhoneNumber after trimming; the
                // office number is not checked.
                if (!ValidateUtils.isPhoneNumber(etMobile.getText().toString().trim())) {
                    new ConfirmDialog(this, "提示", "请正确填写手机号码").show();
                    return;
                }

                if (TextUtils.isEmpty(tvCState.getText())) {
                    new ConfirmDialog(this, "提示", "合作状态不能为空").show();
                    return;
                }

                // At least one picture is required, whether already attached or newly taken.
                if (pictures == null || pictures.size() < 1) {
                    new ConfirmDialog(this, "提示", "最少需要上传1张凭证照片").show();
                    return;
                }

                // Only the typed fields are copied here; the picker fields were already written
                // onto doctor in the dialog callbacks.
                doctor.setName(etName.getText().toString());
                doctor.setMobile(etMobile.getText().toString());
                doctor.setOfficeTeleNum(etOfficeTeleNum.getText().toString());
                // An empty rate field keeps the doctor's previous rate, so clearing the field
                // leaves the stored value unchanged.
                doctor.setPrescriptionCompetingRate(TextUtils.isEmpty(etPCRate.getText()) ? doctor.getPrescriptionCompetingRate() : Integer.parseInt(etPCRate.getText().toString()));
                if (btnOK.getText().equals(getString(R.string.save)))
                    ((DoctorPresenter) presenter).updateDoctor(doctor);
                else
                    ((DoctorPresenter) presenter).addDoctor(doctor);

                break;
            case R.id.tv_Client: {
                // Once a doctor is approved (flag 1), its institution is locked in edit mode.
                if (doctor.getApproveFlag() == 1 && from == OperationType.UPDATE.getCode()) {
                    new ConfirmDialog(this, "提示", "已审核医生，所在机构不可更改").show();
                    return;
                }

                // On the first click the local HospitalDao cache is tried and, if it has rows, fed
                // straight into onSuccess as a 1420 result; otherwise the presenter loads the
                // list. Later clicks just reopen the existing picker.
                if (hospitals == null || hospitals.size() == 0) {
                    hospitals = HospitalDao.getInstance().queryAll();
                    if (hospitals != null && hospitals.size() != 0) {
                        onSuccess(1420, hospitals);
                    } else {
                        ((DoctorPresenter) presenter).loadHospitals(0, 0, 0);
                    }
                } else {
                    clientPicker.show();
                }
                break;
            }
            case R.id.ibt_takephoto: {
                // Request code 2 is the one onActivityResult checks for.
                Intent intent = new Intent(this, TakePhotoActivity.class);
                intent.putExtra("CameraParam", new CameraParam(CameraParam.Quantity.Medium));//拍照图片质量
                intent.putExtra("IsNeedChooseFromAlbum", needChooseFromAlbum);//是否需要从相册中获取图片
                // The current picture count goes to the photo screen along with the capture
                // options.
                intent.putExtra("CurrentPicSize", pictures.size());//当前图片数量
                intent.putExtra("ShootContinuous", shootContinuous);//是否需要连拍
                intent.putExtra("ChooseFromAlbumContinuous", chooseFromAlbumContinuous);//是否从相册连选
                startActivityForResult(intent, 2);
                break;
            }
            // Each dictionary field sends its own table key; the same key comes back on every
            // DicDataItem, and onItemSelect switches on it to decide which field to fill.
            case R.id.tv_DCClass:
                ((DoctorPresenter) presenter).loadDicData("TAGKEY-MCS_CM.dbo.CM_LinkMan-DCClass");
                break;

            case R.id.tv_Section:
                ((DoctorPresenter) presenter).loadDicData("TAGKEY-MCS_CM.dbo.CM_LinkMan-Section");
                break;

            case R.id.tv_job:
                ((DoctorPresenter) presenter).loadDicData("TAGKEY-MCS_CM.dbo.CM_LinkMan-Job");
                break;

            case R.id.tv_CState:
                ((DoctorPresenter) presenter).loadDicData("CM_ActiveFlag");
                break;

            case R.id.navBack:
                onBackPressed();
                break;

            case R.id.funBtn:
                openMainTab();
                break;

            case R.id.tv_reset:
                // The password reset request is sent only after the user confirms.
                new ConfirmDialog(this, "提示", "是否将密码重置成初始密码？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ((DoctorPresenter) presenter).resetDoctorPassword(doctor.getID());
                    }
                }).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored before data is read.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 2) {
            String result = data.getExtras().getString("result");
            // A non-empty "results" list takes precedence; the single "result" string is used only
            // when that list is null or empty.
            ArrayList<String> results = (ArrayList<String>) data.getExtras().get("results");

            if (results != null && results.size() > 0) {
                for (String path : results) {
                    Picture picture = new Picture();
                    picture.setFilePath(path);
                    // New pictures get a random GUID, so they never match an existing attachment
                    // in the delete listener.
                    picture.setGuid(UUID.randomUUID().toString());
                    // The file name is the text after the last '/', e.g. "/sdcard/DCIM/a.jpg"
                    // gives "a.jpg"; a path without '/' gives lastIndexOf -1 and keeps the whole
                    // string.
                    picture.setFillName(path.substring(path.lastIndexOf("/") + 1));
                    pictures.add(picture);
                }
                pictureAdapter.notifyDataSetChanged();
            } else {
                if (!TextUtils.isEmpty(result)) {
                    Picture picture = new Picture();
                    picture.setFilePath(result);
                    picture.setGuid(UUID.randomUUID().toString());
                    picture.setFillName(result.substring(result.lastIndexOf("/") + 1));
                    pictures.add(picture);
                }
                pictureAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A single list is reused for every dictionary load; dicPicker keeps this same instance, so
     * refilling it updates the dialog's items.
     */
    private ArrayList<DicDataItem> dicItems = new ArrayList<>();

    @Override
    public void onSuccess(int type, Object data) {

        switch (type) {
            case 1420: {
                hospitals = (ArrayList<Hospital>) data;
                if (hospitals != null && hospitals.size() > 0) {
                    // The picker is created only on the first non-empty result; its listener reads
                    // the hospitals field to map a position to a hospital.
                    if (clientPicker == null)
                        clientPicker = new SelectorDialog<>(this, R.color.gold, getString(R.string.selector), "FullName", hospitals, new SelectorDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int position) {
                                // Stores the hospital ID on doctor and shows its full name in the
                                // field.
                                doctor.setClient(hospitals.get(position).getID());
                                tvClient.setText(hospitals.get(position).getFullName());
                                clientPicker.dismiss();
                            }
                        });
                    clientPicker.show();
                } else {
                    new ConfirmDialog(this, "提示", "无过审医院").show();
                }
                break;
            }
            case 3008: {
                // The list is cleared and then refilled rather than reassigned, so the picker
                // still sees the new items.
                dicItems.clear();
                dicItems.addAll((ArrayList<DicDataItem>) data);
                if (dicItems != null && dicItems.size() > 0) {
                    if (dicPicker == null)
                        dicPicker = new SelectorDialog<>(this, R.color.gold, getString(R.string.selector), "Name", dicItems, new SelectorDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int position) {
                                switch (dicItems.get(position).getDicTableName()) {
                                    case "TAGKEY-MCS_CM.dbo.CM_LinkMan-DCClass":
                                        doctor.setDCClass(dicItems.get(position).getValue());
                                        tvDCClass.setText(dicItems.get(position).getName());
                                        break;
                                    case "TAGKEY-MCS_CM.dbo.CM_LinkMan-Section":

                                        doctor.setSection(dicItems.get(position).getValue());
                                        tvSection.setText(dicItems.get(position).getName());
                                        break;
                                    case "TAGKEY-MCS_CM.dbo.CM_LinkMan-Job":
                                        doctor.setJob(dicItems.get(position).getValue());
                                        tvJob.setText(dicItems.get(position).getName());
                                        break;
                                    case "CM_ActiveFlag":
                                        doctor.setCooperateState(dicItems.get(position).getValue());
                                        tvCState.setText(dicItems.get(position).getName());
                                        break;
                                    default:
                                        break;
                                }
                                dicPicker.dismiss();
                            }
                        });
                    dicPicker.show();
                }
                break;
            }
            case 1424:
            case 1425: {
                // A positive Integer is taken as the serial for uploading all pictures, e.g. 42
                // calls uploadDoctorPictures(42, pictures). Any other value, such as a String, 0
                // or a negative number, is shown as a toast.
                int serial = data instanceof Integer ? (int) data : 0;
                if (serial > 0) {
                    ((DoctorPresenter) presenter).uploadDoctorPictures(serial, pictures);
                } else {
                    showToast(String.valueOf(data));
                }
                break;
            }
            // Result 1430 returns to the main tab.
            case 1430:
                openMainTab();
                break;
        }
    }
}
