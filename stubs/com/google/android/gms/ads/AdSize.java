// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; a banner size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
