// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; loadAd hands a new native ad, carrying the ad unit id as its
// headline, to the listener given to forUnifiedNativeAd.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        if (builder.listener != null) {
            // Calls back at once on the caller's thread; the real AdLoader loads over the network
            // and calls back later.
            builder.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(builder.adUnitId));
        }
    }

    public static class Builder {
        final String adUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            // Drops the listener, which the real builder keeps.
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
