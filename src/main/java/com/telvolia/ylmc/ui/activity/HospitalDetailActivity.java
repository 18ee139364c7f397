/*
 * Shows and edits one Hospital record, which it receives through an intent extra or creates empty.
 * onViewsReady sets up the cooperate-office and cooperate-item grids and, in update mode, fills
 * every field from the record. The selector fields ask the presenter for dictionary data and
 * remember which text view is waiting. onSuccess then shows a picker that writes the choice into
 * both the record and that view. On confirm, the form is validated and copied back into the
 * record, and the presenter is asked to add or update it depending on the confirm button's label.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvolia.mcsappframework.dialog.InputDialog;
import com.telvolia.mcsappframework.dialog.SelectorDialog;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.AppConfig;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.HospitalCooperateAdapter;
import com.telvolia.ylmc.cache.DicDataDao;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.HospitalPresenter;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.ui.view.DetailView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;

/**
 * Presenter replies come back through onSuccess with an integer code, and the handler for each
 * code uses state the click handler left behind (hospital, pendingTextView).
 */
public class HospitalDetailActivity extends BaseActivity implements DetailView {

    @BindView(R.id.et_FullName)
    EditText etFullName;
    @BindView(R.id.tv_HPClassify)
    TextView tvHPClassify;
    @BindView(R.id.tv_HPLevel)
    TextView tvHPLevel;
    @BindView(R.id.tv_CRetailer)
    TextView tvCRetailer;
    @BindView(R.id.tv_loacation)
    TextView tvloacation;
    @BindView(R.id.et_Address)
    EditText etAddress;
    @BindView(R.id.et_PDNumbers)
    EditText etPDNumbers;
    @BindView(R.id.et_PNNumbers)
    EditText etPNNumbers;
    @BindView(R.id.et_PBNumbers)
    EditText etPBNumbers;
    @BindView(R.id.et_PORate)
    EditText etPORate;
    @BindView(R.id.et_ODNumbers)
    EditText etODNumbers;
    @BindView(R.id.et_ONNumbers)
    EditText etONNumbers;
    @BindView(R.id.et_OBNumbers)
    EditText etOBNumbers;
    @BindView(R.id.et_OMBNumbers)
    EditText etOMBNumbers;
    @BindView(R.id.et_OMBNumbers2)
    EditText etOMBNumbers2;
    @BindView(R.id.et_GMPHCNumbers)
    EditText etGMPHCNumbers;
    @BindView(R.id.et_NPMNBLHPNumbers)
    EditText etNPMNBLHPNumbers;
    @BindView(R.id.rcCOffice)
    RecyclerView rcCOffice;
    @BindView(R.id.rcCItem)
    RecyclerView rcCItem;
    @BindView(R.id.tv_AF)
    TextView tvAF;
    @BindView(R.id.btn_OK)
    Button btnOK;

