/*
 * Shows a full-screen splash and, after 2.5 seconds, opens MainActivity and finishes itself. A
 * java.util.Timer schedules the switch on its own background thread. onDestroy cancels that timer.
 */
package com.brareto.qassim.UI.Activities;

import android.content.Intent;

import com.brareto.qassim.Base.ParentActivity;
import com.brareto.qassim.R;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends ParentActivity {

    /**
     * Kept as a field so onDestroy can cancel the pending task.
     */
    private Timer timer;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hideInputType() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isEnableToolbar() {
        return false;
    }

    @Override
    protected boolean isEnableBack() {
        return false;
    }

    @Override
    protected boolean isRecycle() {
        return false;
    }

    @Override
    protected void initializeComponents() {

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Both branches open MainActivity, so the login status does not change where the
                // splash leads.
                if (mSharedPrefManager.getLoginStatus()) {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
            }
        };
        // 2500 total second 2.5
        timer.schedule(task, 2500);
    }

    @Override
    protected void onDestroy() {
        // A splash left early does not open the main screen later.
        timer.cancel();
        super.onDestroy();
    }
}
