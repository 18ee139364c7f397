/*
 * Base for the app's activities. `onCreate` runs a fixed sequence: register in `ActivityStack` and
 * read the cached AuthKey, set the layout, start the Linphone service, style the status bar, bind
 * views, create the presenter, then call the subclass hooks `initViews`, `initData` and
 * `onViewsReady` in that order. It also registers a connectivity broadcast receiver and an
 * EventBus subscriber. `NetworkChangeEvent` posts and `onResume` both feed `updateNetworkTip`,
 * which attaches or detaches a window-level tip view. Loading, error dialogs and page navigation
 * implement `BaseView`. `onDestroy` undoes the registrations made in `onCreate`.
 */
package com.telvolia.ylmc.ui.common;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.dialog.LoadingDialog;
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.utils.NetworkUtils;
import com.telvolia.mcsappframework.utils.ScreenUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.event.NetworkChangeEvent;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.receiver.NetworkConnectChangedReceiver;
import com.telvolia.ylmc.service.LinphoneService;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylmc.ui.view.BaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity
        implements BaseView {
    /**
     * Set by `ButterKnife.bind` in `onCreate` and released in `onDestroy`.
     */
    private Unbinder unbinder;
    /**
     * Holds whatever `createPresenter` returns, which may be null, so `onDestroy` checks before
     * detaching.
     */
    protected T presenter;
    /**
     * Replaced in `initBase` by the "AuthKey" entry of `AppCache`.
     */
    protected String authKey = "";
    /**
     * Created on the first `showLoading` and then reused, so every later call updates this one
     * dialog.
     */
    private LoadingDialog progressDialog;
    public AppCache preferences;
    /**
     * Read by `onCreateDialog` when managed dialog 0 is built; `showErrorDialog` writes them
     * before showing it.
     */
    private String errorTitle = "Unkown Error", errorMessage = "";

    /**
     * Attached straight to the `WindowManager`, not to the content view; a non-null `getParent()`
     * means the tip is currently on screen.
     */
    private View networkTipView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams networkTipParams;
    /**
     * Subclasses can set this to false to suppress the tip; it is checked on every
     * `updateNetworkTip` call.
     */
    protected boolean networkTipEnabled = true;
    private NetworkConnectChangedReceiver networkReceiver;

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Optional hook that runs after `initData`, once views and presenter exist.
     */
    protected void onViewsReady() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `initBase` runs first so `preferences` and `authKey` are ready before any subclass hook
        // reads them.
        initBase();
        // `requestWindowFeature` has to come before `setContentView`, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        // A layout id of 0 skips `setContentView` entirely.
        if (getLayoutId() != 0)
            setContentView(getLayoutId());
        startLinphoneService();
        initStatusBar();
        // Binding has to follow `setContentView` so `@BindView` fields find their views;
        // `initViews` relies on those fields.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        initViews();
        initData();
        onViewsReady();

        // Listens for Wi-Fi enable state, Wi-Fi network state and general connectivity broadcasts.
        networkReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(networkReceiver, filter);

        // The tip view is created before EventBus registration, so a delivered
        // `NetworkChangeEvent` finds it in place.
        initNetworkTip();

        EventBus.getDefault().register(this);
    }

    /**
     * Default is dark status-bar icons on a white bar with alpha 0; subclasses may override.
     */
    protected void initStatusBar() {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    /**
     * 入栈当前Activity，并读取缓存中的AuthKey
     */
    private void initBase() {
        ActivityStack.getInstance().push(this);
        preferences = AppCache.getInstance();
        // Cast to `String`, so a non-String value stored under "AuthKey" would throw
        // `ClassCastException` here.
        authKey = (String) preferences.get("AuthKey");
    }

    //防抖
    public void debounce(final View v) {
        // The view stays disabled for 1500 ms; e.g. a second tap 200 ms after the first lands on a
        // disabled view and is ignored.
        v.setEnabled(false);
        // The tick interval equals the total time, so only `onFinish` matters.
        new CountDownTimer(1500L, 1500L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                v.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void showLoadingRes(int resId, boolean iscancel) {
        showLoading(getResources().getString(resId), iscancel);
    }

    @Override
    public void showLoadingRes(int resId) {
        // This single-argument variant defaults to cancelable true, whereas `BaseFragment`
        // defaults to false.
        showLoading(getResources().getString(resId), true);

    }

    /**
     * @param cancelable 点击外面，对话框消失
     */
    @Override
    public void showLoading(String msg, boolean cancelable) {

        // Nothing is shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }

        // When the dialog is already visible only its message and cancelable flag change, so
        // repeated calls never stack dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
    }

    public void showErrorDialog(String msg, String title) {
        // Clears the web-requested progress dialog first; title and message are stored even if the
        // activity is finishing.
        removeDialog(2);
        errorTitle = title;
        errorMessage = msg;
        if (isFinishing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            public void run() {
                // Removing dialog 0 before showing it forces `onCreateDialog` to rebuild it with
                // the new title and message; otherwise the cached dialog from an earlier call
                // would reappear with its old text.
                removeDialog(0);
                showDialog(0);
            }
        });
    }

    /**
     * Managed dialog 0 is the error of showErrorDialog; dialog 2 is the progress that web pages
     * ask for (JS SHOWPROGRESS / REMOVEPROGRESS).
     */
    @Override
    protected android.app.Dialog onCreateDialog(int id) {
        if (id == 0) {
            return new android.app.AlertDialog.Builder(this).setTitle(errorTitle).setMessage(errorMessage)
                    .setPositiveButton(android.R.string.ok, null).create();
        }
        if (id == 2) {
            LoadingDialog dialog = new LoadingDialog(this);
            dialog.setMessage(getResources().getString(R.string.loading));
            return dialog;
        }
        // Any other id falls back to the framework default.
        return super.onCreateDialog(id);
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        // The dialog object is kept after dismissal and reused by the next `showLoading`.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String msg) {
        DialogUtils.showMessage(msg);
    }

    /**
     * 启动某个Activity
     *
     * @param clazz
     */
    @Override
    public void startPage(Class<?> clazz) {
        startPageWithBundle(clazz, null);
    }

    /**
     * 启动Activity，并传递数据
     *
     * @param clazz
     * @param bundle
     */
    public void startPageWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 启动Activity，并传递数据(intent内直接放入数据)
     *
     * @param clazz
     * @param intent
     */
    @Override
    public void startPageWithIntent(Class<?> clazz, Intent intent) {
        // The caller's intent is modified in place: its target component is replaced with `clazz`.
        intent.setClass(this, clazz);
        startActivity(intent);
    }

    /**
     * 开启新的Activity，并将当前Activity移出栈
     */
    @Override
    public void startPageAndTrack(Class<?> clazz) {
        startPageWithBundle(clazz, null);
        // After starting the new page, passes this activity's local class name to
        // `ActivityStack.removeActivity`.
        ActivityStack.getInstance().removeActivity(this.getLocalClassName());
    }

    /**
     * 将当前Activity移出栈
     */
    @Override
    public void trackPage() {
        ActivityStack.getInstance().removeActivity(this.getLocalClassName());
    }

    public void hideKeyboard() {
        try {
            // `getCurrentFocus` returns null when no view has focus; the resulting exception is
            // swallowed, so the call then does nothing.
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {

        }

    }

    public void toggleKeyboard() {

        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling shows the keyboard if hidden and hides it if shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polls the real network state each time the activity returns to the foreground,
        // independent of broadcast events.
        updateNetworkTip(NetworkUtils.isNetworkAvailable(this));
    }

    @Override
    protected void onDestroy() {

        //解绑presenter与view
        if (presenter != null) {
            presenter.detachView();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The tip is a window-level view, so it must be detached before the activity's window goes
        // away.
        if (networkTipView != null && networkTipView.getParent() != null) {
            windowManager.removeView(networkTipView);
        }
        super.onDestroy();
        // The receiver, EventBus subscription and stack entry created in `onCreate` and `initBase`
        // are released here.
        this.unregisterReceiver(networkReceiver);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        ActivityStack.getInstance().removeActivity(this.getLocalClassName());
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the tip as soon as finishing starts; the `getParent` check turns the second
        // removal in `onDestroy` into a no-op.
        if (networkTipView != null && networkTipView.getParent() != null) {
            windowManager.removeView(networkTipView);
        }
    }

    /**
     * MAIN thread mode keeps `WindowManager` changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangeEvent(NetworkChangeEvent event) {
        updateNetworkTip(event.connected);
    }

    /**
     * Connected removes the tip if attached; disconnected adds it if detached. The `getParent`
     * checks make repeats harmless, e.g. two disconnected events attach the view once.
     */
    private void updateNetworkTip(boolean connected) {
        if (isNetworkTipEnabled()) {
            if (connected) {
                if (networkTipView != null && networkTipView.getParent() != null) {
                    windowManager.removeView(networkTipView);
                }
            } else {
                if (networkTipView.getParent() == null) {
                    windowManager.addView(networkTipView, networkTipParams);
                }
            }
        }
    }

    public boolean isNetworkTipEnabled() {
        return networkTipEnabled;
    }

    private void initNetworkTip() {
        // Inflated with no parent because it is added to the window directly.
        networkTipView = getLayoutInflater().inflate(R.layout.layout_network_tip, null);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // 设置LayoutParams(全局变量）相关参数
        networkTipParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        networkTipParams.gravity = Gravity.TOP;
        networkTipParams.x = 0;
        // With TOP gravity, this places the tip 50 dp below the top of the window.
        networkTipParams.y = ScreenUtils.dpToPx(50.0F); // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
    }

    //Open MainTabActivity
    public void openMainTab() {
        Intent intent = new Intent(BaseActivity.this, MainTabActivity.class);
        // `NEW_TASK` lets `MainTabActivity` be started as a new task entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 启动linphone服务
     **/
    private void startLinphoneService() {
        // Starts the service when it reports not running or has no instance; an
        // `IllegalStateException` from `startService` is swallowed, leaving the service unstarted.
        if (!LinphoneService.isRunning() || LinphoneService.getInstance() == null) {
            try {
                startService(new Intent().setClass(this, LinphoneService.class));
            } catch (IllegalStateException ignored) {
            }
        }
    }
}
