package com.telvolia.mcsappframework.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Work run by BackgroundExecutors: doBackground on a worker thread, then completeOnMain on the
 * main thread.
 */
public abstract class BackgroundTask implements Runnable {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    protected abstract void doBackground();

    protected abstract void completeOnMain();

    @Override
    public final void run() {
        doBackground();
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                completeOnMain();
            }
        });
    }
}
