/*
 * Handles the periodic heartbeat broadcast. On each matching intent it asks UserLoginImpl for new
 * messages with code 1005, and on success it writes the cached AuthKey back into AppCache. It then
 * arms a one-shot AlarmManager alarm that broadcasts the same action again, so the heartbeat
 * repeats only as long as each delivery reaches this receiver.
 */
package com.telvolia.ylmc.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.impl.UserLoginImpl;

public class HeartBeatReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.telvolia.ylsfa.intent.HEARTBEAT")) {
            // The request is asynchronous, so the alarm below is set right away without waiting
            // for either callback.
            UserLoginImpl.getInstance().GetNewMsg(1005, new IWebServiceCallback() {
                @Override
                public void onSucceed(int what, Object result, String msg, int count) {
                    refreshAuthKey(what, (String) result, msg, count);
                }

                /**
                 * 刷新AuthKey
                 */
                public void refreshAuthKey(int what, String result, String msg, int count) {
                    // Reads the current AuthKey and stores it again under the same key, with 120
                    // as the extra argument; result, msg and count are ignored.
                    AppCache.getInstance().put("AuthKey", AppCache.getInstance().getString("AuthKey"), 120);
                }

                @Override
                public void onFailure(int what, int msgCode, String msg) {

                }
            });

            //设置下一个闹钟响铃的时间
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent("com.telvolia.ylsfa.intent.HEARTBEAT"), PendingIntent.FLAG_UPDATE_CURRENT);
            // 600 * 1000 = 600000 ms, so the next broadcast fires ten minutes of elapsed time from
            // now and wakes the device if it is asleep; because FLAG_UPDATE_CURRENT reuses the
            // same PendingIntent, this set replaces any alarm still pending.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 600 * 1000, pi);
        }
    }
}
