/*
 * Drives the downloads flow under Robolectric. Test images are copied into DownloadGrid's folder,
 * the home screen's downloads button opens the grid, and a tap on a cell opens
 * DownloadImageActivity at that position. The grid and viewer helpers build this state in that
 * order and keep the grid in a field. That lets tests that start from the viewer still watch the
 * grid refresh after a delete. Viewer buttons are pressed through tap, which moves the main
 * looper's clock before each click. Shared state such as imageNames, adsEnabled and the ad
 * counters is read from the base class's app.
 */
package com.dorraro.mahadevkabhaktstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

public class DownloadTest extends AppTestBase {
    /**
     * Set by grid(), so a test that begins with viewer(...) can still inspect the grid behind it;
     * null until grid() runs.
     */
    DownloadGrid grid;

    /** From the home screen, with three downloads and one other file, to the grid. */
    DownloadGrid grid() throws Exception {
        StartingActivity home = home();
        // Three names follow the shiva_wall_new_hd pattern and other.jpg does not; the listing
        // test expects only the three, so the fourth checks that other files are left out.
        for (String name : new String[] {"shiva_wall_new_hd1.jpg", "shiva_wall_new_hd2.jpg", "shiva_wall_new_hd3.jpg", "other.jpg"}) {
            // The house-ad PNG gives each file real image content; Files.copy without a replace
            // option throws if the name already exists, so grid() can only run once in a test.
            Files.copy(new File("stubs/house-ads/house_ad_1.png").toPath(), new File(DownloadGrid.downloadFolder(), name).toPath());
        }
        home.findViewById(R.id.downloads).performClick();
        grid = open(DownloadGrid.class, nextStarted());
        return grid;
    }

    DownloadImageActivity viewer(int index) throws Exception {
        DownloadGrid grid = grid();
        GridView cells = grid.findViewById(R.id.grid);
        // The click needs an existing child view at index, so this waits until all three cells are
        // there.
        waitFor(() -> cells.getChildCount() == 3);
        // Position and id are both the index; the viewer should open at that position.
        cells.performItemClick(cells.getChildAt(index), index, index);
        DownloadImageActivity viewer = open(DownloadImageActivity.class, nextStarted());
        // Empties the started-activity queue so a later nextStarted returns only what the test's
        // own presses start.
        while (nextStarted() != null) {
        }
        return viewer;
    }

