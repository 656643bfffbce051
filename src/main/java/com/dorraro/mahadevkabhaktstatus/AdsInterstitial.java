/*
 * Full-screen activity for the house ad. Each time it is created, it moves the shared local image
 * index on and has the application load that image into the view. The close button only finishes
 * the activity.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The house-ad interstitial: the next local house-ad image, full screen, and a close control.
 */
public class AdsInterstitial extends Activity implements View.OnClickListener {

    AdsApplication config = AdsApplication.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_interstitial);

        config.nextLocalImageIndex();
        config.loadLocalImage(findViewById(R.id.interstitial_image), this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
