/*
 * Shows in a RecyclerView a list of doctors handed over in the intent, rendered by DoctorAdapter.
 * initViews sets up the adapter and adds the list from the intent, or nothing if it is absent;
 * initData sets the titles and hides two layout sections. Doctors that DoctorListPresenter
 * delivers later through onDataLoaded under code 1421 are added to the same adapter.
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
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.DoctorAdapter;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.DoctorListPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.StateView;

import java.util.ArrayList;

public class VisitPlanDoctorActivity extends BaseActivity implements StateView {
    private static String EXTRA_DOCTORS = "Doctors";
    private DoctorAdapter adapter;
    @BindView(R.id.rc)
    RecyclerView rc;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Puts the doctor list in as a serializable extra and the mode under "isFrom".
     */
    public static Intent newIntent(Context context, ArrayList<Doctor> doctors, int mode) {
        Intent intent = new Intent(context, VisitPlanDoctorActivity.class);
        intent.putExtra(EXTRA_DOCTORS, doctors);
        intent.putExtra("isFrom", mode);
        return intent;
    }

    protected DoctorListPresenter newPresenter() {
        return new DoctorListPresenter(this);
    }

    @Override
    protected void initViews() {
        // The adapter is attached and configured before the list is added.
        adapter = new DoctorAdapter();
        adapter.setMode(2);
        adapter.setPosition(2);
        rc.setAdapter(adapter);
        rc.setLayoutManager(new LinearLayoutManager(this));
        // A missing extra becomes an empty list, so addDoctors always gets a list.
        ArrayList<Doctor> doctors = (ArrayList<Doctor>) getIntent().getSerializableExtra(EXTRA_DOCTORS);
        if (doctors == null)
            doctors = new ArrayList();
        adapter.addDoctors(doctors);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String info = this.getString(R.string.visit_orgManage) + "/拜访医生";
        // The screen reuses a layout whose two sections stay hidden here.
        findViewById(R.id.ll_approve).setVisibility(View.GONE);
        findViewById(R.id.ll_layout).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.subTitle)).setText(info);
    }

    @OnClick({R.id.navBack, R.id.funBtn})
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

    @Override
    public void onDataLoaded(int responseCode, Object data) {
        switch (responseCode) {
            case 1421:
                // Adds the loaded doctors to those already in the adapter; other response codes
                // are ignored.
                ArrayList<Doctor> doctors = (ArrayList<Doctor>) data;
                adapter.addDoctors(doctors);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor;
    }
}
