/*
 * Map screen that starts locating on the map, shows the current address and lets the user confirm
 * the position. LocationPresenter reports back through showSuccess, showFailure and showAddress,
 * which enable or disable the location button and update the address text. The map view needs the
 * activity's lifecycle calls, so onCreate, onResume, onPause, onSaveInstanceState and onDestroy
 * all forward to it. The isFrom extra set by newIntent decides whether the button saves the
 * location or returns a result.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.MapView;
import com.jaeger.library.StatusBarUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.OperationType;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.model.impl.ClientGPSImpl;
import com.telvolia.ylmc.presenter.LocationPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.ToastView;

public class ClientGPSActivity extends BaseActivity implements ToastView {
    @BindView(R.id.map) MapView map;
    @BindView(R.id.bt_location) Button btLocation;
    @BindView(R.id.tv_address) TextView tvAddress;

    private int fromSource;

    /**
     * Building the intent here sets the isFrom extra; without it, fromSource falls back to 0.
     */
    public static Intent newIntent(Context context,int isFrom){
        Intent intent = new Intent(context,ClientGPSActivity.class);
        intent.putExtra("isFrom",isFrom);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view needs the saved state in its own onCreate.
        map.onCreate(savedInstanceState);
    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    protected  LocationPresenter newPresenter() {
        return new LocationPresenter(this, this);
    }

    @Override
    protected void initViews() {
        ((LocationPresenter)presenter).locate(map.getMap());
        fromSource = getIntent().getIntExtra("isFrom", 0);
    }
    @Override
    protected void initData() {
        TextView textView = (TextView)findViewById(R.id.txtTitle);
        textView.setText(getString(R.string.client_gps_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_gps;
    }

    @OnClick({R.id.navBack, R.id.bt_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                finish();
                break;
            case R.id.bt_location:
                // When the screen is opened from the history flow, the button returns result code
                // 100 and calls trackPage instead of saving. Any other source saves through the
                // presenter.
                if(fromSource == OperationType.HISTORY.getCode()){
                    setResult(100);
                    trackPage();
                }
                else
                    ((LocationPresenter)presenter).saveLocation();
                break;
        }
    }
    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(map != null)
            map.onDestroy();
        // The ClientGPSImpl instance is released after the map is destroyed.
        ClientGPSImpl.getInstance().release();
    }

    @Override
    public void showSuccess(String msg) {
        // A success enables and selects the button, and a failure disables it, so the position can
        // be confirmed only after a success.
        btLocation.setEnabled(true);
        btLocation.setSelected(true);
        showToast(msg);
    }

    @Override
    public void showFailure(String msg) {
        btLocation.setEnabled(false);
        btLocation.setSelected(false);
        showToast(msg);
    }

    @Override
    public void showAddress(String address) {
        // The address is shown behind a fixed label.
        tvAddress.setText("当前地址："+address);
    }

}
