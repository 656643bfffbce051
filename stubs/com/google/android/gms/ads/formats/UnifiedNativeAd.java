// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; a native ad with its text assets; the optional ones (icon, price,
// stars) stay null unless a caller sets them.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public String headline;
    public String body;
    public String callToAction;
    public String price;
    public Double starRating;
    public NativeAd.Image icon;

    /**
     * The body copies the headline and the call to action is fixed, whereas the SDK fills both
     * from the loaded ad.
     */
    public UnifiedNativeAd(String headline) {
        this.headline = headline;
        this.body = headline;
        this.callToAction = "Install";
    }

    /**
     * A fresh controller on every call.
     */
    public VideoController getVideoController() {
        return new VideoController();
    }

    public MediaContent getMediaContent() {
        return new MediaContent();
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public String getPrice() {
        return price;
    }

    public Double getStarRating() {
        return starRating;
    }
}
