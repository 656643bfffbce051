/*
 * Overrides no callback, so every video event falls through to the empty defaults of
 * VideoLifecycleCallbacks.
 */
package com.dorraro.mahadevkabhaktstatus;

import com.google.android.gms.ads.VideoController;

/**
 * Ignores the native ad's video events; the application argument is not kept.
 */
class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    VideoLifecycleListener(AdsApplication app) {
    }
}
