// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; a native ad's image asset.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
