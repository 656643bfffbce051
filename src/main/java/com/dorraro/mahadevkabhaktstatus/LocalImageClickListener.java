/*
 * Reads entryNames at the application's localImageIndex at click time, not when the listener is
 * created, and opens that package's store page from the activity it holds.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.app.Activity;
import android.view.View;

/**
 * Opens the store page of the package promoted by the local house-ad image.
 */
class LocalImageClickListener implements View.OnClickListener {

    final AdsApplication app;
    final Activity ctx;

    LocalImageClickListener(AdsApplication app, Activity ctx) {
        this.app = app;
        this.ctx = ctx;
    }

    @Override
    public void onClick(View view) {
        app.openStorePage(ctx, app.entryNames.get(app.localImageIndex));
    }
}
