// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): lets the
// project's code run; the AdChoices icon, an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd ad, NativeAdLayout layout) {
        super(context);
    }
}
