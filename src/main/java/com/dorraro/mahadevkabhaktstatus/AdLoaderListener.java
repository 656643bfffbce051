/*
 * This is passed to the native ad loader as its listener. It overrides no callback, so every
 * loader event gets AdListener's empty default.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Ignores the AdMob native loader's events; neither argument is kept.
 */
class AdLoaderListener extends AdListener {

    AdLoaderListener(Context ctx, Handler handler) {
    }
}
