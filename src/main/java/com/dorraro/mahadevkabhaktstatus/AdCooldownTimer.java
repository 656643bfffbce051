/*
 * Runs a countdown whose only effect comes at the end: onFinish sets the application's adsEnabled
 * back to true, which ends the pause between interstitials.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.os.CountDownTimer;

/**
 * Ends the interstitial cooldown: when it finishes, ads are enabled again.
 */
class AdCooldownTimer extends CountDownTimer {

    final AdsApplication app;

    AdCooldownTimer(AdsApplication app, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.app = app;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        app.adsEnabled = true;
    }
}
