/*
 * Wires the buttons and the drawer, stores the screen size on the shared application, and starts
 * the Unity, Facebook and AdMob ads. The application's lists are filled from resources only while
 * imageIds is empty. Because they live on the application, they are filled once per process and
 * kept across screens. The house-ad images are then fetched on a background thread, and their
 * paths are appended to localImagePaths while other screens may already be reading it. Each back
 * press builds a new exit dialog with a random native ad and a pulsing house-ad image.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.squareup.picasso.Picasso;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen: wallpapers, downloads and a drawer with Rate. On first start it fills the
 * image ids and the house-ad lists and saves the house-ad images; back asks before leaving.
 */
public class StartingActivity extends Activity implements View.OnClickListener {

    AdsApplication adManager = AdsApplication.getInstance();
    Dialog exitDialog;
    ImageView animatedView;
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.starting_screen);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new NoOpDrawerListener(this));
        findViewById(R.id.menu).setOnClickListener(this);
        findViewById(R.id.wallpapers).setOnClickListener(this);
        findViewById(R.id.downloads).setOnClickListener(this);
        findViewById(R.id.rate).setOnClickListener(new RateAppClickListener(this));

        // Sizes across the app are given for 720x1280 and scaled to this screen.
        adManager.baseWidth = getResources().getDisplayMetrics().widthPixels;
        adManager.baseHeight = getResources().getDisplayMetrics().heightPixels;

        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new StartingAdsListener(this));
        adManager.loadFbNative(this);
        adManager.loadAdMobNative(this);

        // imageIds acts as the first-start flag. On later creations in the same process it is not
        // empty, so nothing is added twice.
        if (adManager.imageIds.isEmpty()) {
            // Ids run from 1 to image_count inclusive. For example, with image_count 3 the list is
            // [1, 2, 3]. With 0 it stays empty, and this whole block runs again on every creation.
            for (int id = 1; id <= getResources().getInteger(R.integer.image_count); id++) {
                adManager.imageIds.add(id);
            }
            List<String> packages = Arrays.asList(getResources().getStringArray(R.array.house_ad_packages));
            List<String> images = Arrays.asList(getResources().getStringArray(R.array.house_ad_images));
            // One package list feeds both entryNames and displayNames, and one image list feeds
            // both imageFileNames and urlNames, so index i means the same house ad in each.
            adManager.entryNames.addAll(packages);
            adManager.displayNames.addAll(packages);
            adManager.imageFileNames.addAll(images);
            adManager.urlNames.addAll(images);
            // A prefix that is already set, as the tests set theirs to a local server, is kept;
            // only an unset one takes the resource value.
            if (adManager.imageUrlPrefix.equals("")) {
                adManager.imageUrlPrefix = getString(R.string.imageUrlPrefix);
            }
            // Network reads can't run on the main thread, so the download gets its own thread.
            // Nothing waits for it.
            new Thread() {
                @Override
                public void run() {
                    saveHouseAdImages();
                }
            }.start();
        }
    }

    /**
     * Saves each house-ad image into the files folder and adds its path to localImagePaths, in
     * order, stopping at the first failure.
     */
    void saveHouseAdImages() {
        // Goes in imageFileNames order and returns at the first failure, so localImagePaths is
        // always a prefix of that order. For example, if the second of three images fails, only
        // the first path is added, and each path keeps the index of its entry name.
        for (String name : adManager.imageFileNames) {
            File file = new File(getFilesDir(), name);
            // The URL is imageUrlPrefix followed directly by the file name, so the prefix must end
            // with a slash. The local copy has the same name in the app's files folder.
            try (InputStream in = new URL(adManager.imageUrlPrefix + name).openStream();
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                out.close();
                // Added only after the whole file is written, so a listed path always points to a
                // complete image.
                adManager.localImagePaths.add(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.menu) {
            drawerLayout.openDrawer(Gravity.START);
        } else if (v.getId() == R.id.wallpapers) {
            // Only the online wallpapers need the network; the downloads screen opens without this
            // check.
            if (adManager.isNetworkConnected(this)) {
                Intent intent = new Intent(this, PagerActivity.class);
                // The wallpapers always open at the first image.
                intent.putExtra("INDEX", 0);
                startActivity(intent);
            } else {
                new AlertDialog.Builder(this)
                        .setMessage("No internet connection")
                        .setPositiveButton("OK", new DismissDialogListener(this))
                        .show();
            }
        } else if (v.getId() == R.id.downloads) {
            startActivity(new Intent(this, DownloadGrid.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Built anew on every back press, so the native ad and the house-ad image are chosen again
        // each time.
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.exit_dialog);
        adManager.showNativeAdRandom(this, exitDialog.findViewById(R.id.exit_ad), R.layout.ads_unified_native);

        animatedView = exitDialog.findViewById(R.id.animated_view);
        // Skipped while no house-ad image is saved yet, for example while the background download
        // is still running or after its first image failed. The pulse animation starts either way.
        if (!adManager.localImagePaths.isEmpty()) {
            adManager.nextLocalImageIndex();
            Picasso.with(this).load(new File(adManager.localImagePaths.get(adManager.localImageIndex)))
                    .into(animatedView, new EmptyLoadCallback(this));
        }
        animatedView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.pulse));

        exitDialog.findViewById(R.id.exit_rate).setOnClickListener(new RateAppClickListener(this));
        exitDialog.findViewById(R.id.exit_yes).setOnClickListener(new ExitDialogClickListener(this));
        exitDialog.show();
    }
}
