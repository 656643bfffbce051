// Plain stand-in for the OneSignal push SDK (a push service, not rebuilt), under the names the
// project calls: c(context) starts the settings, a(...) sets them, a() ends them. Nothing is sent.
package com.onesignal;

import android.content.Context;

public class Ra {
    public enum i { Notification }

    public static b_2 c(Context context) {
        return new b_2();
    }

    public static class b_2 {
        public b_2 a(i displayOption) {
            return this;
        }

        public b_2 a(boolean unsubscribeWhenNotificationsAreDisabled) {
            return this;
        }

        public void a() {
        }
    }
}
