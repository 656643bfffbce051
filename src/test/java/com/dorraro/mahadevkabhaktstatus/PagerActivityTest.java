/*
 * Tests PagerActivity, the wallpaper pager reached from the home screen's wallpapers button, over
 * the ViewPager stub that shows one page at a time and has no swiping. wallpapers() opens it, lets
 * 600 ms of main-looper time pass and drains started intents, so each test begins at index 0 with
 * an empty queue. Tests then press the arrow, share, download and WhatsApp buttons and check the
 * intents and files they produce.
 */
package com.dorraro.mahadevkabhaktstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class PagerActivityTest extends AppTestBase {

    PagerActivity wallpapers() {
        home().findViewById(R.id.wallpapers).performClick();
        PagerActivity pager = open(PagerActivity.class, nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        while (nextStarted() != null) {
        }
        return pager;
    }

    @Test
    public void opensAtIndexWithOnePagePerImageIdLeftOnItsSpinner() {
        PagerActivity pager = wallpapers();
        assertEquals(0, pager.currentIndex);
        // One child, because the ViewPager stub keeps only the current page.
        assertEquals(1, pager.pager.getChildCount());
        waitFor(() -> true);
        assertEquals(View.VISIBLE, pager.pager.findViewById(R.id.progressBar1).getVisibility());
        // 1000 is past the end and the stub clamps it to the last page, 49 for the 50 ids the home
        // screen fills.
        pager.pager.setCurrentItem(1000);
        assertEquals(app.imageIds.size() - 1, pager.currentIndex);

        // An INDEX extra picks the start page, here 3.
        Intent at = new Intent(pager, PagerActivity.class).putExtra("INDEX", 3);
        assertEquals(3, open(PagerActivity.class, at).pager.getCurrentItem());
    }

    @Test
    public void tapOnAPageSlidesTheArrowsAndTheArrowsMoveThePager() {
        PagerActivity pager = wallpapers();
        pager.pager.findViewById(R.id.image).performClick();
        // After 400 ms the arrows are gone: the first page tap hides them and the second shows
        // them again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, pager.previousButton.getVisibility());
        assertEquals(View.GONE, pager.nextButton.getVisibility());
        pager.pager.findViewById(R.id.image).performClick();
        assertEquals(View.VISIBLE, pager.previousButton.getVisibility());

        pager.nextButton.performClick();
        assertEquals(1, pager.currentIndex);
        // Spaced 600 ms from the last press, like DownloadTest's tap, before pressing again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        pager.previousButton.performClick();
        assertEquals(0, pager.currentIndex);
    }

    @Test
    public void shareSavesTheShownPageAndOpensTheChooser() {
        PagerActivity pager = wallpapers();
        pager.shareButton.performClick();
        // Sharing saves the shown page first; savedImagePath is set once the file is written.
        waitFor(() -> pager.savedImagePath != null);
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent share = waitForStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file:///" + pager.savedImagePath), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("http://play.google.com/store/apps/details?id=" + pager.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(new File(pager.savedImagePath).length() > 0);

        new File(pager.savedImagePath).delete();
        // A directory now stands at the saved path, so the next save cannot open it as a file and
        // sharing ends in the error toast.
        new File(pager.savedImagePath).mkdirs();
        pager.shareButton.performClick();
        waitFor(() -> "There is some problem to Share this Image".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void downloadSavesTheShownPageWhereTheGridListsIt() {
        PagerActivity pager = wallpapers();
        pager.nextButton.performClick();
        pager.downloadButton.performClick();
        // Page index 1 is saved as hd2: the file number is the index plus one.
        File saved = new File(DownloadGrid.downloadFolder(), "shiva_wall_new_hd2.jpg");
        assertTrue(saved.length() > 0);
        // A freshly set up grid reads the folder and puts the saved path first in app.imageNames.
        Robolectric.buildActivity(DownloadGrid.class).setup();
        assertEquals(saved.getAbsolutePath(), app.imageNames.get(0));
    }

    @Test
    public void setWallpaperAndWhatsappWorkAsInTheViewer() {
        PagerActivity pager = wallpapers();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(pager.getPackageManager()).installPackage(whatsapp);
        pager.setWhatsappButton.performClick();
        Intent set = waitForStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        // Unlike the viewer's set-wallpaper chooser, this intent names WhatsApp as its package.
        assertEquals("com.whatsapp", set.getPackage());
        assertNotNull(set.getData());
    }
}
