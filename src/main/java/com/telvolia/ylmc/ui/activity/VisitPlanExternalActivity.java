/*
 * Lists approved hospitals, each with its doctors, for unplanned visits. On startup it reads
 * hospitals whose approve flag is "1" from the local HospitalDao cache. It then attaches to each
 * hospital the doctors whose client column matches that hospital's ID, and passes the list to
 * onSuccess the same way a presenter reply would arrive. When the cache query returns null, it
 * asks VisitPlanPresenter to search instead. The check button runs a new search with the typed
 * condition, and every result reaches the adapter through onSuccess under request code 1420.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.HospitalAdapter;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.cache.HospitalDao;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.VisitPlanPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ValueView;

import java.util.ArrayList;

/**
 * 计划外拜访
 */
public class VisitPlanExternalActivity extends BaseActivity implements ValueView {
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.et_condition)
    EditText etCondition;
    private HospitalAdapter adapter;
    /**
     * Only ever holds the empty string here, so the startup fallback search sends an empty
     * keyword.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_plan_external;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected VisitPlanPresenter newPresenter() {
        return new VisitPlanPresenter(this, this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        String text = getString(R.string.visit) + "/计划外拜访";
        ((TextView) findViewById(R.id.subTitle)).setText(text);
    }

    @Override
    protected void onViewsReady() {
        rc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HospitalAdapter();
        adapter.setMode(2);
        rc.setAdapter(adapter);
        ArrayList<Hospital> hospitals = HospitalDao.getInstance().queryByColumn(HospitalDao.getApproveFlagColumn(),"1");
        // A null result sends control to the presenter search below. An empty list still goes
        // through onSuccess and simply adds nothing.
        if(hospitals != null) {
            for (int i = 0; i < hospitals.size(); i++) {
                // The client column is matched as text, hence the ID plus "" conversion. When the
                // query returns null, that hospital's doctors are left as they were.
                ArrayList<Doctor> doctors = DoctorDao.getInstance().queryByColumn(DoctorDao.getClientColumn(), hospitals.get(i).getID() + "");
                if (doctors != null) {
                    hospitals.get(i).setDoctors(doctors);
                }
            }
            // Uses the same path as a presenter reply, so cached and searched hospitals reach the
            // adapter identically.
            onSuccess(1420, hospitals);

        }else {
            ((VisitPlanPresenter) presenter).searchHospitals(keyword, 1, 0,0);
        }
    }

    @OnClick({R.id.funBtn, R.id.navBack, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.tv_check:
                // Empties the list before the new search; onSuccess then hands the new results to
                // addHospitals.
                adapter.clear();
                ((VisitPlanPresenter) presenter).searchHospitals(etCondition.getText().toString(), 1, 0,0);
                break;
            case R.id.funBtn:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == 1420) {
            // The unchecked cast requires that code 1420 always carries an ArrayList of Hospital.
            // Any other request code is ignored.
            ArrayList<Hospital> hospitals = (ArrayList<Hospital>) result;
            adapter.addHospitals(hospitals);
        }
    }
}
