/*
 * Login screen that fills the form from saved values, checks the input and hands the credentials
 * to LoginPresenter. The presenter answers through the LocationView2 callbacks onCheckComplete,
 * showVerifyDialog, isRememberPassword and getLocation. While the screen is alive it binds
 * LocationService and keeps the newest fix in lastLocation, which the presenter can read through
 * getLocation. initData shows the account that initViews loads into the account field, so it
 * depends on initViews having run first. Logging in under a different account first asks for
 * confirmation and then wipes the hospital, doctor, setting and local stores.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.cache.HospitalDao;
import com.telvolia.ylmc.cache.LocalStore;
import com.telvolia.ylmc.cache.SettingStore;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.LoginPresenter;
import com.telvolia.ylmc.service.LocationService;
import com.telvolia.ylmc.ui.common.BaseActivity;
import com.telvolia.ylmc.ui.view.LocationView2;

import java.io.File;

public class LoginActivity extends BaseActivity implements LocationView2{

    @BindView(R.id.et_UserName)
    TextInputEditText etUserName;
    @BindView(R.id.tl_UserName)
    TextInputLayout tlUserName;
    @BindView(R.id.et_PassWord)
    TextInputEditText etPassWord;
    @BindView(R.id.tl_PassWord)
    TextInputLayout tlPassWord;
    @BindView(R.id.cb_keepPwd)
    CheckBox cb_keepPwd;

    /**
     * Account name stored under preference key "N", read in initViews; when it is null or empty
     * the user-name field is left blank.
     */
    private String account;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected so a subclass can override it to supply its own LoginPresenter; the presenter gets
     * this activity both as its context and as its LocationView2.
     */
    protected LoginPresenter newPresenter() {
        return new LoginPresenter(this,this);
    }

    @Override
    protected void initViews() {
        // Passes this activity's local class name so ActivityStack can keep this screen while it
        // finishes the others.
        ActivityStack.getInstance().finishAllExcept(getLocalClassName());
        ((LoginPresenter)presenter).init();
        account = preferences.getString("N");
        // The "Login" extra is read by LocationService; BIND_AUTO_CREATE starts the service if
        // needed, and the returned flag lets onDestroy unbind only after a bind that succeeded.
        Intent locationIntent = new Intent(this, LocationService.class);
        locationIntent.putExtra("Login", true);
        locationBound = bindService(locationIntent, locationConnection, this.BIND_AUTO_CREATE);
    }

    @Override
    protected void initData() {
        if(!TextUtils.isEmpty(account)){
            etUserName.setText(account);
        }
        // Remember-password defaults to checked when "KP" has never been stored, so the password
        // saved under "P" is filled in by default.
        cb_keepPwd.setChecked(preferences.getBoolean("KP",true));
        if(cb_keepPwd.isChecked()){
            etPassWord.setText(preferences.getString("P"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.bt_ForgetPassword, R.id.bt_login,R.id.bt_register,R.id.bt_OffLine})
    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.bt_ForgetPassword:
                startPage(ForgetPasswordActivity.class);
                break;
            case R.id.bt_login:
                // An empty user name is reported first, and the password is not checked until a
                // name is entered; both errors stay visible until an attempt passes both checks.
                if (TextUtils.isEmpty(etUserName.getText().toString())) {
                    tlUserName.setErrorEnabled(true);
                    tlUserName.setError(getResources().getString(R.string.error_invalid_username));
                } else if (TextUtils.isEmpty(etPassWord.getText().toString())) {
                    tlPassWord.setErrorEnabled(true);
                    tlPassWord.setError(getResources().getString(R.string.error_invalid_password));
                } else {
                    tlPassWord.setErrorEnabled(false);
                    tlUserName.setErrorEnabled(false);
                    // Local read that shadows the field, so the comparison uses the value stored
                    // now rather than the one loaded in initViews.
                    String account = preferences.getString("N");
                    // Example: stored "a" and typed " b " trims to "b", which differs, so the
                    // confirm dialog appears; with nothing stored or the same name, login runs at
                    // once. The trimmed text is both compared and sent.
                    if (!TextUtils.isEmpty(account) && !etUserName.getText().toString().trim().equals(account)) {
                        new ConfirmDialog(this, "提示", "切换账号将导致原账号数据丢失，是否继续？", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The cached hospital and doctor rows and both stores are cleared
                                // before login, so the new account starts empty; if the user
                                // cancels, nothing is cleared and no login starts.
                                HospitalDao.getInstance().deleteAll();
                                DoctorDao.getInstance().deleteAll();
                                SettingStore.getInstance().clearAll();
                                LocalStore.getInstance().clearAll();
                                ((LoginPresenter)presenter).login(etUserName.getText().toString().trim(), etPassWord.getText().toString().trim());
                            }
                        }).show();
                    } else {
                        ((LoginPresenter)presenter).login(etUserName.getText().toString().trim(), etPassWord.getText().toString().trim());
                    }
                }
                break;
            case R.id.bt_register://匿名登陆
                ((LoginPresenter)presenter).loginEx(getResources().getString(R.string.anonymity_UserName)
                ,getResources().getString(R.string.anonymity_PWD));
                break;
            case R.id.bt_OffLine:
                // The offline package is looked for under external storage, in the folder named by
                // the WebPath string; when offline.zip is missing, a toast is shown and no page
                // opens.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        File.separator + getResources().getString(R.string.WebPath);
                if(new File(path + File.separator +"offline.zip").exists())
                {
                    path = "file://" + path +"offline/index.html";
                    Bundle b = new Bundle();
                    b.putString("TOURL", path);
                    startPageWithBundle(OffilineLoadURLActivity.class, b);
                }
                else
                {
                    showToast("未能获取到离线包，请退出后重试");
                }
                break;
        }
    }

    @Override
    public boolean isRememberPassword() {
        return cb_keepPwd.isChecked();
    }

    @Override
    public void onCheckComplete(int loginResult) {
        // Result 0 means success. Account type 3 makes the presenter load downstream clients
        // instead of opening MainTabActivity, and 1012 opens registration. Any other code is
        // ignored here.
        switch (loginResult)
        {
            case 0://登陆成功
                // The logged-in user is read from AppCache under "ui"; if it is missing, the
                // normal main-tab path is taken.
                LoginUser mLoginUser = (LoginUser)AppCache.getInstance().get("ui");
                if(mLoginUser != null && mLoginUser.getAccountType() == 3) {
                    ((LoginPresenter)presenter).loadDownStreamClients();
                }else{
                    startPageAndTrack(MainTabActivity.class);
                }
                break;
            case 1012://匿名登录跳转到匿名注册页面
                startPage(RegisterActivity.class);
                break;
        }
    }

    @Override
    public void showVerifyDialog(String msg) {
        new ConfirmDialog(this, "提示", msg, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Reuses this activity's own intent, keeping its extras, and retargets it to
                // LoadURLActivity with the built address under "TOURL".
                Intent it = getIntent();
                // The "ws" address becomes the verify page by replacing AppSwitch.aspx, for
                // example "a/AppSwitch.aspx" becomes "a/DeviceCodeChangeVerify.aspx". The title
                // info, this device's code and the typed user name as Mobile are then appended.
                String url = preferences.getString("ws").replace("AppSwitch.aspx", "DeviceCodeChangeVerify.aspx")
                        + "?titleinfo={'MiddleTitle':'手机验证','RightTitle':''}&DeviceCode="
                        + CharsetUtils.getDeviceCode(LoginActivity.this)
                        + "&Mobile=" + etUserName.getText().toString();
                it.putExtra("TOURL",url);
                it.setClass(LoginActivity.this, LoadURLActivity.class);
                startActivity(it);
            }
        }).show();
    }

    @Override
    public AMapLocation getLocation() {
        // Null until LocationService delivers its first fix.
        return lastLocation;
    }

    @Override
    public String getUserName() {
        return etUserName.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassWord.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onBackPressed() {
        // super is not called; the stored AuthKey is removed and all activities are finished, so
        // back leaves the app instead of returning to a previous screen.
        preferences.remove("AuthKey");
        ActivityStack.getInstance().finishAll();
    }

    private LocationService locationService;
    private AMapLocation lastLocation;
    /**
     * True only when bindService succeeded; it guards the unbind in onDestroy so a failed bind is
     * never unbound.
     */
    private boolean locationBound;

    /**
     * 定位服务连接
     */
    private ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 获取到后端服务，注册监听器
            locationService = ((LocationService.LocationBinder) service).getService();
            if (locationService != null) {
                // The listener only records the newest fix and replaces it on every report from
                // the service.
                locationService.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        lastLocation = amapLocation;
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // 停止定位
            locationService.stopLocation();
            locationService = null;
        }
    };

    @Override
    protected void onDestroy() {
        // 服务解除绑定
        if (locationBound) {
            // Unbinding before super.onDestroy releases the connection while this activity is
            // still the client; clearing the flag keeps a second call from unbinding twice.
            unbindService(locationConnection);
            locationBound = false;
            locationService = null;
        }
        super.onDestroy();
    }
}
