// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): lets the
// project's code run; the native ad's listener.
package com.facebook.ads;

public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);
}
