// Plain stand-in for Google Mobile Ads (an ad service, not rebuilt): lets the project's code
// run; the view a native ad's media goes in.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows nothing, unlike the SDK, which displays the media.
     */
    public void setMediaContent(MediaContent content) {
    }
}
