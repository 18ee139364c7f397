/*
 * Lists sales volume reports for the logged-in user's client over a window of recent months. The
 * submit rule comes from the Intent under "Rule" and the user from preferences under "ui". Each
 * load passes monthOffset to the presenter. setSalesVolumes replaces the list and widens the
 * window by three months until it reaches twelve. A row tap or the submit button opens the detail
 * screen with request code 1, and a RESULT_OK return resets the window and reloads.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.adapter.SalesVolumeAdapter;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.SalesVolumePresenter2;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.SalesVolumeListView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 销量提报列表页
 */
public class CM_SaleVolumeActivity extends BaseActivity implements SalesVolumeListView {

    @BindView(R.id.bt_loadmore)
    Button bt_loadmore;
    @BindView(R.id.sales_list)
    ListView salesList;
    @BindView(R.id.funBtn)
    Button funBtn;

    private LoginUser loginUser;

    /**
     * Null when the Intent carries no "Rule"; the submit button is then hidden, but a row tap
     * still passes null on.
     */
    private SalesVolumeSubmitRule submitRule;
    /**
     * The adapter gets this same instance, so it is changed in place and never reassigned.
     */
    private ArrayList<SalesVolume> salesVolumes = new ArrayList<>();
    private SalesVolumeAdapter adapter;
    /**
     * A negative month count that goes -3, -6, -9, -12 as loads complete.
     */
    private int monthOffset = -3;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected SalesVolumePresenter2 newPresenter() {
        return new SalesVolumePresenter2(this);
    }

    @Override
    protected void initViews() {
        submitRule = (SalesVolumeSubmitRule) getIntent().getSerializableExtra("Rule");
        adapter = new SalesVolumeAdapter(this, R.layout.activity_cm__sale_volume_item, salesVolumes);
        // initData calls getClientID on this without a check, so a user must be stored under "ui".
        loginUser = (LoginUser) preferences.get("ui");
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("销量提报列表");
        funBtn.setText("提报");
        funBtn.setVisibility(submitRule == null? View.GONE : View.VISIBLE);
        salesList.setAdapter(adapter);
        setupRowClick();
        ((SalesVolumePresenter2) presenter).loadSalesVolumeBySupplier(loginUser.getClientID(), monthOffset);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    private void setupRowClick() {
        salesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("Rule", submitRule);
                // The cast picks the Serializable putExtra overload and throws at runtime if a
                // SalesVolume is not Serializable.
                intent.putExtra("SalesVolume", (Serializable) salesVolumes.get(position));
                intent.setClass(CM_SaleVolumeActivity.this, CM_SaleVolumeDetailActivity.class);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
            }
        });
    }

    @OnClick({R.id.navBack, R.id.funBtn, R.id.bt_loadmore})
    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                Intent intent = new Intent();
                intent.putExtra("Rule", submitRule);
                intent.setClass(CM_SaleVolumeActivity.this, CM_SaleVolumeDetailActivity.class);
                startActivityForResult(intent, 1);
                break;
            // Uses monthOffset as the last response already advanced it, so each tap asks for a
            // wider window.
            case R.id.bt_loadmore:
                ((SalesVolumePresenter2) presenter).loadSalesVolumeBySupplier(loginUser.getClientID(), monthOffset);
                break;
        }
    }

    @Override
    public void setSalesVolumes(ArrayList<SalesVolume> salesVolumes) {
        // Replaced rather than appended, keeping the list instance the adapter holds.
        this.salesVolumes.clear();
        this.salesVolumes.addAll(salesVolumes);
        adapter.notifyDataSetChanged();

        // Trace: loads with -3, -6 and -9 each step the value down by 3 and relabel the button
        // with the next window (6, 9, 12 months); the load with -12 toasts and hides the button.
        if (monthOffset == -12) {
            showToast("已加载近一年销量");
            bt_loadmore.setVisibility(View.GONE);
        } else {
            monthOffset -= 3;
            bt_loadmore.setText("获取近" + Math.abs(monthOffset) + "个月销量");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 1 reloads, starting again at three months with the
        // button visible.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            monthOffset = -3;
            bt_loadmore.setVisibility(View.VISIBLE);
            ((SalesVolumePresenter2) presenter).loadSalesVolumeBySupplier(loginUser.getClientID(), monthOffset);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cm__sale_volume;
    }
}
