/*
 * Runs app start-up and sign-in. init makes sure an RSA key pair exists and requests an AES key
 * (1015); that reply is decrypted with the RSA private key, installed into AesCrypto, and then
 * triggers the version check (999), whose reply caches site URLs and marks the presenter
 * initialized. login gathers device details and a device code and sends request 974, whose reply
 * caches the user, menus, modules and auth key before leading to a password change page or the
 * update check. onFailure offers to rerun init when a start-up step fails.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.crypto.AesCrypto;
import com.telvolia.mcsappframework.crypto.RsaCrypto;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.ylmc.model.entity.AppVersion;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.LogPaths;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.dialog.UpdateDialog;
import com.telvolia.ylmc.model.entity.AppMenu;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.model.entity.ExtParams;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.AppUpdateServiceImpl;
import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.ui.activity.ClientListActivity;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylmc.ui.activity.ModifyPwd2Activity;
import com.telvolia.ylmc.ui.activity.ModifyPwdActivity;
import com.telvolia.ylmc.ui.view.LocationView2;

import java.io.File;
import java.io.Serializable;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;

public class LoginPresenter extends BasePresenter<LocationView2> {

    /**
     * Set only by the version check reply; onFailure uses it to decide whether a -888888 failure
     * still counts as a start-up failure.
     */
    private boolean initialized = false;

    private AppCache storage;
    private Context context;
    private AppUpdateServiceImpl appUpdateService;
    private UserLoginImpl loginService;

    public LoginPresenter(LocationView2 view, Context context) {
        attachView(view);
        this.context = context;
        storage = AppCache.getInstance();
        appUpdateService = AppUpdateServiceImpl.getInstance();
        loginService = UserLoginImpl.getInstance();
    }

    public void checkVersion(String apCode) {
        appUpdateService.GetRMAPKVersion2Json(999, apCode, Build.MODEL, this);
    }

    public void init() {

        showMessageRes(R.string.loading_init, false);

        try {
            // Keys are generated only on first use, so a retried init reuses the existing pair.
            if (RsaCrypto.RsaKeys.privateKey == null)
                RsaCrypto.generateKeys();

            String uid = CharsetUtils.getUniqueId(context);
            // The public modulus and exponent go to the server; the fields of the 1015 reply are
            // then decrypted with the matching private key kept in RsaKeys.
            loginService.ApplyAESEncryptKey(1015, uid, RsaCrypto.RsaKeys.modulus, RsaCrypto.RsaKeys.publicExponent, this);

        } catch (Exception e) {
            e.printStackTrace();
            // If key setup or the request throws, the loading message is hidden and no retry
            // dialog appears.
            hideProgress();
        }
    }

    public void login(String account, String password) {

        showProgress(R.string.loading);

        ExtParams params = new ExtParams();
        params.setAppVersion("" + CharsetUtils.getPackageInfo(context).versionCode);
        params.setDeviceMOdel(Build.MODEL);
        params.setAppCode(context.getResources().getString(R.string.app_code));
        params.setOSVersion(Build.VERSION.RELEASE);
        params.setNetworkType(CharsetUtils.getNetworkType(context));
        params.setIPAddress(CharsetUtils.getIpAddress());
        params.setDeviceIDs(CharsetUtils.getDeviceIds(context));
        params.setMock(CharsetUtils.getMockState(context));
        // The GIS address is added only when the view has a location.
        if (getView().getLocation() != null)
            params.setGISAddress("Latitude:" + getView().getLocation().getLatitude() + ", Longitude:" + getView().getLocation().getLongitude() + ",Address:" + getView().getLocation().getAddress());
        // device code: cached value first, then the copies kept in files
        String vgd = storage.get("VGD");
        try {
            if (TextUtils.isEmpty(vgd)) vgd = CharsetUtils.readFile(LogPaths.logFilePath);
            if (TextUtils.isEmpty(vgd)) vgd = CharsetUtils.readFile(LogPaths.appDirectoryPath);
            // Once a code is found it is cached, and written Base64-encoded to the app-directory
            // path if no file exists there yet.
            if (!TextUtils.isEmpty(vgd)) {
                storage.put("VGD", vgd);
                File deviceCodeFile = new File(LogPaths.appDirectoryPath);
                if (!deviceCodeFile.exists())
                    CharsetUtils.writeFile(new String(Base64.encodeToString(vgd.getBytes(), Base64.DEFAULT)), LogPaths.appDirectoryPath);
            }
        } catch (Exception e) {
            // Applies only when a read or write throws while no code was found; if every lookup
            // returns empty without throwing, vgd stays empty.
            if (TextUtils.isEmpty(vgd)) vgd = "00000000-0000-0000-0000-000000000000";
        }
        String uid = CharsetUtils.getUniqueId(context);
        // Request 974 carries the credentials, device code, unique id and the extra parameters
        // serialised to JSON by Gson.
        loginService.Login(974
                , account
                , password
                , vgd
                , uid
                , (new Gson()).toJson(params)
                , this);
    }

    public void loginEx(String account, String password) {
        showProgress(R.string.loading);
        // LoginEX sends empty strings for its last two arguments; its reply (1012) only stores a
        // new auth key.
        loginService.LoginEX(1012, account, password, "", "", this);
    }

    public void loadDownStreamClients() {
        showProgress(R.string.loading);
        loginService.Promotor_GetDownStreamClientsJson(1701, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResponse(int api, Object content, String errorMessage, int count) {

        // Progress is hidden per case, so the indicator stays up while 1015 chains into the
        // version check.
        switch (api) {

            case 999:
                ArrayMap<String, String> dics = (ArrayMap<String, String>) content;
                // Caches the site and download URLs from the version reply under "ws" and
                // "DownLoadUrl".
                storage.put("ws", dics.get("WebSiteURL"));
                storage.put("DownLoadUrl", dics.get("ATMTDownloadURL"));
                hideProgress();
                initialized = true;
                break;
            case 1015:
                try {
                    ArrayMap<String, String> keys = (ArrayMap<String, String>) content;
                    // The AES key and IV both arrive RSA-encrypted and are decrypted with the
                    // private key made in init; the version check runs only after AesCrypto holds
                    // them.
                    PrivateKey priKey = RsaCrypto.loadPrivateKey(RsaCrypto.RsaKeys.privateKey);
                    String key = RsaCrypto.decrypt(priKey, keys.get("CryptAESKey"));
                    String iv = RsaCrypto.decrypt(priKey, keys.get("CryptAESIV"));
                    AesCrypto.setKeys(key, iv);
                    checkVersion(context.getResources().getString(R.string.app_code));
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the version check is not started, so initialized stays false.
                    getView().showToast(errorMessage);
                }
                break;
            case 974:
                ArrayMap<String, String> users = (ArrayMap<String, String>) content;
                LoginUser loginUser = (new Gson()).fromJson(users.get("UserInfo"), LoginUser.class);
                // Only account types 1 to 3 may log in; others are sent through onFailure with
                // error code -1, which reaches the base handling.
                if (loginUser.getAccountType() > 3 || loginUser.getAccountType()< 1) {
                    onFailure(api, -1, "系统未维护您的信息,您不能登录此APP！");
                    return;
                }
                ArrayList<AppMenu> menus = (new Gson()).fromJson(users.get("AppMenuList")
                        , new TypeToken<ArrayList<AppMenu>>() {
                        }.getType());
                ArrayList<AppModule> modules = (new Gson()).fromJson(users.get("ActivityModuleList")
                        , new TypeToken<ArrayList<AppModule>>() {
                        }.getType());
                storage.put("AuthKey", users.get("Authkey"), 120);
                storage.put("ui", loginUser);
                storage.put("mu", menus);
                storage.put("ml", modules);
                // The password is kept only when the view's remember option is set, otherwise any
                // earlier copy is removed; the choice itself is stored under "KP".
                if (getView().isRememberPassword())
                    storage.put("P", getView().getPassword());
                else
                    storage.remove("P");
                storage.put("KP", getView().isRememberPassword());
                storage.put("N", getView().getUserName());
                // A count of 1 opens a password change page, ModifyPwd2Activity for account type 2
                // and ModifyPwdActivity otherwise, with a "Login" extra; any other count goes to
                // the update check.
                if (count == 1) {
                    Intent intent = new Intent().putExtra("Login", "Login");
                    getView().startPageWithIntent(loginUser.getAccountType() == 2 ? ModifyPwd2Activity.class : ModifyPwdActivity.class, intent);
                    getView().trackPage();
                } else {
                    showAppUpdate((new Gson()).fromJson(users.get("AppVersion"), AppVersion.class));
                }

                break;
            case 1012:
                hideProgress();
                // The 1012 reply content is stored directly as the auth key string.
                storage.put("AuthKey", content.toString(), 120);
                getView().onCheckComplete(api);
                break;
            case 1701:
                hideProgress();
                List data = (List) content;
                // More than one downstream client opens the client list with the data as an extra;
                // a null, empty or single-entry reply goes straight to the main tab page.
                if (data != null && data.size() > 1) {
                    Intent intent = new Intent();
                    intent.putExtra("ClientInfos", (Serializable) data);
                    getView().startPageWithIntent(ClientListActivity.class, intent);
                } else {
                    getView().startPageAndTrack(MainTabActivity.class);
                }
                break;
        }
    }

    private void showAppUpdate(AppVersion appVersion) {
        hideProgress();
        // Example: server version 12 against installed versionCode 10 shows the update dialog,
        // while an equal or lower version continues at once; cancelling the dialog also continues
        // with onCheckComplete(0).
        if (appVersion.getCurrentVersion() > CharsetUtils.getPackageInfo(context.getApplicationContext()).versionCode) {
            UpdateDialog dialog = new UpdateDialog(context, appVersion, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    getView().onCheckComplete(0);
                }
            });
            dialog.show();
        } else {
            getView().onCheckComplete(0);
        }

    }

    @Override
    public void onFailure(final int requestCode, int errorCode, String errorMessage) {
        // Failures arriving after the view is detached are dropped.
        if (!isViewAttached()) return;
        // Failures of the AES key request, the version check, or code -888888 before
        // initialization count as start-up failures, and confirming the dialog reruns init from
        // key setup; once initialized is true, -888888 falls through to the checks below.
        if (requestCode == 1015 || requestCode == 999 || (requestCode == -888888 && !initialized)) {
            hideProgress();
            ConfirmDialog dialog = new ConfirmDialog(context, "提示", "初始化失败将不能正常使用APP，错误原因:" + errorMessage + "，是否重试？", new ConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    init();
                }
            }, new ConfirmDialog.OnCloseListener() {
                @Override
                public void onClose() {

                }
            });
            dialog.show();
            return;
        }

        if (requestCode == 974) {
            // Error -1109 on login shows the view's verify dialog with the server message instead
            // of the default handling.
            if (errorCode == -1109) {
                hideProgress();
                getView().showVerifyDialog(errorMessage);
                return;
            }
        }
        // Every other failure uses the base presenter's handling.
        super.onFailure(requestCode, errorCode, errorMessage);
    }
}
