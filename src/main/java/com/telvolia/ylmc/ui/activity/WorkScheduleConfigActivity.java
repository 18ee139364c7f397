/*
 * Shows the schedule type settings screen: a ListView filled by ConfigScheduleAdapter, plus a back
 * button. The adapter is created in initViews and attached in initData, so initViews must run
 * first. No presenter is used.
 */
package com.telvolia.ylmc.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.ConfigScheduleAdapter;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;

public class WorkScheduleConfigActivity extends BaseActivity {

    private ConfigScheduleAdapter adapter;

    @Override
    protected void initViews() {
        // The adapter receives only this activity as context.
        adapter = new ConfigScheduleAdapter(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("排班设置/类型");
        ((ListView) findViewById(R.id.lv)).setAdapter(adapter);
    }

    @OnClick(R.id.navBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_configschedule;
    }

    /**
     * Returns null because this screen makes no presenter calls.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
