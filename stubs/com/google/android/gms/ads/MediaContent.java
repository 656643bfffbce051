// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; a native ad's media.
package com.google.android.gms.ads;

public class MediaContent {
}
