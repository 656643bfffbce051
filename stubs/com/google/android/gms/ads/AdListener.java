// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; the listener of interstitials and ad loaders.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
