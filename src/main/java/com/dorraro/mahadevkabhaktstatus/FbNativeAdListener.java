/*
 * Only onAdLoaded is implemented, and it does nothing, so no ad is stored through this listener.
 */
package com.dorraro.mahadevkabhaktstatus;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Ignores the Facebook native ad's events; the application argument is not kept.
 */
class FbNativeAdListener implements NativeAdListener {

    FbNativeAdListener(AdsApplication app) {
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
    }
}
