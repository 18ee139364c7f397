/*
 * Lists hospitals filtered by approval status and keyword, with paging on scroll. Rows come either
 * from the local HospitalDao cache, with each hospital's doctors attached from DoctorDao, or from
 * HospitalListPresenter. The cache path is used on first display and when a status tab is chosen
 * with an empty keyword. Both paths end in onDataResult with code 1420, which saves doctors,
 * appends the rows to the adapter and re-arms paging only after a full page. The loading flag,
 * shared with the scroll listener, keeps requests from overlapping.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.HospitalAdapter;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.cache.HospitalDao;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.HospitalListPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ChangeView;

import java.util.ArrayList;

public class HospitalActivity extends BaseActivity implements ChangeView {
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindView(R.id.et_condition)
    EditText etCondition;
    @BindViews({R.id.tv_approved, R.id.tv_approving, R.id.tv_approveback})
    TextView[] tvs;

    private HospitalAdapter adapter;
    private String keyword;
    private String searchText;
    /**
     * Starts true, so scroll paging stays off until a result of a full page sets it to false.
     */
    private boolean loading = true;
    private int approveStatus = 1;//1.已审核　2.待审核　9.已驳回
    private int pageSize = 20;
    /**
     * Reset to 0 for each new search or tab; scroll paging passes the adapter's item count
     * instead.
     */
    private int offset = 0;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected HospitalListPresenter newPresenter() {
        return new HospitalListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hospital;
    }

    @Override
    protected void initViews() {
        rc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HospitalAdapter();
        rc.setAdapter(adapter);
        rc.addOnScrollListener(scrollListener);
    }

    @Override
    protected void initData() {
        ((TextView) this.findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) this.findViewById(R.id.funBtn)).setText(R.string.home);

        String subTitle = getString(R.string.visit_orgManage) + "/" + getString(R.string.visit_myOrg);
        ((TextView) this.findViewById(R.id.subTitle)).setText(subTitle);
        ((TextView) this.findViewById(R.id.subFunBtn)).setText(R.string.add);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void onViewsReady() {
        findViewById(R.id.tv_approved).setSelected(true);
        // "1" matches the default approveStatus and the approved tab selected just above.
        ArrayList<Hospital> options = HospitalDao.getInstance().queryByColumn(HospitalDao.getApproveFlagColumn(), "1");
        // Only a null cache result falls back to the presenter. An empty list goes to
        // onDataResult, which shows the no-data toast.
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                ArrayList<Doctor> doctors = DoctorDao.getInstance().queryByColumn(DoctorDao.getClientColumn(), options.get(i).getID() + "");
                if (doctors != null)
                    options.get(i).setDoctors(doctors);
            }
            onDataResult(1420, options);
        } else
            ((HospitalListPresenter) presenter).loadHospitals(keyword, approveStatus, pageSize, offset);
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Runs when scrolling settles with the last item visible. The offset sent is the item
            // count, so after one page of 20 it requests from 20. Setting loading to
            // true blocks repeats until the next result.
            if (layoutManager instanceof LinearLayoutManager) {
                //判断是否滚动到底部
                if (!loading && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    //加载更多功能的代码
                    loading = true;
                    ((HospitalListPresenter) presenter).loadHospitals(keyword, approveStatus, pageSize, adapter.getItemCount());
                    showToast(getString(R.string.loading));
                }
            }
        }
    };

    @OnClick({R.id.navBack, R.id.funBtn, R.id.subFunBtn,R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                openMainTab();
                break;
            case R.id.subFunBtn:
                startPage(HospitalDetailActivity.class);
                break;
            case R.id.tv_check:
                keyword = etCondition.getText().toString();
                searchText = etCondition.getText().toString();
                offset = 0;
                // The adapter is cleared first so that the search results replace the current rows
                // rather than being appended.
                adapter.clear();
                ((HospitalListPresenter) presenter).loadHospitals(keyword, approveStatus, pageSize, offset);

                break;
        }
    }

    @OnClick({R.id.tv_approved, R.id.tv_approving, R.id.tv_approveback})
    public void onTVClicked(TextView view) {
        keyword = etCondition.getText().toString();
        searchText = etCondition.getText().toString();
        switch (view.getId()) {
            case R.id.tv_approved:
                approveStatus = 1;
                offset = 0;
                break;
            case R.id.tv_approving:
                approveStatus = 2;
                offset = 0;
                break;
            case R.id.tv_approveback:
                approveStatus = 9;
                offset = 0;
                break;
        }
        for (TextView textView : tvs) {
            textView.setSelected(false);
        }
        view.setSelected(true);
        adapter.clear();
        // keyword was just read from the field, so it is never null here; a blank search uses the
        // cache for the chosen status.
        if (keyword.trim().equals("")) {
            ArrayList<Hospital> options = HospitalDao.getInstance().queryByColumn(HospitalDao.getApproveFlagColumn(), approveStatus + "");
            if (options != null) {
                for (int i = 0; i < options.size(); i++) {
                    ArrayList<Doctor> doctors = DoctorDao.getInstance().queryByColumn(DoctorDao.getClientColumn(), options.get(i).getID() + "");
                    if (doctors != null)
                        options.get(i).setDoctors(doctors);
                }
                // Returning skips the network request, but only when the cache query gave a
                // non-null list.
                onDataResult(1420, options);
                return;
            }
        }
        ((HospitalListPresenter) presenter).loadHospitals(keyword, approveStatus, pageSize, offset);
    }

    @Override
    public void onDataResult(int what, Object obj) {
        // hospital list loaded
        if (what == 1420) {
            // Unchecked cast; code 1420 must carry an ArrayList of Hospital.
            ArrayList<Hospital> hospitals = (ArrayList<Hospital>) obj;
            if (hospitals.size() == 0) {
                showToast(getString(R.string.noData));
                // An empty page turns off scroll paging until a later full page turns it back on.
                loading = true;
            } else {
                for (Hospital hospital : hospitals) {
                    // Each hospital's doctors are written to DoctorDao so the cache path can
                    // attach them again later.
                    DoctorDao.getInstance().saveAll(hospital.getDoctors());
                }
                adapter.addHospitals((ArrayList<Hospital>) obj);
                // Only a page of exactly pageSize (20) re-enables paging. A page of 13 leaves the
                // flag as it was, which is true after any request started by scrolling.
                if (hospitals.size() == pageSize)
                    loading = false;
            }
        }
    }
}
