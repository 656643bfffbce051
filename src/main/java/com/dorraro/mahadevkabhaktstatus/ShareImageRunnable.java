/*
 * Completes a PagerActivity.ShareImageTask: if the task's saved flag is set, it opens a share
 * chooser with a Play Store link built from the activity's package name and a file URI of the
 * activity's savedImagePath; otherwise it shows an error toast. Both values are read only when
 * run() executes.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class ShareImageRunnable implements Runnable {
    final PagerActivity.ShareImageTask shareTask;

    ShareImageRunnable(PagerActivity.ShareImageTask task) {
        shareTask = task;
    }

    // Build share intent with image URI
    @Override
    public void run() {
        // With saved false there is no written image to attach, so only the toast is shown.
        if (shareTask.saved) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/text");

            // Prepare Play Store link
            String storeUrl = "http://play.google.com/store/apps/details?id=" + shareTask.activity.getPackageName();

            shareIntent.putExtra(Intent.EXTRA_TEXT, storeUrl);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + shareTask.activity.savedImagePath));
            shareTask.activity.startActivity(Intent.createChooser(shareIntent, "Share Image by..."));
        } else {
            Toast.makeText(shareTask.activity, "There is some problem to Share this Image", Toast.LENGTH_SHORT).show();
        }
    }
}
