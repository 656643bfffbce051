// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): lets the
// project's code run; the frame a native ad is drawn in.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