    /** A user's tap: the viewer drops taps within 500 ms of the last one. */
    static void tap(View view) {
        // 600 ms puts each press 100 ms past the 500 ms window, and main-thread work due within
        // those 600 ms runs before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    @Test
    public void gridListsTheDownloadsAndOpensTheViewerAtTheTappedOne() throws Exception {
        StartingActivity home = home();
        home.findViewById(R.id.downloads).performClick();
        // Opened before any files are copied, so the grid's adapter is empty.
        GridView empty = open(DownloadGrid.class, nextStarted()).findViewById(R.id.grid);
        assertEquals(0, empty.getAdapter().getCount());

        DownloadGrid grid = grid();
        String folder = DownloadGrid.downloadFolder().getAbsolutePath();
        // Only the three patterned files appear, as absolute paths in this order; other.jpg is
        // left out.
        assertEquals(Arrays.asList(folder + "/shiva_wall_new_hd1.jpg", folder + "/shiva_wall_new_hd2.jpg", folder + "/shiva_wall_new_hd3.jpg"), app.imageNames);
        GridView cells = grid.findViewById(R.id.grid);
        // Also waits for the third cell's image to be set, so the click lands on fully bound
        // cells.
        waitFor(() -> cells.getChildCount() == 3 && ((ImageView) cells.getChildAt(2).findViewById(R.id.image)).getDrawable() != null);
        cells.performItemClick(cells.getChildAt(1), 1, 1);
        Intent intent = nextStarted();
        assertEquals(DownloadImageActivity.class.getName(), intent.getComponent().getClassName());
        // INDEX carries the tapped position, 1 here; -1 is what a missing extra would give.
        assertEquals(1, intent.getIntExtra("INDEX", -1));
    }

    @Test
    public void deleteRemovesTheFileStepsBackOnlyAtTheEndAndRefreshesTheGrid() throws Exception {
        DownloadImageActivity viewer = viewer(2);
        GridView cells = grid.findViewById(R.id.grid);
        // A refresh of the grid shows up as a new adapter object, so the reference kept here
        // detects it.
        Object before = cells.getAdapter();
        // In this viewer downloadButton deletes the shown file.
        tap(viewer.downloadButton);
        waitFor(() -> cells.getAdapter() != before);
        assertFalse(new File(DownloadGrid.downloadFolder(), "shiva_wall_new_hd3.jpg").exists());
        assertEquals(2, app.imageNames.size());
        // Deleting index 2 of 3 leaves 2 images, and index 2 would now be past the end, so the
        // viewer steps back to 1.
        assertEquals(1, viewer.currentIndex);
        tap(viewer.previousButton);
        tap(viewer.downloadButton);
        // Deleting index 0 of 2 keeps index 0, which now holds the former index 1, the hd2 file
        // checked next.
        assertEquals(0, viewer.currentIndex);
        assertTrue(app.imageNames.get(0).endsWith("shiva_wall_new_hd2.jpg"));
        tap(viewer.downloadButton);
        assertTrue(app.imageNames.isEmpty());
        // Deleting the only image left empties the list and closes the viewer.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void setWallpaperOffersSetAsOnlyWithWhatsappInstalled() throws Exception {
        DownloadImageActivity viewer = viewer(0);
        tap(viewer.setWallpaperButton);
        waitFor(() -> "You don't have whats app installed!".equals(ShadowToast.getTextOfLatestToast()));
        // Without WhatsApp only the toast appears and no activity is started.
        assertNull(nextStarted());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Robolectric's package manager now reports com.whatsapp as installed.
        shadowOf(viewer.getPackageManager()).installPackage(whatsapp);
        tap(viewer.setWallpaperButton);
        // The started intent is a chooser, with the ATTACH_DATA intent inside it under
        // EXTRA_INTENT.
        Intent set = waitForStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        assertEquals(Uri.parse("file:///" + viewer.savedImagePath), set.getData());
        assertEquals("image/jpeg", set.getType());
        // No target package, so the chooser lists every app that accepts the image; the pager's
        // WhatsApp button instead targets com.whatsapp.
        assertNull(set.getPackage());
        // The shown image is written to savedImagePath before the intent goes out.
        assertTrue(new File(viewer.savedImagePath).length() > 0);
    }

    @Test
    public void shareOffersTheImageAtTheCurrentIndex() throws Exception {
        DownloadImageActivity viewer = viewer(1);
        tap(viewer.shareButton);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is imageNames entry 1, the image the viewer was opened on.
        assertEquals(Uri.parse("file:///" + app.imageNames.get(1)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("http://play.google.com/store/apps/details?id=" + viewer.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void arrowsMoveSlideOutAfterSixSecondsAndEveryNthTapMayShowAnAd() throws Exception {
        DownloadImageActivity viewer = viewer(0);
        tap(viewer.nextButton);
        assertEquals(1, viewer.currentIndex);
        tap(viewer.previousButton);
        assertEquals(0, viewer.currentIndex);
        // Seven seconds is past the six-second delay, with one second to spare, so both arrows
        // have slid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(View.GONE, viewer.previousButton.getVisibility());
        assertEquals(View.GONE, viewer.nextButton.getVisibility());
        // A tap on the shown page brings both arrows back.
        tap(viewer.pager.findViewById(R.id.image));
        assertEquals(View.VISIBLE, viewer.previousButton.getVisibility());
        assertEquals(View.VISIBLE, viewer.nextButton.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        // With refreshInterval 2 and the count reset, the count after each tap runs 1, 0, 1, 0.
        // The first tap of a pair counts, and the second resets the count and is the one that may
        // show an ad.
        app.refreshInterval = 2;
        app.adActionCount = 0;
        // The loop ends as soon as an ad has turned adsEnabled off; 60 taps bound it, and the
        // check after it fails if no ad came in that many.
        for (int i = 0; i < 60 && app.adsEnabled; i++) {
            tap(i % 2 == 0 ? viewer.nextButton : viewer.previousButton);
            assertEquals(i % 2 == 0 ? 1 : 0, app.adActionCount);
            // Ads may switch off only on the second tap of a pair.
            assertTrue(i % 2 == 1 || app.adsEnabled);
        }
        assertFalse(app.adsEnabled);

        int entry = app.currentEntryIndex;
        tap(viewer.backButton);
        assertTrue(viewer.isFinishing());
        // Leaving the viewer moves to the next house-ad entry, wrapping over the three: 0 gives 1,
        // 2 gives 0.
        assertEquals((entry + 1) % 3, app.currentEntryIndex);
    }

    @Test
    public void bannerShowsTheHouseAdAtTheEntryIndexAndOpensItsStorePage() throws Exception {
        DownloadImageActivity viewer = viewer(0);
        ImageView banner = viewer.findViewById(R.id.banner_ad);
        waitFor(() -> banner.getDrawable() != null);
        banner.performClick();
        assertEquals("market://details?id=" + app.entryNames.get(app.currentEntryIndex), nextStarted().getDataString());
    }
}
