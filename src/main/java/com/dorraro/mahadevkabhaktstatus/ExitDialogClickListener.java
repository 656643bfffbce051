/*
 * On click, dismisses StartingActivity's exit dialog when it is showing, clearing animatedView's
 * animation, and then finishes the activity.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.view.View;

class ExitDialogClickListener implements View.OnClickListener {

    final StartingActivity activity;

    ExitDialogClickListener(StartingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.exitDialog != null && activity.exitDialog.isShowing()) {
            activity.exitDialog.dismiss();
            if (activity.animatedView.getAnimation() != null) {
                activity.animatedView.setAnimation(null);
            }
        }
        // Runs whether or not the dialog was showing.
        activity.finish();
    }
}
