/*
 * Acts as a short launch screen. It records the current time under LastActiveTime and removes the
 * AuthKey, WillLost and CU entries from AppCache. After about 600 ms it opens LoginActivity
 * without a transition animation and finishes itself, so pressing back from login does not return
 * to this screen.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;

public class InitActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_init);

        // Record the launch time and clear the previous session's cached values.
        AppCache appCache = AppCache.getInstance();
        appCache.put("LastActiveTime", System.currentTimeMillis());
        appCache.remove("AuthKey");
        appCache.remove("WillLost");
        appCache.remove("CU");

        startLoginDelay();
    }

    private void startLoginDelay() {
        // The interval equals the total of 600 ms, so onTick does no useful work and only onFinish
        // matters.
        CountDownTimer cdTimer = new CountDownTimer(600, 600) {
            public void onFinish() {
                openLoginActivity();
            }

            public void onTick(long millisUntilFinished) {

            }
        };
        cdTimer.start();
    }

    private void openLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(InitActivity.this, LoginActivity.class);
        startActivity(intent);
        // Passing 0 for both the enter and exit animations switches the transition off; finish
        // then removes this screen from the back stack.
        overridePendingTransition(0, 0);
        finish();
    }

}