    /**
     * Set by the selector and retailer clicks so the later asynchronous reply knows which view to
     * fill; each new selector click overwrites it.
     */
    private TextView pendingTextView;
    /**
     * Holds the "isFrom" extra, or -1 when absent; only the UPDATE code makes onViewsReady prefill
     * the form.
     */
    private int fromType;
    /**
     * Created on the first non-empty dictionary result and only shown again after that; its
     * listener reads from dicItems, which each later result refills.
     */
    private SelectorDialog pickerDialog;
    private ArrayList<DicDataItem> dicItems = new ArrayList<>();
    private HospitalCooperateAdapter officeAdapter, itemAdapter;
    private Hospital hospital;
    /**
     * Same key for writing the extra in newIntent and reading it in initViews.
     */
    private static String hospitalExtraKey = "HOSPITAL";
    private LoginUser loginUser;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to a protected factory so a subclass can supply a different HospitalPresenter;
        // click handlers cast presenter back to that type.
        return newHospitalPresenter();
    }

    /**
     * The action code is stored under "isFrom" and compared in onViewsReady with OperationType
     * codes; a null hospital leads initViews to start from a new Hospital.
     */
    public static Intent newIntent(Context mContext, Hospital hospital, int action) {
        Intent detailIntent = new Intent(mContext, HospitalDetailActivity.class);
        detailIntent.putExtra(hospitalExtraKey, hospital);
        detailIntent.putExtra("isFrom", action);

        return detailIntent;
    }

    protected HospitalPresenter newHospitalPresenter() {
        return new HospitalPresenter(this);
    }

    @Override
    protected void initViews() {
        // A missing extra falls back to an empty Hospital, so the setters used during validation
        // and selection always have a record to write into.
        hospital = (Hospital) getIntent().getSerializableExtra(hospitalExtraKey);
        if (hospital == null)
            hospital = new Hospital();
        fromType = getIntent().getIntExtra("isFrom", -1);
        // Read from the app cache under "ui"; it is used only when a new record is added, to copy
        // the login user's organize city.
        loginUser = (LoginUser) AppCache.getInstance().get("ui");
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);

        String subTitle = getString(R.string.visit_orgManage) + "/" + getString(R.string.visit_orgDetail);
        ((TextView) findViewById(R.id.subTitle)).setText(subTitle);

        // This label is also a mode flag: in update mode onViewsReady replaces it with the save
        // label, and the confirm handler compares the text with visit_review to choose between add
        // and update.
        btnOK.setText(R.string.visit_review);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_detail;
    }

    @Override
    protected void onViewsReady() {
        itemAdapter = new HospitalCooperateAdapter();
        officeAdapter = new HospitalCooperateAdapter();
        // Each adapter is told which dictionary table its entries belong to, one for cooperate
        // items and one for cooperate offices.
        itemAdapter.setDicTableName("TAGKEY-MCS_CM.dbo.CM_Client-CooperateItem");
        officeAdapter.setDicTableName("TAGKEY-MCS_CM.dbo.CM_Client-CooperateOffice");
        rcCItem.setHasFixedSize(true);
        rcCOffice.setHasFixedSize(true);
        // Both grids use four columns.
        rcCItem.setLayoutManager(new GridLayoutManager(this, 4));
        rcCOffice.setLayoutManager(new GridLayoutManager(this, 4));
        rcCItem.setAdapter(itemAdapter);
        rcCOffice.setAdapter(officeAdapter);

        // Only the update mode copies the record into the form; any other mode leaves the fields
        // blank for a new entry.
        if (fromType == OperationType.UPDATE.getCode()) {
            ((TextView) findViewById(R.id.subFunBtn)).setText(R.string.visit_orgDC);
            etFullName.setText(hospital.getFullName());
            tvHPLevel.setText(hospital.getHPLevelName());
            tvHPClassify.setText(hospital.getHPClassifyName());
            tvCRetailer.setText(hospital.getCooperateRetailerName());
            tvAF.setText(hospital.getActiveFlagName());

            etPDNumbers.setText(hospital.getPaediatricsDoctorNumbers());
            etPNNumbers.setText(hospital.getPaediatricsNurseNumbers());
            etPBNumbers.setText(hospital.getPaediatricsBedNumbers());
            etPORate.setText(hospital.getPaediatricsOccupancyRate());
            etODNumbers.setText(hospital.getObstetricsDoctorNumbers());
            etONNumbers.setText(hospital.getObstetricsNurseNumbers());
            etOBNumbers.setText(hospital.getObstetricsBedNumbers());
            etOMBNumbers2.setText(hospital.getObstetricsMonthBirthNumbers2());
            etOMBNumbers.setText(hospital.getObstetricsMonthBirthNumbers());
            etGMPHCNumbers.setText(hospital.getGynecologyMonthPregnantHpCardsNumbers());
            etNPMNBLHPNumbers.setText(hospital.getNewbornPediatricsMonthNewBorthLeaveHPNumbers());
            // Shown as longitude then latitude, the same order onActivityResult uses after a new
            // position is picked.
            tvloacation.setText("经纬度：" + hospital.getLongitude() + "，" + hospital.getLatitude());
            etAddress.setText(hospital.getAddress());

            // Null lists become empty strings so contains and split below can run; an empty string
            // splits into one empty value, so one lookup with "" is still made.
            if (hospital.getCooperateItem() == null)
                hospital.setCooperateItem("");
            if (hospital.getCooperateOffice() == null)
                hospital.setCooperateOffice("");
            // stored values are separated by '|' or, in older data, by ';'
            String itemSplitStr = hospital.getCooperateItem().contains("|") ? "\\|" : ";";
            // The pipe must be escaped because split takes a regex: "A|B" contains "|" and splits
            // on "\\|" into A and B, while "A;B" has no pipe and splits on ";".
            for (String value : hospital.getCooperateItem().split(itemSplitStr)) {
                // Each stored value is looked up in the cooperate-item dictionary by its value
                // column, and the found entry becomes one cell in the grid.
                itemAdapter.addItem(DicDataDao.getInstance().findByTableAndColumn(DicDataDao.getCooperateItemKey(), DicDataDao.getValueColumn(), value));
            }
            // The office list gets the same separator choice independently, so the two lists may
            // use different separators.
            itemSplitStr = hospital.getCooperateOffice().contains("|") ? "\\|" : ";";
            ArrayList<String> values = new ArrayList<>();
            for (String value : hospital.getCooperateOffice().split(itemSplitStr)) {
                officeAdapter.addItem(DicDataDao.getInstance().findByTableAndColumn(DicDataDao.getCooperateOfficeKey(), DicDataDao.getValueColumn(), value));
            }

            btnOK.setText(R.string.save);
        }
    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.subFunBtn, R.id.btn_OK,
            R.id.tv_HPClassify, R.id.tv_HPLevel, R.id.tv_CRetailer, R.id.tv_AF, R.id.tv_loacation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                openMainTab();
                break;
            case R.id.subFunBtn:
                // The doctor list opens only when the active flag equals 1; any other flag shows a
                // notice dialog instead.
                if (hospital.getActiveFlag() == 1)
                    startActivity(HospitalDoctorActivity.newIntent(this, hospital.getDoctors(), OperationType.UPDATE.getCode()));
                else
                    new ConfirmDialog(this, "提示", "该状态下不支持！").show();
                break;
            case R.id.btn_OK:
                // The checks run in this order, and the first failing one shows a notice dialog
                // and returns, so nothing is written to the record until all pass. Only the name
                // is trimmed before the emptiness test.
                if (TextUtils.isEmpty(etFullName.getText().toString().trim())) {
                    new ConfirmDialog(this, "提示", "机构名称不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(tvHPLevel.getText())) {
                    new ConfirmDialog(this, "提示", "机构等级不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(tvHPClassify.getText())) {
                    new ConfirmDialog(this, "提示", "机构类型不能为空！").show();
                    return;
                }
                // Both grids must hold at least one entry, checked through the adapters' item
                // lists rather than the record.
                if (officeAdapter.getItems().size() < 1) {
                    new ConfirmDialog(this, "提示", "合作科室不能为空！").show();
                    return;
                }
                if (itemAdapter.getItems().size() < 1) {
                    new ConfirmDialog(this, "提示", "合作项目不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(tvAF.getText())) {
                    new ConfirmDialog(this, "提示", "合作状态不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(etGMPHCNumbers.getText())) {
                    new ConfirmDialog(this, "提示", "月孕妇建卡数不能为空！").show();
                    return;
                }
                if (TextUtils.isEmpty(etNPMNBLHPNumbers.getText())) {
                    new ConfirmDialog(this, "提示", "月新生儿出院数不能为空！").show();
                    return;
                }

                // Optional numeric fields that are left empty are stored as "0"; for example, a
                // blank bed count becomes "0" while "12 " becomes "12".
                hospital.setFullName(etFullName.getText().toString().trim());
                hospital.setPaediatricsDoctorNumbers(TextUtils.isEmpty(etPDNumbers.getText()) ? "0" : etPDNumbers.getText().toString().trim());
                hospital.setPaediatricsNurseNumbers(TextUtils.isEmpty(etPNNumbers.getText()) ? "0" : etPNNumbers.getText().toString().trim());
                hospital.setPaediatricsBedNumbers(TextUtils.isEmpty(etPBNumbers.getText()) ? "0" : etPBNumbers.getText().toString().trim());
                hospital.setPaediatricsOccupancyRate(TextUtils.isEmpty(etPORate.getText()) ? "0" : etPORate.getText().toString().trim());
                hospital.setObstetricsDoctorNumbers(TextUtils.isEmpty(etODNumbers.getText()) ? "0" : etODNumbers.getText().toString().trim());
                hospital.setObstetricsNurseNumbers(TextUtils.isEmpty(etONNumbers.getText()) ? "0" : etONNumbers.getText().toString().trim());
                hospital.setObstetricsBedNumbers(TextUtils.isEmpty(etOBNumbers.getText()) ? "0" : etOBNumbers.getText().toString().trim());
                hospital.setObstetricsMonthBirthNumbers(TextUtils.isEmpty(etOMBNumbers.getText()) ? "0" : etOMBNumbers.getText().toString().trim());
                hospital.setObstetricsMonthBirthNumbers2(TextUtils.isEmpty(etOMBNumbers2.getText()) ? "0" : etOMBNumbers2.getText().toString().trim());
                hospital.setGynecologyMonthPregnantHpCardsNumbers(TextUtils.isEmpty(etGMPHCNumbers.getText()) ? "0" : etGMPHCNumbers.getText().toString().trim());
                hospital.setNewbornPediatricsMonthNewBorthLeaveHPNumbers(TextUtils.isEmpty(etNPMNBLHPNumbers.getText()) ? "0" : etNPMNBLHPNumbers.getText().toString().trim());
                hospital.setAddress(etAddress.getText().toString());

                ArrayList<DicDataItem> items = itemAdapter.getItems();
                ArrayList<DicDataItem> offices = officeAdapter.getItems();
                // Values are joined with a trailing "|", then cleaned. Values null and "B;C" give
                // "null|B;C|"; removing "null|" gives "B;C|", and replacing ";" gives "B|C|".
                String joined = "";
                for (DicDataItem item : items) {
                    joined += item.getValue() + "|";
                }
                hospital.setCooperateItem(joined.replace("null|", "").replace("null;", "").replace(";", "|"));
                joined = "";
                for (DicDataItem office : offices) {
                    joined += office.getValue() + "|";
                }
                hospital.setCooperateOffice(joined.replace("null|", "").replace("null;", "").replace(";", "|"));

                // New records also get the login user's organize city; updates keep the city
                // already on the record.
                if (btnOK.getText().equals(getString(R.string.visit_review))) {
                    hospital.setOrganizeCity(loginUser.getOrganizeCity());
                    ((HospitalPresenter) presenter).addHospital(hospital);
                } else
                    ((HospitalPresenter) presenter).updateHospital(hospital);
                break;
            // The presenter's reply arrives in onSuccess under 3008, where the chosen name is
            // written into pendingTextView.
            case R.id.tv_AF:
                ((HospitalPresenter) presenter).loadDicData("CM_ActiveFlag");
                pendingTextView = tvAF;
                break;
            case R.id.tv_HPClassify:
                ((HospitalPresenter) presenter).loadDicData("TAGKEY-MCS_CM.dbo.CM_Client-HPClassify");
                pendingTextView = tvHPClassify;
                break;
            case R.id.tv_HPLevel:
                ((HospitalPresenter) presenter).loadDicData("TAGKEY-MCS_CM.dbo.CM_Client-HPLevel");
                pendingTextView = tvHPLevel;
                break;
            case R.id.tv_CRetailer:
                // The retailer is found by a code typed into an input dialog. A blank code shows a
                // toast and sends no request, and otherwise the untrimmed text goes to
                // findRetailerByCode, answered under 1426.
                pendingTextView = tvCRetailer;
                InputDialog inputDialog = new InputDialog(HospitalDetailActivity.this, InputType.TYPE_CLASS_TEXT, "", new InputDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        if (TextUtils.isEmpty(content.trim())) {
                            showToast("请输入门店编号！");
                            return;
                        }
                        ((HospitalPresenter) presenter).findRetailerByCode(content);
                    }
                }, "请输入门店编号", R.drawable.shape_fillet_solid_golden);
                inputDialog.show();
                break;
            case R.id.tv_loacation:
                // Opens the GPS screen with request code 100; the chosen position is read back in
                // onActivityResult.
                startActivityForResult(ClientGPSActivity.newIntent(this, OperationType.HISTORY.getCode()), 100);
                break;
        }
    }

    @Override
    public void onSuccess(int what, Object result) {
        // Dispatches on the code the presenter passes with each successful reply; unknown codes
        // are ignored.
        switch (what) {
            case 1429:
                openMainTab();
                break;
            case 3008:
                // dictionary items loaded for the pending selector field
                dicItems.clear();
                dicItems.addAll((ArrayList<DicDataItem>) result);
                // An empty dictionary result shows no picker and leaves pendingTextView unchanged.
                if (dicItems == null || dicItems.size() <= 0)
                    return;
                if (pickerDialog == null) {
                    pickerDialog = new SelectorDialog<DicDataItem>(this, R.color.gold, getString(R.string.selector), "Name", dicItems,
                            new SelectorDialog.OnItemSelectListener() {
                                @Override
                                public void onItemSelect(int position) {
                                    String displayStr = dicItems.get(position).getName();
                                    String dicName = dicItems.get(position).getDicTableName();
                                    // The chosen item's dictionary name decides which record field
                                    // changes: the active flag takes the item's ID, while level
                                    // and classify take its value. Any other name only updates the
                                    // text shown.
                                    switch (dicName) {
                                        case "CM_ActiveFlag":
                                            hospital.setActiveFlag(dicItems.get(position).getID());
                                            break;
                                        case "TAGKEY-MCS_CM.dbo.CM_Client-HPLevel":
                                            hospital.setHPLevel(dicItems.get(position).getValue());
                                            break;
                                        case "TAGKEY-MCS_CM.dbo.CM_Client-HPClassify":
                                            hospital.setHPClassify(dicItems.get(position).getValue());
                                            break;
                                    }
                                    pendingTextView.setText(displayStr);
                                    pickerDialog.dismiss();
                                }
                            });
                }
                pickerDialog.show();
                break;
            case 1422:
            case 1423:
                // Codes 1422 and 1423 share handling. A result equal to the ReturnInfo string
                // starts a hospital sync, and any other result is treated as a message string and
                // shown as a toast.
                if (result.equals(getString(R.string.ReturnInfo))) {
                    ((HospitalPresenter) presenter).syncHospitals();
                } else
                    showToast((String) result);
                break;
            case 1426:
                // retailer lookup result
                ArrayList<ClientInfo> retailers = (ArrayList<ClientInfo>) result;
                // Only the first retailer in the result is used; its name is shown, and its
                // official city, client type and ID are copied into the record.
                ClientInfo retailer = retailers.get(0);
                tvCRetailer.setText(retailer.getFullName());
                hospital.setOfficialCity(retailer.getOfficialCity());
                hospital.setClientType(retailer.getClientType());
                hospital.setCooperateRetailer(retailer.getID());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity result refreshes the position whenever AppConfig holds one, without
        // checking requestCode or resultCode; latitude and longitude are stored separately and
        // shown longitude first.
        if (AppConfig.getLocation() != null) {
            hospital.setLatitude(AppConfig.getLocation().latitude);
            hospital.setLongitude(AppConfig.getLocation().longitude);
            tvloacation.setText("经纬度：" + AppConfig.getLocation().longitude + "，" + AppConfig.getLocation().latitude);
        }
    }
}
