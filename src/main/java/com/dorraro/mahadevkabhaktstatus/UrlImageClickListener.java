/*
 * Reads entryNames at the application's currentEntryIndex at click time, not when the listener is
 * created, and opens that package's store page in the context it holds.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.content.Context;
import android.view.View;

/**
 * Opens the store page of the package promoted by the banner image.
 */
class UrlImageClickListener implements View.OnClickListener {

    final AdsApplication app;
    final Context ctx;

    UrlImageClickListener(AdsApplication app, Context ctx) {
        this.app = app;
        this.ctx = ctx;
    }

    @Override
    public void onClick(View view) {
        app.openStorePage(ctx, app.entryNames.get(app.currentEntryIndex));
    }
}
