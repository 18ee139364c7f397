/*
 * Base for the app's fragments, parallel to `BaseActivity`. `onCreate` reads AuthKey from
 * `AppCache`, `onCreateView` inflates and binds the layout and creates the presenter, and
 * `onActivityCreated` runs `initViews` then `initData`. Pager-style visibility arrives through
 * `setUserVisibleHint`, and `handleVisibility` turns it into `onVisible` and `onInvisible` calls.
 * Those calls are gated by the `initialized` and `visibleLoaded` flags, which `onDestroyView`
 * resets. `onDestroy` dismisses the loading dialog and detaches the presenter.
 */
package com.telvolia.ylmc.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvolia.mcsappframework.dialog.LoadingDialog;
import com.telvolia.mcsappframework.utils.ActivityStack;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.view.BaseView;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment
        implements BaseView {

    protected AppCache preferences;
    /**
     * Overwritten in `onCreate` with the cached "AuthKey" value.
     */
    protected String authKey = "";
    private Unbinder unbinder;
    protected T presenter;

    /**
     * Unlike `BaseActivity`, this field is nulled when the dialog is hidden, so later shows build
     * a new dialog.
     */
    private LoadingDialog progressDialog;
    // 标志位，标志已经初始化完成
    protected boolean initialized = false;
    // 是否已经可见过一次
    protected boolean visibleLoaded = false;

    protected abstract int getLayoutId();

    protected abstract T createPresenter();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Called on every transition to visible, not only the first, so subclasses must guard one-time
     * work themselves.
     */
    protected abstract void onVisible();

    protected void onInvisible() {

    }

    /*********************************************
     **************************** 生命周期函数 ********************
     *********************************************/

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before `onCreate`; `handleVisibility` then returns early because
        // `initialized` is still false.
        handleVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = AppCache.getInstance();
        authKey = (String) preferences.get("AuthKey");
        // The flag is set here as well as in `onCreateView`, so a visibility hint after `onCreate`
        // already reaches `onVisible`.
        initialized = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        if (getLayoutId() != 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        } else {
            // With a layout id of 0, an empty `View` serves as root so binding still has a source.
            view = new View(getActivity());
        }
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        initialized = true;
        // A fragment whose hint is already true (the default outside a pager) gets `onVisible`
        // here, before `initViews` and `initData` run in `onActivityCreated`.
        handleVisibility();
        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initData();
    }

    // 根据可见状态回调onVisible/onInvisible
    private void handleVisibility() {

        if (!initialized) {
            return;
        }

        // `onInvisible` is only called after at least one `onVisible` since the view was created.
        if (getUserVisibleHint()) {
            onVisible();
            visibleLoaded = true;
        } else {
            if (visibleLoaded) {
                onInvisible();
            }
        }
    }

    @Override
    public void showLoadingRes(int resId, boolean iscancel) {

        showLoading(getResources().getString(resId), iscancel);

    }

    @Override
    public void showLoadingRes(int resId) {

        // Defaults to non-cancelable, unlike the activity version.
        showLoading(getResources().getString(resId), false);

    }

    @Override
    public void showLoading(String msg, boolean cancelable) {

        // Hiding first means a showing dialog is dismissed and discarded, so the next lines build
        // a fresh one.
        this.hideLoading();

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this.getActivity());
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);

    }

    @Override
    public void hideLoading() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Nulling means the next `showLoading` creates a new dialog; a dialog that exists but
            // isn't showing is kept.
            progressDialog = null;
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

        // `getActivity` is null once the fragment is detached, so navigation needs an attached
        // fragment.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);
    }

    /**
     * 启动Activity，并传递数据
     *
     * @param clazz
     * @param intent
     */
    @Override
    public void startPageWithIntent(Class<?> clazz, Intent intent) {

        intent.setClass(getActivity(), clazz);

        startActivity(intent);
    }

    /**
     * 开启新的Activity，并将当前Activity移出栈
     */
    @Override
    public void startPageAndTrack(Class<?> clazz) {
        startPageWithBundle(clazz, null);
        ActivityStack.getInstance().removeActivity(getActivity().getLocalClassName());
    }

    /**
     * 将当前Activity移出栈
     */
    @Override
    public void trackPage() {
        ActivityStack.getInstance().removeActivity(getActivity().getLocalClassName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Visibility callbacks stay ignored until onCreateView sets initialized again.
        this.initialized = false;
        this.visibleLoaded = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any showing dialog before the presenter is detached.
        hideLoading();
        //解绑presenter与view
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
