/*
 * Keeps the application and the activity that showed the interstitial. When the user closes the
 * ad, loadAdMobInterstitial starts the next load for that same activity.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * Asks for a new AdMob interstitial once the shown one closes.
 */
class AdMobInterstitialListener extends AdListener {

    final AdsApplication app;
    final Activity activity;

    AdMobInterstitialListener(AdsApplication app, Activity activity) {
        this.app = app;
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        app.loadAdMobInterstitial(activity);
    }
}
