/*
 * On click, dismisses StartingActivity's exit dialog if it is showing and clears animatedView's
 * animation. It then opens this app's listing through a market: link, falling back to the Play web
 * page when no app handles that link.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {

    final StartingActivity activity;

    RateAppClickListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.exitDialog != null && activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
            if (activity.animatedView.getAnimation() != null) {
                activity.animatedView.setAnimation(null);
            }
        }
        try {
            // Uses the app's own package name and always the Play scheme, independent of
            // AdsApplication.storeType.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())
            );
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // No market app installed, fall back to the web store page
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            // This fallback start is not caught, so a second failure reaches the click dispatcher.
            activity.startActivity(intent);
        }
    }
}
