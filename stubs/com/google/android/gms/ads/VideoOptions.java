// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; video options of native ads.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * Ignores the flag, unlike the SDK, which keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
