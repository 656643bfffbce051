/*
 * Each load replaces app.unifiedNativeAd, so the most recent ad is the one shown.
 */
package com.dorraro.mahadevkabhaktstatus;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Keeps the loaded AdMob native ad for showNativeAdRandom.
 */
class UnifiedNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    final AdsApplication app;

    UnifiedNativeAdLoadedListener(AdsApplication app) {
        this.app = app;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        app.unifiedNativeAd = ad;
    }
}
