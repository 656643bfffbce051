/*
 * One-shot countdown for DownloadImageActivity. Its ticks do nothing. When it finishes, it calls
 * animateNavButtons on the activity it was given, so the arrows slide away after the delay.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.os.CountDownTimer;

/**
 * Slides the arrows out when it finishes.
 */
class AutoSlideTimer extends CountDownTimer {

    final DownloadImageActivity activity;

    AutoSlideTimer(DownloadImageActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.animateNavButtons();
    }
}
