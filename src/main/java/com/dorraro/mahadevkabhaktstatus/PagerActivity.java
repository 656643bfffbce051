/*
 * Keeps DownloadImageActivity's pager and navigation but supplies an adapter over config.imageIds.
 * It takes over the download and share buttons and passes every other click to the parent. Both
 * buttons work on a screenshot of the pager from shownImage, not on the loaded file, so what is
 * saved matches the screen at the pager's size. Saving runs on the UI thread. Sharing hands the
 * screenshot to ShareImageTask, which writes it on a background thread and then finishes on the UI
 * thread through ShareImageRunnable.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The online wallpapers: the pager of DownloadImageActivity over config.imageIds, whose download
 * button saves the shown page into the downloads and whose share button shares it.
 */
public class PagerActivity extends DownloadImageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent's onCreate, so downloadButton is already set when it gets this
        // screen's icon.
        downloadButton.setBackgroundResource(R.drawable.download);
    }

    @Override
    ImagePagerAdapter newPagerAdapter() {
        return new NavigationHelper();
    }

    @Override
    public void onClick(View v) {
        if (v == downloadButton) {
            // The name comes from the current page index, and the folder is the one DownloadGrid
            // lists, so the saved image appears there.
            File file = new File(DownloadGrid.downloadFolder(), config.getImageFileName(currentIndex));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // If shownImage returned null, this call throws, and the catch shows the error
                // toast instead of the saved one.
                shownImage().compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                // Asks the media scanner to index the new file so that gallery apps can see it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Toast.makeText(this, "Saved to Pictures/" + config.appName, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "Oops!!! There is some problem!", Toast.LENGTH_SHORT).show();
            }
        } else if (v == shareButton) {
            // The constructor takes the screenshot now, on the UI thread, before the background
            // thread starts.
            new ShareImageTask(this).start();
        } else {
            super.onClick(v);
        }
    }

    /**
     * The page shown, as drawn on screen; null when it can't be drawn.
     */
    Bitmap shownImage() {
        // Draws the pager's current view into a bitmap of the pager's size. A pager that is not
        // laid out yet has 0 by 0 size, which makes createBitmap throw, and that case ends as
        // null.
        try {
            Bitmap bitmap = Bitmap.createBitmap(pager.getWidth(), pager.getHeight(), Bitmap.Config.ARGB_8888);
            pager.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One page per entry of config.imageIds, loaded from loadItemJson; the rest is ImagePagerAdapter.
     */
    class NavigationHelper extends ImagePagerAdapter {

        /**
         * The outer activity, used as Picasso's context.
         */
        final PagerActivity activity = PagerActivity.this;

        @Override
        public int getCount() {
            return config.imageIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(R.layout.image_list_item, container, false);
            ImageView image = page.findViewById(R.id.image);
            ProgressBar bar = page.findViewById(R.id.progressBar1);
            // Each page gets its own click listener, bound to this adapter.
            image.setOnClickListener(new PagerClickListener(this));
            try {
                // loadItemJson gives the source to load for this position. It throws when the
                // position is outside imageIds, and that case is only logged, so the page is still
                // added but without an image.
                Picasso.with(activity).load(config.loadItemJson(activity, position))
                        .into(image, new LoadProgressCallback(this, bar));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Added to the container before returning, as PagerAdapter requires of
            // instantiateItem.
            container.addView(page);
            return page;
        }
    }

    /**
     * Saves the page shown to savedImagePath off the UI thread, then shares it on the UI thread.
     */
    static class ShareImageTask extends Thread {

        final PagerActivity activity;
        final Bitmap bitmap;
        /**
         * Set to true only after the file is fully written; it stays false if writing fails.
         */
        boolean saved = false;

        ShareImageTask(PagerActivity activity) {
            this.activity = activity;
            // Captured in the constructor, which runs on the UI thread, because views must be
            // drawn on that thread.
            bitmap = activity.shownImage();
        }

        @Override
        public void run() {
            // The name is always the same, so each share overwrites the previous share's file in
            // the downloads folder.
            File file = new File(DownloadGrid.downloadFolder(), "share.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A null bitmap throws here and lands in the catch, leaving saved false and
                // savedImagePath unchanged.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                activity.savedImagePath = file.getAbsolutePath();
                saved = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted whether or not saving succeeded, so the UI-thread step always runs, with
            // saved showing which outcome happened.
            activity.runOnUiThread(new ShareImageRunnable(this));
        }
    }
}
