/*
 * Service started by the upload broadcast that sends pending visit-work data through
 * VisitWorkUploadPresenter. The presenter is created on the first start command with this service
 * as its MarkerView. Every start command calls uploadPending on it, and onDestroy disposes it.
 */
package com.telvolia.ylmc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.telvolia.ylmc.presenter.VisitWorkUploadPresenter;
import com.telvolia.ylmc.ui.view.MarkerView;

public class UploadService extends Service implements MarkerView {
    private VisitWorkUploadPresenter uploadManager;

    public UploadService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind returns a new TargetBinder wrapping this service.
        return new TargetBinder<>(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    /**
     * 每次启动时上传待上传的数据
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The presenter is kept across start commands, so visit works still in flight are not
        // sent again.
        if (uploadManager == null)
            uploadManager = new VisitWorkUploadPresenter(this);
        // Runs on every start command, including each upload broadcast that UPLoadReceiver
        // forwards.
        uploadManager.uploadPending();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (uploadManager != null) {
            // uploadManager is null only if the service is destroyed before any start command.
            uploadManager.dispose();
        }
        super.onDestroy();
    }
}
