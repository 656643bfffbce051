// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; a native ad's video controller.
package com.google.android.gms.ads;

public class VideoController {
    public abstract static class VideoLifecycleCallbacks {
    }

    /**
     * Drops the callbacks, unlike the SDK, which calls them as the video plays.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }
}
