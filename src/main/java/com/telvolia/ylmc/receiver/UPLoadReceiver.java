/*
 * Forwards the upload broadcast to UploadService, reusing the received intent so its action and
 * extras reach the service; this happens only when CharsetUtils.isNetworkConnected returns true,
 * and otherwise the broadcast is dropped.
 */
package com.telvolia.ylmc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.ylmc.service.UploadService;

public class UPLoadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.telvolia.ylsfa.intent.UPLoadInfo")) {
            if (CharsetUtils.isNetworkConnected(context)) {
                intent.setClass(context, UploadService.class);
                context.startService(intent);
            }
        }
    }
}
