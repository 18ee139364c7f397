/*
 * Runs a Linphone Core inside a started service. onCreate turns on Linphone log collection and
 * writes the two configuration files into app storage. It then creates the Core from them and
 * attaches a listener that opens CustomReceiveActivity when a call arrives or connects.
 * onStartCommand publishes the static instance, starts the Core and drives it with a timer that
 * posts iterate() to the main thread every 20 ms. onDestroy undoes all of this.
 */
package com.telvolia.ylmc.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.ReceiveDataModel;
import com.telvolia.ylmc.ui.activity.linphone.CustomReceiveActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;
import org.linphone.core.Factory;
import org.linphone.core.LogCollectionState;
import org.linphone.core.tools.Log;
import org.linphone.mediastream.Version;

public class LinphoneService extends Service {
    /**
     * Set only in onStartCommand and cleared in onDestroy, so isRunning is false between creation
     * and the first start command.
     */
    private static LinphoneService instance;
    private Timer scheduler;
    private Handler handler;
    private Core core;
    private CoreListenerStub coreListener;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static boolean isRunning() {
        return instance != null;
    }

    public static LinphoneService getInstance() {
        return instance;
    }

    /**
     * Reads the Core of the started instance, so it is usable only after onStartCommand has set
     * instance.
     */
    public static Core getCore() {
        return instance.core;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String basePath = getFilesDir().getAbsolutePath();
        Factory.instance().setLogCollectionPath(basePath);
        Factory.instance().enableLogCollection(LogCollectionState.Enabled);
        Factory.instance().setDebugMode(true, getString(R.string.app_name));
        Log.i(" ==== Device information dump ====");
        logDeviceInfo();
        logVersion();

        // Created in onCreate, which runs on the main thread, so the iterate calls posted below
        // run on the main looper.
        handler = new Handler();
        coreListener =
                new CoreListenerStub() {

                    @Override
                    public void onCallStateChanged(
                            Core core, Call call, Call.State state, String message) {
                        android.util.Log.d("MCLINPHONELOG", "onCallStateChanged: " + state.toString() + " || " + message);
                        if (state == Call.State.Error) {
                            // DialogUtils shows the poor-network message whenever a call enters
                            // the Error state.
                            DialogUtils.showMessage("当前网络信号差，请稍后再试!");
                        }
                        if (state == Call.State.IncomingReceived) {
                            Toast.makeText(
                                            LinphoneService.this,
                                            "Incoming call received, answering it automatically", Toast.LENGTH_LONG)
                                    .show();
                            // The incoming screen opens with activeCall false and the caller's
                            // username; the Connected branch opens the same activity with
                            // activeCall true.
                            Intent intent = new Intent(LinphoneService.this, CustomReceiveActivity.class);
                            ReceiveDataModel receiveModel = new ReceiveDataModel();
                            receiveModel.setActiveCall(false);
                            receiveModel.setNum(call.getRemoteAddress().getUsername());
                            intent.putExtra("ReceiveDataModel", receiveModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else if (state == Call.State.Connected) {
//                           通话接通后显示通话界面，在Service中启动Activity需要加入NEW_TASK
                            Intent intent = new Intent(LinphoneService.this, CustomReceiveActivity.class);
                            ReceiveDataModel receiveModel = new ReceiveDataModel();
                            receiveModel.setActiveCall(true);
                            receiveModel.setNum(call.getRemoteAddress().getUsername());
                            intent.putExtra("ReceiveDataModel", receiveModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                };

        // Copy linphonerc and linphonerc from raw resources to internal storage
        try {
            // The default config is copied only when absent, so settings saved there survive
            // restarts, while the factory config is overwritten from resources on every creation;
            // both must exist before createCore reads them.
            copyRawIfAbsent(R.raw.linphonerc_default, basePath + "/.linphonerc");
            copyRawResource(R.raw.linphonerc_factory, "linphonerc");
        } catch (IOException ioe) {
            org.linphone.core.tools.Log.e(ioe);
        }

        // The first path is the writable user config and the second the factory config; both live
        // in getFilesDir because copyRawResource writes through openFileOutput.
        core = Factory.instance().createCore(basePath + "/.linphonerc", basePath + "/linphonerc", this);
        core.addListener(coreListener);
        // Must follow createCore, since it sets the certificates directory on the Core.
        setupUserCertificates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A repeated start command returns early, so each service instance has only one Core start
        // and one scheduler timer.
        if (instance != null) {
            return START_STICKY;
        }
        instance = this;
        core.start();
        /*
         * this timer is very important, it allows the Core to function by calling iterate() regularly.
         */
        TimerTask lTask =
                new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (core != null) {
                                    core.iterate();
                                }
                            }
                        });
                    }
                };
        scheduler = new Timer("Linphone scheduler");
        // A 20 ms period means iterate runs about 50 times a second; the TimerTask only posts to
        // the handler and never calls the Core from the timer thread.
        scheduler.schedule(lTask, 0, 20);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Teardown detaches the listener, stops the Core and cancels the timer; iterate tasks
        // already posted then find core null and do nothing, and clearing instance makes isRunning
        // false.
        if (core != null) {
            core.removeListener(coreListener);
            core.stop();
        }
        if (scheduler != null) scheduler.cancel();
        core = null;
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the app's task stops the service, which leads to onDestroy.
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    private void setupUserCertificates() {
        String path = getFilesDir().getAbsolutePath() + "/user-certs";
        File dir = new File(path);
        // A failed mkdir is only logged; the path is still handed to the Core.
        if (!dir.exists() && !dir.mkdir()) {
            org.linphone.core.tools.Log.e(path + " can't be created.");
        }
        core.setUserCertificatesPath(path);
    }

    private void logDeviceInfo() {
        StringBuilder info = new StringBuilder();
        info.append("DEVICE=").append(Build.DEVICE).append("\n");
        info.append("MODEL=").append(Build.MODEL).append("\n");
        info.append("MANUFACTURER=").append(Build.MANUFACTURER).append("\n");
        info.append("SDK=").append(Build.VERSION.SDK_INT).append("\n");
        info.append("Supported ABIs=");
        for (String abi : Version.getCpuAbis()) {
            info.append(abi).append(", ");
        }
        info.append("\n");
        org.linphone.core.tools.Log.i(info.toString());
    }

    private void logVersion() {
        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException nnfe) {
            org.linphone.core.tools.Log.e(nnfe);
        }

        if (pinfo != null) {
            // Logs versionName followed by versionCode in parentheses, or "unknown" when the
            // package lookup failed.
            org.linphone.core.tools.Log.i("[Service] Linphone version is ", pinfo.versionName + " (" + pinfo.versionCode + ")");
        } else {
            org.linphone.core.tools.Log.i("[Service] Linphone version is unknown");
        }
    }

    private void copyRawIfAbsent(int ressource, String path) throws IOException {
        // Existence is checked at the full path, but the copy is written by file name into
        // getFilesDir, which matches only when the path lies directly under getFilesDir.
        File lFileToCopy = new File(path);
        if (!lFileToCopy.exists()) {
            copyRawResource(ressource, lFileToCopy.getName());
        }
    }

    private void copyRawResource(int ressource, String name) throws IOException {
        // Mode 0 is MODE_PRIVATE: the file is created or truncated and is readable only by this
        // app.
        FileOutputStream lOutputStream = openFileOutput(name, 0);
        try {
            InputStream lInputStream = getResources().openRawResource(ressource);
            try {
                int readByte;
                byte[] buff = new byte[8048];
                // Copies in 8048-byte chunks until read returns -1; each stream is closed in its
                // own finally, the input stream first, then the output stream.
                while ((readByte = lInputStream.read(buff)) != -1) {
                    lOutputStream.write(buff, 0, readByte);
                }
                lOutputStream.flush();
            } finally {
                lInputStream.close();
            }
        } finally {
            lOutputStream.close();
        }
    }
}
