/*
 * Reads displayNames at the application's nameIndex at click time, not when the listener is
 * created, and opens that package's store page in the context it holds.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.content.Context;
import android.view.View;

/**
 * Opens the store page of the package promoted by the remote placeholder image.
 */
class RemoteImageClickListener implements View.OnClickListener {

    final AdsApplication app;
    final Context ctx;

    RemoteImageClickListener(AdsApplication app, Context ctx) {
        this.app = app;
        this.ctx = ctx;
    }

    @Override
    public void onClick(View view) {
        app.openStorePage(ctx, app.displayNames.get(app.nameIndex));
    }
}
