// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): lets the
// project's code run; an ad loads when asked and show() displays nothing real.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Always true, even with nothing loaded; the SDK returns false then.
     */
    public boolean show() {
        loaded = false;
        return true;
    }
}
