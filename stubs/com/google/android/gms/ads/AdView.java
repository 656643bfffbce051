// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; a banner that loads nothing and shows nothing real.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize size) {
    }

    /**
     * Lacks the real check that size and unit id are set.
     */
    public void loadAd(AdRequest request) {
    }
}
