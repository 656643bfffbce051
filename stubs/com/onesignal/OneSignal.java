// Plain stand-in for the OneSignal push SDK (a push service, not rebuilt): startInit(context)
// starts the settings, the builder's calls set them, init() ends them. Nothing is sent.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        /**
         * Settings are dropped, unlike the SDK's builder, which keeps them for init().
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
