/*
 * Lists the doctors of one hospital and lets the user filter them by approval state. newIntent
 * packs the full list into the launch intent, and initViews reads it back, using an empty list if
 * it is missing. onViewsReady first shows the unfiltered list. Each tap on one of three state tabs
 * rebuilds the filtered list from the full list and marks only that tab as selected. The
 * navigation and function buttons go back or open the main tab.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.DoctorAdapter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;

public class HospitalDoctorActivity extends BaseActivity {
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindViews({R.id.tv_approved, R.id.tv_approving, R.id.tv_approveback})
    TextView[] tvs;
    /**
     * Extra key that both newIntent (when writing) and initViews (when reading) rely on.
     */
    private static String doctorsExtra = "Doctors";

    private DoctorAdapter adapter;
    private ArrayList<Doctor> doctors;
    private ArrayList<Doctor> filteredDoctors;
    private int approveFilter = 0;

    /**
     * The ArrayList goes into the intent as a Serializable extra, which initViews reads back with
     * getSerializableExtra.
     */
    public static Intent newIntent(Context context, ArrayList<Doctor> DoctorslList, int isFrom) {
        Intent intent = new Intent(context, HospitalDoctorActivity.class);
        intent.putExtra(doctorsExtra, DoctorslList);
        intent.putExtra("isFrom", isFrom);
        return intent;
    }

    @Override
    protected void initViews() {
        filteredDoctors = new ArrayList<>();
        // The read returns null when the extra is missing. Replacing null with an empty list lets
        // onViewsReady and onTVClicked loop over it without checks; an empty list also shows a
        // notice that the hospital has no doctors.
        doctors = (ArrayList<Doctor>) getIntent().getSerializableExtra(doctorsExtra);
        if (doctors == null) {
            doctors = new ArrayList<>();
        }
        if (doctors.size() == 0) {
            new ConfirmDialog(this, "提示", "该医院下暂无医生").show();
        }
    }

    @Override
    protected void initData() {
        findViewById(R.id.ll_layout).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String subTitle = getString(R.string.visit_orgManage) + "/" + getString(R.string.visit_orgDC);
        ((TextView) findViewById(R.id.subTitle)).setText(subTitle);
    }

    @Override
    protected void onViewsReady() {
        // The full list is shown at first. approveFilter stays 0 and no tab is selected until the
        // user taps one.
        adapter = new DoctorAdapter();
        rc.setAdapter(adapter);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.setHasFixedSize(true);
        adapter.addDoctors(doctors);
    }

    @OnClick({R.id.funBtn, R.id.navBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                openMainTab();
                break;
        }
    }

    @OnClick({R.id.tv_approved, R.id.tv_approving, R.id.tv_approveback})
    public void onTVClicked(TextView tv) {
        switch (tv.getId()) {
            case R.id.tv_approved:
                approveFilter = 1;
                break;
            case R.id.tv_approving:
                approveFilter = 2;
                break;
            case R.id.tv_approveback:
                approveFilter = 9;
                break;
        }
        // Filtering always starts again from the full doctors list, so tapping tabs one after
        // another never narrows an earlier result.
        filteredDoctors.clear();
        for (Doctor doctor : doctors) {
            if (doctor.getApproveFlag() == approveFilter) {
                filteredDoctors.add(doctor);
            }
        }
        adapter.clear();
        adapter.addDoctors(filteredDoctors);

        // All tabs are deselected first, so exactly the tapped tab shows as selected.
        for (TextView tmpView : tvs) {
            tmpView.setSelected(false);
        }
        tv.setSelected(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital_doctor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
