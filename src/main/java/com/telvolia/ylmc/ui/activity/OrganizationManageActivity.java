package com.telvolia.ylmc.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.OnClick;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.HospitalPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.DetailView;

public class OrganizationManageActivity extends BaseActivity implements DetailView {

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    protected HospitalPresenter newPresenter() {
        return new HospitalPresenter(this);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_manage;
    }
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((Button) findViewById(R.id.funBtn)).setText("刷新");
        ((TextView) findViewById(R.id.subTitle)).setText(R.string.visit_orgManage);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        ((HospitalPresenter) presenter).loadDicData("");
    }

    @Override
    public void onSuccess(int status, Object ex) {


    }

    @OnClick({R.id.Org_Org, R.id.Org_DC, R.id.Org_OrgSubmit, R.id.Org_DCSubmit, R.id.navBack, R.id.funBtn})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.Org_Org:
                startPage(HospitalActivity.class);
                break;
            case R.id.Org_DC:
                startPage(DoctorActivity.class);
                break;
            case R.id.Org_OrgSubmit:
                startPage(HospitalDetailActivity.class);
                break;
            case R.id.Org_DCSubmit:
                startPage(DoctorDetailActivity.class);
                break;
            case R.id.funBtn:
                ((HospitalPresenter) presenter).syncHospitals();
                ((HospitalPresenter) presenter).loadVisitClassify();
                ((HospitalPresenter) presenter).loadDicTables();
                break;
            case R.id.navBack:
                onBackPressed();
                break;
        }
    }


}
