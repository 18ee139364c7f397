/*
 * Main-screen logic. It refreshes the local caches of hospitals, visit work classes and
 * dictionaries from the server, and signs the logged-in user into a SIP account through the
 * Linphone service. Each load shows progress and sends a request tagged with a code;
 * handleResponse matches that code, clears the matching local table and saves the new rows.
 * connectLinphone first wipes any earlier SIP setup. It then either registers at once, or starts
 * LinphoneService and waits on a background thread until the service runs, posting the
 * registration back to the thread that created the Handler.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.DicDataDao;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.cache.HospitalDao;
import com.telvolia.ylmc.cache.VisitWorkClassifyDao;
import com.telvolia.ylmc.common.AppConfig;
import com.telvolia.ylmc.common.SipManager;
import com.telvolia.ylmc.model.entity.Hospital;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.entity.VisitWorkClassify;
import com.telvolia.ylmc.model.impl.HospitalService;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.model.impl.VisitService;
import com.telvolia.ylmc.service.LinphoneService;
import com.telvolia.ylmc.ui.view.ValueView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.ProxyConfig;
import org.linphone.core.RegistrationState;

/**
 * 主窗体界面逻辑
 */
public class MainPresenter extends BasePresenter<ValueView> {
    private PublicService publicService;
    private VisitService visitService;
    private AppCache prefs;
    private Gson gson;
    /**
     * Kept as a field so that clearLinphoneConfig can detach the listener left by the previous
     * connectLinphone call before a new one is built.
     */
    private CoreListenerStub linphoneListener;
    private Handler postHandler;
    /**
     * Read once from AppCache under key "ui" at construction; connectLinphone and
     * registerSipAccount use this copy, while loadHospitals reads the cache again.
     */
    private LoginUser loginUser;
    /**
     * Counts SIP registration failures; it is reset to 0 on success and at the start of each
     * connectLinphone.
     */
    private int failedLoginCount;
    private HospitalService hospitalService;

    public MainPresenter(ValueView view) {
        attachView(view);
        publicService = PublicService.getInstance();
        visitService = VisitService.getInstance();
        hospitalService = HospitalService.getInstance();
        prefs = AppCache.getInstance();
        gson = new Gson();
        loginUser = (LoginUser) prefs.get("ui");
    }

    /**
     * 加载机构数据
     */
    public void loadHospitals() {
        showProgress(R.string.loading);
        LoginUser loginUser = (LoginUser) prefs.get("ui");
        // The empty string and the three zeros are fixed arguments of the hospital list call; its
        // response comes back with code 1429.
        hospitalService.GetHospitalList(1429, loginUser.getStaffID(), "", 0, 0, 0, this);
    }

    /**
     * 加载拜访工作分类
     */
    public void loadVisitWorkClasses() {
        showProgress(R.string.loading);
        visitService.GetVisitWorkClassify(1403, this);
    }


    /**
     * 加载字典数据
     */
    public void loadDictionaries() {
        // No progress is shown for the dictionary load, although handleResponse still calls
        // hideProgress when the 3008 answer arrives.
        publicService.GetDicByTableNamesJson(3008, this);
    }


    public void connectLinphone(Context context) {
        // Without a SIP number and password there is nothing to register, so the call returns
        // before any existing Linphone state is touched.
        if (loginUser == null || TextUtils.isEmpty(loginUser.getSIPNum())  || TextUtils.isEmpty(loginUser.getSIPPWD()))
            return;

        // Must run before linphoneListener is replaced, because it uses the old listener to detach
        // it from the core.
        clearLinphoneConfig();
        linphoneListener = new CoreListenerStub() {
            @Override
            public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state, String s) {
                if (state == RegistrationState.Ok) {
                    Log.d("MCLINPHONELOG", "onRegistrationStateChanged: " + state.toString() + " || " + s + " || 登录成功");

                    AppCache.getInstance().put("linPhoneIsLogin", true);
                    failedLoginCount = 0;
                    AppCache.getInstance().remove("failedCount");
                    // The listener removes itself after success, so later state changes from the
                    // core are no longer counted.
                    core.removeListener(this);
                } else if (state == RegistrationState.Failed) {
                    failedLoginCount++;
                    // The running count is stored after each failure; for example, after three
                    // failed attempts failedCount holds 3.
                    AppCache.getInstance().put("failedCount", failedLoginCount);
                    Log.d("MCLINPHONELOG", "onRegistrationStateChanged: " + state.toString() + " || " + s + " || 登录失败，请检查账户");
                }
            }
        };

