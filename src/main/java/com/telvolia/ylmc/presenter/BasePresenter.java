/*
 * Base for the presenters. It holds the view through a weak reference, so a presenter does not
 * keep a destroyed screen reachable. Web-service callbacks are forwarded to the subclass only
 * while that view is still attached. attachView must be called before any other method, because
 * getView dereferences the field without a null check. Failures are handled here once for every
 * subclass: the progress dialog is hidden and the error is shown as a toast, except for one error
 * code, which sends the user to the login page.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.ui.activity.LoginActivity;
import com.telvolia.ylmc.ui.view.BaseView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * MVP Presenter基类
 */
public abstract class BasePresenter<V extends BaseView> implements IWebServiceCallback {
    /**
     * Null until attachView and null again after detachView; isViewAttached checks both this field
     * and its referent.
     */
    protected Reference<V> view;

    /**
     * 附加View
     */
    public void attachView(V view) {
        this.view = new WeakReference<V>(view);
    }

    /**
     * 获取View
     */
    protected V getView() {
        return view.get();
    }

    /**
     * 判断View是否绑定
     *
     * @return true | false
     */
    public boolean isViewAttached() {
        // Both checks are needed: the field is null after detachView, and the referent becomes
        // null once the view has been garbage-collected.
        return view != null && view.get() != null;
    }

    /**
     * 注销View
     */
    public void detachView() {
        if (view != null) {
            view.clear();
            view = null;
        }
    }

    /**
     * 显示加载消息
     *
     * @param resId 资源ID
     */
    public void showProgress(int resId) {
        if (isViewAttached())
            getView().showLoadingRes(resId);
    }

    /**
     * 显示加载消息
     *
     * @param msg        消息内容
     * @param cancelable 是否可取消
     */
    public void showMessage(String msg, boolean cancelable) {
        if (isViewAttached()) {
            getView().showLoading(msg, cancelable);
        }
    }

    /**
     * 显示加载消息
     *
     * @param resId      资源ID
     * @param cancelable 是否可取消
     */
    public void showMessageRes(int resId, boolean cancelable) {
        if (isViewAttached()) {
            getView().showLoadingRes(resId, cancelable);
        }
    }

    public void hideProgress() {
        if (isViewAttached()) {
            getView().hideLoading();
        }
    }

    @Override
    public void onSucceed(int apiCode, Object data, String rawResponse, int requestId) {
        // Responses that arrive after the screen is gone are dropped here, so handleResponse
        // implementations can call getView without checking it first.
        if (!isViewAttached())
            return;
        handleResponse(apiCode, data, rawResponse, requestId);
    }

    @Override
    public void onFailure(int apiCode, int errorCode, String error) {
        if (!isViewAttached())
            return;
        hideProgress();
        // Error code -100 does not show the server text; the user is told to log in again after a
        // long idle time and LoginActivity is opened.
        if (errorCode == -100) {
            getView().showToast("长时间未操作，请重新登录！");
            getView().startPageAndTrack(LoginActivity.class);
            return;
        }

        getView().showToast(error);
    }

    /**
     * Called only for successful responses while the view is attached; apiCode is the code the
     * subclass passed with its request, so implementations switch on it to tell their calls apart.
     */
    public abstract void handleResponse(int apiCode, Object data, String rawResponse, int requestId);
}
