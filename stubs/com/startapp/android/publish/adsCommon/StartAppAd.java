// Plain stand-in for the StartApp SDK (an ad service, not rebuilt): showAd displays nothing real.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
