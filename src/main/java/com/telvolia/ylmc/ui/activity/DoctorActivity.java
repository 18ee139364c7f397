/*
 * Shows a paged list of doctors, filtered by an approval-status tab and an optional text search.
 * Data comes either from the DoctorDao cache, queried by approval flag, or from
 * DoctorListPresenter. Both paths end in onDataLoaded with op 1421, which appends to the adapter.
 * The status, condition and offset fields hold the shared query state: tab clicks and the search
 * button reset them and clear the adapter before loading. The scroll listener requests the next
 * page using the adapter's item count as the offset.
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

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.recyclerViewAdapter.DoctorAdapter;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter2.DoctorListPresenter;
import com.telvolia.ylmc.model.entity.Doctor;
import com.telvolia.ylmc.ui.view.StateView;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.util.ArrayList;

public class DoctorActivity extends BaseActivity implements StateView {
    @BindView(R.id.et_condition)
    EditText etCondition;
    @BindView(R.id.rc)
    RecyclerView rc;
    @BindViews({R.id.tv_approved, R.id.tv_approving, R.id.tv_approveback})
    TextView[] tvs;
    private DoctorAdapter adapter;
    /**
     * Despite its name, this works as a load gate: the scroll listener fetches only while it is
     * false. It is set true whenever a scroll fetch is in flight or an empty page arrives.
     */
    private boolean hasMore = true;
    /**
     * Approval status of the current tab: 1 approved, 2 approving, 9 approve-back, matching the
     * tabs bound in tvs.
     */
    private int status = 1;
    private int pageSize = 20;
    /**
     * Offset for the first page of a new query; later pages use the adapter's item count instead.
     */
    private int pageOffset = 0;
    private String condition = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected DoctorListPresenter newPresenter() {
        return new DoctorListPresenter(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.visit);
        ((TextView) findViewById(R.id.funBtn)).setText(R.string.home);
        // The subtitle joins the two breadcrumb strings with a slash.
        String s = getString(R.string.visit_orgManage) + "/" + getString(R.string.visit_myDC);
        ((TextView) findViewById(R.id.subFunBtn)).setText(R.string.add);
        ((TextView) findViewById(R.id.subTitle)).setText(s);
    }

    @Override
    protected void onViewsReady() {
        // onResume and the click handlers all use adapter, so it has to exist before they run.
        adapter = new DoctorAdapter();
        rc.setAdapter(adapter);
        rc.setLayoutManager(new LinearLayoutManager(this));
        rc.addOnScrollListener(scrollListener);
        rc.setHasFixedSize(true);
        // The first tab is selected to match the initial status of 1.
        tvs[0].setSelected(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the list is rebuilt. Cached doctors with the current status are shown if
        // any exist; otherwise the first page is requested with the current condition and offset.
        // The cache path ignores the search condition.
        ArrayList<Doctor> list = DoctorDao.getInstance().queryByColumn(DoctorDao.getApproveFlagColumn(), String.valueOf(status));
        if (list != null && list.size() > 0) {
            adapter.clear();
            onDataLoaded(1421, list);
        } else {
            adapter.clear();
            ((DoctorListPresenter) presenter).loadDoctors(condition, status, pageSize, pageOffset);
        }
    }

    @OnClick({R.id.navBack, R.id.subFunBtn, R.id.funBtn, R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.funBtn:
                openMainTab();
                break;
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.subFunBtn:
                startPage(DoctorDetailActivity.class);
                break;
            case R.id.tv_check:
                condition = etCondition.getText().toString();
                // A new search restarts from offset 0 with an empty list.
                pageOffset = 0;
                adapter.clear();
                ((DoctorListPresenter) presenter).loadDoctors(condition, status, pageSize, pageOffset);
                break;
        }
    }

    @OnClick({R.id.tv_approved, R.id.tv_approving, R.id.tv_approveback})
    public void onTVClicked(TextView tv) {
        condition = etCondition.getText().toString();
        switch (tv.getId()) {
            case R.id.tv_approved:
                status = 1;
                pageOffset = 0;
                break;
            case R.id.tv_approving:
                status = 2;
                pageOffset = 0;
                break;
            case R.id.tv_approveback:
                status = 9;
                pageOffset = 0;
                break;
        }
        adapter.clear();
        // Every tab's selected state is cleared before the clicked one is marked, so only one tab
        // appears selected.
        for (TextView tv1 : tvs) tv1.setSelected(false);
        tv.setSelected(true);
        // The cache is used only for a blank condition, since it is queried by status alone. A
        // non-empty search, or an empty cache, goes to the presenter.
        if (condition.trim().equals("")) {
            ArrayList<Doctor> list = DoctorDao.getInstance().queryByColumn(DoctorDao.getApproveFlagColumn(), status + "");
            if (list != null && list.size() > 0) {
                onDataLoaded(1421, list);
                return;
            }
        }
        ((DoctorListPresenter) presenter).loadDoctors(condition, status, pageSize, pageOffset);
    }

    @Override
    public void onDataLoaded(int op, Object result) {
        if (op == 1421) {
            ArrayList<Doctor> list = (ArrayList<Doctor>) result;
            // An empty page shows a no-data toast and closes the gate, so scrolling stops
            // requesting. Only a page of exactly 20 items reopens it. For example, a first page of
            // 20 lets the next scroll to the end load from offset 20, while a later page of 7
            // leaves the gate closed.
            if (list.size() == 0) {
                showToast(getString(R.string.noData));
                hasMore = true;
            } else {
                adapter.addDoctors(list);
                if (list.size() == 20) hasMore = false;
            }
        }
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Runs on every scroll state change and does nothing while the gate is closed.
            if (layoutManager instanceof LinearLayoutManager && !hasMore) {
                int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                //当前所在的position 等于 适配器中的所有数据的最后一条的position时，代表已经移动到最后一条了
                if (lastItemPosition == adapter.getItemCount() - 1) {
                    // The gate is closed before the request so further scroll events don't send
                    // duplicate requests until the page arrives.
                    hasMore = true;
                    ((DoctorListPresenter) presenter).loadDoctors(condition, status, pageSize, adapter.getItemCount());
                    showToast(getString(R.string.loading));
                }
            }
        }
    };
}
