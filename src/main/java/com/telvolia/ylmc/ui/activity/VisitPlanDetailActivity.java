/*
 * Presents a form for adding or editing one entry of a visit plan: visit date, working type and
 * classify, hospital, doctor, assisting staff and remark. initViews reads the plan, item index and
 * mode from the intent, initData fills the form from the existing entry in update mode or defaults
 * it otherwise, and onViewsReady asks the presenter for assisting staff. Each click in
 * onViewClicked either reopens a selector built from a cached list or asks VisitPlanPresenter to
 * load one, and loaded lists come back through onSuccess, keyed by response code, where the
 * selectors are built. Choices are written both to the text views and into visitPlanDetail, which
 * the OK button then saves or updates.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.cache.HospitalDao;
import com.telvolia.ylmc.cache.VisitWorkClassifyDao;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.AssistantStaff;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.VisitPlan;
import com.telvolia.ylmc.model.entity.VisitWorkClassify;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.VisitPlanPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;
import java.util.Calendar;

public class VisitPlanDetailActivity extends BaseActivity implements ValueView {
    /**
     * Intent extra keys written by newIntent and read back in initViews.
     */
    private static String VISIT_PLAN_EXTRA = "VISITPLAN";
    private static String POSITION_EXTRA = "postion";
    /**
     * Index of the edited entry within visitPlan.getItems(); being static, it is shared by every
     * instance of this activity.
     */
    private static int position;
    private SelectorDialog hospitalDialog;
    private SelectorDialog workingTypeDialog;
    @BindView(R.id.btn_OK)
    Button btnOK;
    private SelectorDialog workingClassifyDialog;
    @BindView(R.id.et_Remark)
    EditText etRemark;
    private SelectorDialog doctorDialog;
    private SelectorDialog staffDialog;
    private Hospital selectedHospital;
    private Doctor selectedDoctor;
    private ArrayList<Doctor> doctors;
    private VisitWorkClassify selectedWorkClassify;
    private ArrayList<Hospital> hospitals;
    private ArrayList<VisitWorkClassify> workingTypes;
    private ArrayList<VisitWorkClassify> workingClassifies;
    /**
     * Id of the chosen assisting staff; stays 0 until one is picked and is passed as is to
     * addVisitPlan.
     */
    private int staffId;
    private ArrayList<AssistantStaff> staffs;
    /**
     * Parent id used to fetch child classifies; set from the stored classify's superID in update
     * mode or from the working-type selector.
     */
    private int workingTypeId;
    private Calendar calendar;
    private VisitPlan visitPlan;
    private VisitPlan.VisitPlanDetail visitPlanDetail;
    /**
     * Mode read from the "isFrom" extra, -1 when absent; only OperationType.UPDATE's code switches
     * the form to edit mode.
     */
    private int from;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * Id of the chosen hospital, 0 meaning none; it gates the doctor picker and filters the
     * doctors loaded from cache.
     */
    private int client = 0;
    @BindView(R.id.tv_visiteDate)
    TextView tvVisiteDate;
    @BindView(R.id.tv_WorkingType)
    TextView tvWorkingType;
    @BindView(R.id.tv_WorkingClassify)
    TextView tvWorkingClassify;
    @BindView(R.id.tv_hospital)
    TextView tvhospital;
    @BindView(R.id.tv_DCName)
    TextView tvDCName;
    @BindView(R.id.tv_Section)
    TextView tvSection;
    @BindView(R.id.tv_DCLevel)
    TextView tvDCLevel;
    @BindView(R.id.tv_DCCode)
    TextView tvDCCode;
    @BindView(R.id.tv_staff)
    TextView tvStaff;

    /**
     * Bundles the plan, entry index and mode; the mode goes under the literal key "isFrom", which
     * initViews reads with the same literal.
     */
    public static Intent newIntent(Context context, VisitPlan visitPlan, int postion, int from) {
        Intent intent = new Intent(context, VisitPlanDetailActivity.class);
        intent.putExtra(VISIT_PLAN_EXTRA, visitPlan);
        intent.putExtra(POSITION_EXTRA, postion);
        intent.putExtra("isFrom", from);
        return intent;
    }

    protected VisitPlanPresenter newPresenter() {
        return new VisitPlanPresenter(this, this);
    }

    @Override
    protected void initViews() {

        // A missing plan is replaced by an empty one and client stays 0; otherwise client comes
        // from the entry at position, so position must be a valid index.
        visitPlan = (VisitPlan) getIntent().getSerializableExtra(VISIT_PLAN_EXTRA);
        position = getIntent().getIntExtra(POSITION_EXTRA, 0);
        from = getIntent().getIntExtra("isFrom", -1);
        if (visitPlan == null) {
            visitPlan = new VisitPlan();
        } else {//获取之前选择的医院ID
            client = visitPlan.getItems().get(position).getClient();
        }
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("我的拜访");
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        ((TextView) findViewById(R.id.subTitle)).setText("拜访管理/拜访明细");
        // Edit mode: the stored classify id is looked up first, its superID gives workingTypeId,
        // and that id is looked up again for the type name. If the classify is not found,
        // workingTypeId stays 0 and the second lookup searches for "0".
        if (from == OperationType.UPDATE.getCode()) {
            tvSection.setEnabled(false);
            visitPlanDetail = visitPlan.getItems().get(position);
            VisitWorkClassify classify = VisitWorkClassifyDao.getInstance().findFirstByColumn(VisitWorkClassifyDao.getIdColumn(), visitPlanDetail.getWorkingClassify() + "");
            if (classify != null && classify.getID() != 0) {
                tvWorkingClassify.setText(classify.getName());
                workingTypeId = classify.getSuperID();
            }

            VisitWorkClassify workingType = VisitWorkClassifyDao.getInstance().findFirstByColumn(VisitWorkClassifyDao.getIdColumn(), workingTypeId + "");
            if (workingType != null && workingType.getID() != 0) {
                tvWorkingType.setText(workingType.getName());
            }
            // Keeps only the first ten characters of the stored date; a shorter string would throw
            // StringIndexOutOfBoundsException.
            tvVisiteDate.setText(visitPlan.getPlanVisitDate().substring(0, 10));
            tvhospital.setText(visitPlanDetail.getClientName());
            tvDCName.setText(visitPlanDetail.getLinkManName());
            tvSection.setText(visitPlanDetail.getSectionName());
            etRemark.setText(visitPlanDetail.getRemark());
            tvSection.setText(visitPlanDetail.getSectionName());
            btnOK.setText(R.string.modify);
        } else {
            // New entry: the date shown is today plus one day, the earliest date the picker
            // accepts, and it is the displayed text that addVisitPlan receives.
            visitPlanDetail = new VisitPlan.VisitPlanDetail();
            tvVisiteDate.setText(DateUtils.addDays(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), 1, DateUtils.DATE_FORMAT));
            btnOK.setText(R.string.save);
        }
    }

    @Override
    protected void onViewsReady() {
        // Starts at the current time; the picker opens on this date and writes the chosen date
        // back into it.
        calendar = Calendar.getInstance();
        selectedDoctor = new Doctor();
        // An empty list rather than null, so selecting a hospital can call doctors.clear() before
        // any doctor was loaded.
        doctors = new ArrayList<>();
        ((VisitPlanPresenter) presenter).loadAssistantStaff();
    }

    @OnClick({R.id.btn_OK, R.id.tv_visiteDate, R.id.tv_WorkingType, R.id.tv_WorkingClassify, R.id.tv_hospital, R.id.tv_DCName, R.id.tv_staff, R.id.navBack, R.id.funBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_visiteDate:
                new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String selectedDate = DateUtils.format(calendar, DateUtils.DATE_FORMAT);
                        // Today or any earlier day gives a difference below 1 and is rejected,
                        // e.g. picking today gives 0 and only the dialog appears. The calendar was
                        // already moved, so the picker reopens on the rejected date.
                        if (DateUtils.daysBetween(DateUtils.getCurrentDate(DateUtils.DATE_FORMAT), selectedDate, DateUtils.DATE_FORMAT) < 1) {
                            new ConfirmDialog(VisitPlanDetailActivity.this, "提示", "拜访日期需要大于今天").show();
                            return;
                        }
                        tvVisiteDate.setText(selectedDate);
                        visitPlan.setPlanVisitDate(selectedDate);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_DCName:
                // A hospital may come from this screen's selector or from the entry being edited.
                if (selectedHospital == null && client == 0) {
                    new ConfirmDialog(this, "提示", "请选择拜访医院").show();
                    return;
                }
                //按所选医院重新加载医生
                if (client != 0) {
                    // Reloads approved doctors of the current hospital from the local cache on
                    // every open, so the list follows a changed hospital.
                    doctors = DoctorDao.getInstance().queryByTwoColumns(DoctorDao.getClientColumn(), client + "", DoctorDao.getApproveFlagColumn(), "1");
                }
                // A new dialog on each open, built over the freshly loaded list.
                doctorDialog = new SelectorDialog<>(this, R.color.gold, "拜访DC", "Name", doctors, new SelectorDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(int position) {
                        selectedDoctor = doctors.get(position);
                        tvSection.setText(selectedDoctor.getSectionName());
                        tvDCName.setText(selectedDoctor.getName());
                        // Doctor id, name and section go into the detail so that the update path
                        // sends them.
                        visitPlanDetail.setLinkMan(selectedDoctor.getID());
                        visitPlanDetail.setLinkManName(selectedDoctor.getName());
                        visitPlanDetail.setSectionName(selectedDoctor.getSectionName());
                        doctorDialog.dismiss();
                        tvDCLevel.setText(selectedDoctor.getDCClassName());
                        tvDCCode.setText(String.valueOf(selectedDoctor.getID()));
                    }
                });
                doctorDialog.show();
                break;
            case R.id.btn_OK:
                // Checks the displayed texts rather than the selected objects, so values filled in
                // edit mode also pass.
                if (TextUtils.isEmpty(tvhospital.getText())) {
                    new ConfirmDialog(this, "提示", "请选择拜访医院").show();
                    return;
                } else if (TextUtils.isEmpty(tvDCName.getText())) {
                    new ConfirmDialog(this, "提示", "请选择医生").show();
                    return;
                } else if (TextUtils.isEmpty(tvWorkingClassify.getText())) {
                    new ConfirmDialog(this, "提示", "拜访类别不能为空").show();
                    return;
                }
                // The label set in initData decides the path: the save label adds a new entry from
                // the selected hospital, doctor and classify objects, anything else updates.
                if (btnOK.getText().equals("保存")) {
                    ((VisitPlanPresenter) presenter).addVisitPlan(tvVisiteDate.getText().toString(), selectedHospital.getID(), selectedDoctor.getID(), selectedDoctor.getName(),
                            staffId, selectedWorkClassify.getID(), etRemark.getText().toString());
                } else {
                    // Update sends the whole detail with the trimmed remark and the displayed
                    // date.
                    visitPlanDetail.setRemark(etRemark.getText().toString().trim());
                    ((VisitPlanPresenter) presenter).updateVisitPlan(tvVisiteDate.getText().toString(), visitPlanDetail);
                }
                break;
            case R.id.tv_WorkingType:
                // Working types are loaded once; until then the presenter loads them and
                // onSuccess(1403) builds and shows the selector.
                if (workingTypes != null && workingTypes.size() > 0) {
                    workingTypeDialog.show();
                } else {
                    ((VisitPlanPresenter) presenter).loadClassifies();
                }
                break;
            case R.id.tv_WorkingClassify:
                if (TextUtils.isEmpty(tvWorkingType.getText())) {
                    new ConfirmDialog(this, "提示", "请选择拜访类型").show();
                    return;
                }
                // The same list object is cleared and refilled because the classify dialog, built
                // once, keeps a reference to it; a new list would leave the dialog showing the old
                // children.
                if (workingClassifies == null) {
                    workingClassifies = new ArrayList<>();
                } else {
                    workingClassifies.clear();
                }
                workingClassifies.addAll(((VisitPlanPresenter) presenter).getChildClassifies(workingTypeId));
                // A working type with no children opens nothing.
                if (workingClassifies.size() > 0) {
                    if (workingClassifyDialog == null) {
                        workingClassifyDialog = new SelectorDialog<>(this, R.color.gold, "拜访类别", "Name", workingClassifies, new SelectorDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int position) {
                                selectedWorkClassify = workingClassifies.get(position);
                                tvWorkingClassify.setText(workingClassifies.get(position).getName());
                                visitPlanDetail.setWorkingClassify(workingClassifies.get(position).getID());
                                visitPlanDetail.setWorkingClassifyName(workingClassifies.get(position).getName());
                                workingClassifyDialog.dismiss();
                            }
                        });
                    }
                    workingClassifyDialog.show();
                }
                break;
            case R.id.tv_hospital:
                // The local approved-hospital cache is tried before the presenter. Cached data
                // goes through onSuccess(1420) so the dialog is set up in one place.
                if (hospitals != null && hospitals.size() > 0) {
                    hospitalDialog.show();
                } else {
                    hospitals = HospitalDao.getInstance().queryByColumn(HospitalDao.getApproveFlagColumn(), "1");
                    if (hospitals != null && hospitals.size() > 0) {
                        onSuccess(1420, hospitals);
                    } else {
                        ((VisitPlanPresenter) presenter).loadHospitals(1);
                    }
                }
                break;
            case R.id.tv_staff:
                // Built once, only after onSuccess(1434) has stored the staff list.
                if (staffDialog == null && staffs != null) {
                    staffDialog = new SelectorDialog<>(this, R.color.gold, "请选择协访人员", "Name", staffs, new SelectorDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelect(int position) {
                            staffId = staffs.get(position).getID();
                            tvStaff.setText(staffs.get(position).getName());
                            staffDialog.dismiss();
                        }
                    });
                }
                //协访人员尚未加载完成时不弹出
                if (staffDialog != null) {
                    staffDialog.show();
                }
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                openMainTab();
                break;
        }
    }

    @Override
    public void onSuccess(int responseCode, Object data) {
        switch (responseCode) {
            case 1403://loadClassifyDone
                // The type dialog is created on the first non-empty load and reused; picking a
                // type clears the classify text, since a classify belongs to one type.
                workingTypes = (ArrayList<VisitWorkClassify>) data;
                if (workingTypes != null && workingTypes.size() > 0) {
                    if (workingTypeDialog == null) {
                        workingTypeDialog = new SelectorDialog<>(this, R.color.gold, "拜访类型", "Name", workingTypes, new SelectorDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int position) {
                                tvWorkingType.setText(workingTypes.get(position).getName());
                                tvWorkingClassify.setText("");
                                workingTypeId = workingTypes.get(position).getID();
                                workingTypeDialog.dismiss();
                            }
                        });
                    }
                    workingTypeDialog.show();
                }
                break;
            case 1420://loadHospitalsDone
                // Picking a hospital updates client and the detail, empties the doctor list and
                // clears the doctor name, so a doctor must be chosen again for the new hospital.
                hospitals = (ArrayList<Hospital>) data;
                if (hospitals != null && hospitals.size() > 0) {
                    if (hospitalDialog == null) {
                        hospitalDialog = new SelectorDialog<>(this, R.color.gold, this.getString(R.string.feedBack_remark), "FullName", hospitals, new SelectorDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelect(int position) {
                                selectedHospital = hospitals.get(position);
                                tvhospital.setText(selectedHospital.getFullName());
                                doctors.clear();
                                client = selectedHospital.getID();
                                visitPlanDetail.setClientName(selectedHospital.getFullName());
                                visitPlanDetail.setClient(selectedHospital.getID());
                                tvDCName.setText("");
                                hospitalDialog.dismiss();
                            }
                        });
                    }
                    hospitalDialog.show();
                }
                break;
            case 1434://loadAssistantStaffsDone
                staffs = (ArrayList<AssistantStaff>) data;
                // Selector positions shift by one: position 0 is the blank entry and real staff
                // start at 1.
                staffs.add(0, new AssistantStaff());  //添加一个空元素  ，是因为协访人员，可以是空
                break;
            case 1404://addVisitPlanDone
            case 1405://updateVisitPlanDone
                // Add and update share this handling: a result equal to the ReturnInfo string
                // counts as success and returns to the main tab; any other result is shown as the
                // message.
                if (getString(R.string.ReturnInfo).equals(data.toString())) {
                    showToast(this.getString(R.string.success));
                    openMainTab();
                } else {
                    showToast((String) data);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan_detail;
    }

}
