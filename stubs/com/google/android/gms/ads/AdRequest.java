// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; an ad request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