        // Registration needs the service's Core. If the service is not running yet, it is started
        // and polled for, and registration runs once the service is up.
        if (!LinphoneService.isRunning()) {
            showMessage("服务初始化中...", true);
            context.startService(new Intent().setClass(context, LinphoneService.class));
            // Created on the calling thread, so the Runnable posted by WaitForServiceThread runs
            // on that thread's Looper; connectLinphone must therefore be called from a thread that
            // has a Looper, such as the main thread.
            postHandler = new Handler();
            (new WaitForServiceThread()).start();
        }
        else {
            registerSipAccount();
        }
    }

    /**
     * Resets the cached login flags and, when a core exists, removes the listener, the default
     * proxy, all auth info and every proxy config, so the next registration starts with no earlier
     * account.
     */
    private void clearLinphoneConfig() {
        failedLoginCount = 0;
        AppCache.getInstance().remove("linPhoneIsLogin");
        AppCache.getInstance().remove("failedCount");

        Core core = LinphoneService.getCore();
        if (core != null) {
            if (linphoneListener != null)
                core.removeListener(linphoneListener);
            core.setDefaultProxyConfig(null);
            core.clearAllAuthInfo();
            core.clearProxyConfig();
        }
    }

    private void registerSipAccount() {
        // Hides the "service initializing" message that connectLinphone may have shown.
        hideProgress();
        // Only reached once LinphoneService.isRunning() is true, so getCore() is expected to be
        // non-null here.
        LinphoneService.getCore().addListener(linphoneListener);
        // The listener was added just before this call, so every state change from this attempt
        // reaches it.
        SipManager.getInstance().registerAccount(loginUser.getSIPNum(), loginUser.getSIPPWD(), AppConfig.serverAddress);
    }

    /**
     * Polls every 30 ms until LinphoneService reports that it is running, then hands
     * registerSipAccount to postHandler instead of calling it on this background thread.
     */
    private class WaitForServiceThread extends Thread {
        public void run() {
            while (!LinphoneService.isRunning()) try {
                sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException("waiting thread sleep() has been interrupted");
            }

            postHandler.post(new Runnable() {
                @Override
                public void run() {
                    registerSipAccount();
                }
            });
        }
    }

    @Override
    public void handleResponse(int apiCode, Object data, String rawResponse, int requestId) {
        // Progress is hidden for every code, including 3008, whose load never showed it.
        hideProgress();
        switch (apiCode)
        {
            case 1403:
                // Each table is fully replaced: the old rows are deleted before the new list is
                // saved, so the cache holds only the latest response.
                VisitWorkClassifyDao.getInstance().deleteAll();
                // For 1403 and 1429 the data is JSON text that Gson turns into typed lists; for
                // 3008 the data already arrives as a list.
                ArrayList<VisitWorkClassify> classifies = gson.fromJson(data.toString(), new TypeToken<ArrayList<VisitWorkClassify>>() {
                }.getType());
                VisitWorkClassifyDao.getInstance().saveAll(classifies);
                break;

            case 1429:
                ArrayList<Hospital> hospitals = gson.fromJson(data.toString(), new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                //这里上传一些异常数据到bugly用来查询  我的拜访,机构同步成功，机构数量为 数字
                {
                    // The exception is reported to Bugly as a caught exception only to record the
                    // hospital count; nothing is thrown.
                    Exception exception = new Exception("我的拜访,机构同步成功，机构数量为："+hospitals.size());
                    CrashReport.postCatchedException(exception);
                }


                HospitalDao.getInstance().deleteAll();
                HospitalDao.getInstance().saveAll(hospitals);
                // Doctors come nested inside each hospital, so the doctor table is cleared once
                // and then refilled from every hospital's list.
                DoctorDao.getInstance().deleteAll();
                for (Hospital h : hospitals) {
                    DoctorDao.getInstance().saveAll(h.getDoctors());
                }
                break;
            case 3008:
                DicDataDao.getInstance().deleteAll();
                ArrayList ds = (ArrayList) data;
                DicDataDao.getInstance().saveAll(ds);
                break;

            default:
                break;
        }
    }
}
