// Plain stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): lets the
// project's code run; a view that layouts name.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
