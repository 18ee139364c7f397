/*
 * RxJava subscriber base that passes each item to handleResult. On error it shows the message and
 * hides loading, but only when an error view is attached.
 */
package com.telvolia.ylmc.cache;

import com.telvolia.ylmc.ui.view.ErrorView;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class DialogObserver<T> extends DisposableSubscriber<T> {

    private boolean autoDispose = false;
    private ErrorView dialog;

    @Override
    public void onError(Throwable e) {
        if (dialog != null) {
            dialog.showError(e.getMessage());
            dialog.hideLoading();
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T responModel) {
        handleResult(responModel);
        // An item is disposed after handling only when autoDispose is true.
        if (autoDispose)
            dispose();
    }

    public abstract void handleResult(T result);
}
