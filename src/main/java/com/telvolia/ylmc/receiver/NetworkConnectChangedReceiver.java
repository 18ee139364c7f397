package com.telvolia.ylmc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telvolia.ylmc.event.NetworkChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the wifi and connectivity broadcasts and posts whether a network is connected now.
 * When a network is connected, it also sends the upload broadcast, so UPLoadReceiver starts
 * UploadService for the visit works still waiting for upload.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        EventBus.getDefault().post(new NetworkChangeEvent(info != null && info.isConnected()));
        if (info != null && info.isConnected()) {
            context.sendBroadcast(new Intent("com.telvolia.ylsfa.intent.UPLoadInfo").setPackage(context.getPackageName()));
        }
    }
}
