/*
 * Tests StartingActivity, the home screen. It checks what launch stores in the shared app lists
 * and the files folder, which buttons start which activities, the menu drawer, the exit dialog and
 * the Unity video cooldown. Most tests start from home(). A second StartingActivity built with
 * Robolectric checks that a repeat launch leaves the lists alone, and missing lets one test make a
 * house ad unavailable. Started activities are read back with nextStarted, and dialogs through
 * Robolectric's shadows.
 */
package com.dorraro.mahadevkabhaktstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

public class StartingActivityTest extends AppTestBase {

    @Test
    public void launchFillsListsOnceAndSavesHouseAdsInOrder() {
        StartingActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.wallpapers).getVisibility());
        assertEquals(50, app.imageIds.size());
        assertEquals(Integer.valueOf(1), app.imageIds.get(0));
        assertEquals(Arrays.asList("com.example.promoted.one", "com.example.promoted.two", "com.example.promoted.three"), app.entryNames);
        // Entry and display names hold the same values here, as do url names and image file names.
        assertEquals(app.entryNames, app.displayNames);
        assertEquals(Arrays.asList("house_ad_1.png", "house_ad_2.png", "house_ad_3.png"), app.urlNames);
        assertEquals(app.urlNames, app.imageFileNames);
        for (int i = 0; i < 3; i++) {
            // Each house ad is saved in the files folder under its own file name, at the same
            // position as its entry.
            assertEquals(new File(home.getFilesDir(), "house_ad_" + (i + 1) + ".png").getAbsolutePath(), app.localImagePaths.get(i));
            assertTrue(new File(app.localImagePaths.get(i)).length() > 0);
        }
        assertNotNull(app.unifiedNativeAd);
        // The Facebook stub loads at once, so the native ad is already loaded after launch.
        assertTrue(app.fbNativeAd.isAdLoaded());

        // A second launch in the same app keeps 50 ids and 3 entries, so the lists are filled only
        // once.
        Robolectric.buildActivity(StartingActivity.class).setup();
        assertEquals(50, app.imageIds.size());
        assertEquals(3, app.entryNames.size());
    }

    @Test
    public void savingHouseAdsStopsAtTheFirstFailure() throws Exception {
        // With house_ad_2.png made unavailable, the first ad is saved and the third is never
        // tried.
        missing = "house_ad_2.png";
        Robolectric.buildActivity(StartingActivity.class).setup();
        waitFor(() -> app.localImagePaths.size() == 1);
        // The pause gives a later save time to show up, so a count still at 1 shows that saving
        // stopped rather than lagged.
        Thread.sleep(300);
        assertEquals(1, app.localImagePaths.size());
    }

    @Test
    public void wallpapersOpenThePagerOnlyWhenConnected() {
        StartingActivity home = home();
        home.findViewById(R.id.wallpapers).performClick();
        assertEquals(PagerActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Takes the mobile network out of Robolectric's connectivity shadow so the activity sees
        // no connection.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        home.findViewById(R.id.wallpapers).performClick();
        assertNull(nextStarted());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No internet connection", shadowOf(dialog).getMessage());
        // The dialog's positive button dismisses it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void downloadsOpenTheGrid() {
        home().findViewById(R.id.downloads).performClick();
        assertEquals(DownloadGrid.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawerOpensFromTheMenuAndRatesTheApp() {
        StartingActivity home = home();
        // The rate button's parent is the drawer, which the DrawerLayout stub hides at inflation.
        View drawer = (View) home.findViewById(R.id.rate).getParent();
        assertEquals(View.GONE, drawer.getVisibility());
        home.findViewById(R.id.menu).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        home.findViewById(R.id.rate).performClick();
        // Rate opens the store page of the app's own package.
        assertEquals("market://details?id=com.dorraro.mahadevkabhaktstatus", nextStarted().getDataString());
    }

    @Test
    public void backAsksBeforeLeaving() {
        StartingActivity home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit dialog's ad frame holds a single ad view.
        assertEquals(1, ((FrameLayout) dialog.findViewById(R.id.exit_ad)).getChildCount());
        ImageView animated = home.animatedView;
        assertNotNull(animated.getAnimation());
        // The first exit dialog shows the house ad at localImageIndex 0, while animatedView runs
        // an animation.
        assertEquals(0, app.localImageIndex);
        waitFor(() -> animated.getDrawable() != null);

        dialog.findViewById(R.id.exit_rate).performClick();
        assertFalse(dialog.isShowing());
        // Rating clears the animation, and the activity keeps running.
        assertNull(animated.getAnimation());
        assertEquals("market://details?id=com.dorraro.mahadevkabhaktstatus", nextStarted().getDataString());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Each exit dialog moves localImageIndex on by one, so the second shows the house ad at 1.
        assertEquals(1, app.localImageIndex);
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_yes).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void finishedUnityVideoRestartsTheCooldown() {
        StartingActivity home = home();
        assertTrue(app.adsEnabled);
        // Showing a Unity video turns adsEnabled off; that is how the ad cooldown restarts.
        UnityAds.show(home, "video");
        assertFalse(app.adsEnabled);
    }
}
