/*
 * Robolectric tests that drive the shared AdsApplication through real activities built by
 * AppTestBase. Most tests start from home(), so the lists are filled from resources and the three
 * house-ad images are already served and saved. Started activities are only recorded, and
 * nextStarted pops them one by one in order. Tests that expect nothing to start first drain the
 * queue. Waits on image loads use waitFor, because Picasso and the downloads finish on other
 * threads.
 */
package com.dorraro.mahadevkabhaktstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class AdsApplicationTest extends AppTestBase {

    @Test
    public void getInstanceIsTheApplicationTheManifestStarts() {
        // Tests and activities share state through getInstance, so it must be the very application
        // object Robolectric created.
        assertSame(RuntimeEnvironment.getApplication(), AdsApplication.getInstance());
    }

    @Test
    public void shownInterstitialStartsACooldownThatBlocksAdsUntilItEnds() {
        StartingActivity home = home();
        // maybeShowInterstitial does not show an ad on every call. It is retried up to 100 times
        // with its boolean argument alternating, until a shown ad turns adsEnabled off.
        for (int i = 0; i < 100 && app.adsEnabled; i++) {
            app.maybeShowInterstitial(home, i % 2 == 0);
        }
        assertFalse(app.adsEnabled);
        // Kept so the check below can confirm that the blocked calls did not start a second timer.
        CountDownTimer cooldown = app.cooldownTimer;
        // Drains every start so far, so the null check below sees only starts made during the
        // cooldown.
        while (nextStarted() != null) {
        }
        for (int i = 0; i < 50; i++) {
            app.maybeShowInterstitial(home, true);
        }
        assertNull(nextStarted());
        assertSame(cooldown, app.cooldownTimer);
        // Advancing the main looper by 19 seconds lets the CountDownTimer finish, and its onFinish
        // turns ads back on, so the cooldown must last at most 19 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertTrue(app.adsEnabled);
    }

    @Test
    public void closedAdMobInterstitialRequestsANewOne() {
        StartingActivity home = home();
        // A load is made first, so the interstitial about to be shown is a known object.
        app.loadAdMobInterstitial(home);
        com.google.android.gms.ads.InterstitialAd shown = app.adMobInterstitial;
        assertTrue(app.showAdMobInterstitial(home));
        // The test expects that, once showAdMobInterstitial returns, the ad has been closed and a
        // new, loaded one requested, and that ads are paused as after any shown interstitial.
        assertNotSame(shown, app.adMobInterstitial);
        assertTrue(app.adMobInterstitial.isLoaded());
        assertFalse(app.adsEnabled);
    }

    @Test
    public void customInterstitialShowsTheLocalHouseAdAndOpensItsStorePage() {
        StartingActivity home = home();
        // Retried until it reports that it started the house-ad interstitial.
        while (!app.showCustomInterstitial(home)) {
        }
        Intent intent = nextStarted();
        assertEquals(AdsInterstitial.class.getName(), intent.getComponent().getClassName());
        // The recorded intent is launched by hand, because Robolectric only records starts.
        AdsInterstitial interstitial = open(AdsInterstitial.class, intent);
        ImageView image = interstitial.findViewById(R.id.interstitial_image);
        // The image loads asynchronously from a saved file, so the main looper is run until it
        // appears.
        waitFor(() -> image.getDrawable() != null);
        image.performClick();
        assertEquals("market://details?id=com.example.promoted.one", nextStarted().getDataString());
        interstitial.findViewById(R.id.close).performClick();
        assertTrue(interstitial.isFinishing());

        // With no saved images, the house-ad interstitial must never start, however often it is
        // tried.
        app.localImagePaths.clear();
        for (int i = 0; i < 20; i++) {
            assertFalse(app.showCustomInterstitial(home));
        }
        assertNull(nextStarted());
    }

    @Test
    public void nativeAdsFillTheContainerWithOneOfThreeViews() {
        StartingActivity home = home();
        // home() has started the native ad loads, and the AdMob ad must be stored by the time it
        // returns.
        assertNotNull(app.unifiedNativeAd);
        boolean admobWithAssets = false, admobWithout = false, facebook = false, placeholder = false;
        // showNativeAdRandom picks at random, so up to 200 tries are made until all four outcomes
        // have been seen. The tries alternate between a full and an empty set of optional assets.
        for (int i = 0; i < 200 && !(admobWithAssets && admobWithout && facebook && placeholder); i++) {
            boolean assets = i % 2 == 0;
            // Price, rating and icon change together: all are present on even tries and all are
            // null on odd ones.
            app.unifiedNativeAd.price = assets ? "Free" : null;
            app.unifiedNativeAd.starRating = assets ? 4.5 : null;
            app.unifiedNativeAd.icon = !assets ? null : new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(0xFF00FF00);
                }
            };
            FrameLayout container = new FrameLayout(home);
            app.showNativeAdRandom(home, container, R.layout.ads_unified_native);
            View shown = container.getChildAt(0);
            if (shown instanceof UnifiedNativeAdView) {
                assertEquals(app.nativeAdUnitId, ((TextView) shown.findViewById(R.id.ad_headline)).getText().toString());
                assertEquals("Install", ((Button) shown.findViewById(R.id.ad_call_to_action)).getText().toString());
                // Optional assets are shown when present and set to INVISIBLE, not GONE, when
                // null, so the layout keeps their space.
                int optional = assets ? View.VISIBLE : View.INVISIBLE;
                assertEquals(optional, shown.findViewById(R.id.ad_price).getVisibility());
                assertEquals(optional, shown.findViewById(R.id.ad_stars).getVisibility());
                assertEquals(optional, shown.findViewById(R.id.ad_app_icon).getVisibility());
                if (assets) {
                    assertEquals("Free", ((TextView) shown.findViewById(R.id.ad_price)).getText().toString());
                    // The double 4.5 reaches the RatingBar as a float and is compared exactly.
                    assertEquals(4.5f, ((RatingBar) shown.findViewById(R.id.ad_stars)).getRating(), 0f);
                }
                admobWithAssets |= assets;
                admobWithout |= !assets;
            } else if (shown instanceof NativeAdLayout) {
                assertEquals(app.fbNativePlacementId, ((TextView) shown.findViewById(R.id.native_ad_title)).getText().toString());
                facebook = true;
            } else {
                // Any other view must be the house-ad placeholder ImageView; anything else leaves
                // placeholder false and fails the final check.
                placeholder |= shown instanceof ImageView;
            }
        }
        assertTrue(admobWithAssets && admobWithout && facebook && placeholder);

        // With no Facebook ad stored, showFbNativeAd must fall back to the placeholder image and
        // start a new load, which is loaded afterwards.
        app.fbNativeAd = null;
        FrameLayout container = new FrameLayout(home);
        app.showFbNativeAd(home, container, R.layout.ads_fb_native);
        assertTrue(container.getChildAt(0) instanceof ImageView);
        assertTrue(app.fbNativeAd.isAdLoaded());
    }

    @Test
    public void houseAdImagesLoadFromTheServerAndOpenTheirStorePages() {
        StartingActivity home = home();
        FrameLayout container = new FrameLayout(home);
        home.addContentView(container, new FrameLayout.LayoutParams(200, 200));
        app.showPlaceholder(home, container, 0);
        app.showPlaceholder(home, container, 0);
        // Child 0 is read after both calls, so its click reflects the state the second call left.
        ImageView remote = (ImageView) container.getChildAt(0);
        waitFor(() -> remote.getDrawable() != null);
        remote.performClick();
        assertEquals("market://details?id=com.example.promoted.two", nextStarted().getDataString());

        ImageView banner = new ImageView(home);
        container.addView(banner);
        // Moves currentEntryIndex before the load, so the banner and its click use the entry
        // expected below.
        app.nextEntryIndex();
        app.loadUrlImage(banner, home);
        waitFor(() -> banner.getDrawable() != null);
        banner.performClick();
        assertEquals("market://details?id=com.example.promoted.one", nextStarted().getDataString());
    }

    @Test
    public void storePagesFollowStoreTypeAndFallBackToTheWeb() {
        // Each row pairs the app-scheme prefix with the web prefix for store types 0 to 3. Type 3
        // has neither, so both are empty.
        String[][] prefixes = {
                {"market://details?id=", "http://play.google.com/store/apps/details?id="},
                {"amzn://apps/android?p=", "http://www.amazon.com/gp/mas/dl/android?p="},
                {"samsungapps://ProductDetail/", "http://www.samsungapps.com/appquery/appDetail.as?appId="},
                {"", ""}};
        for (int type = 0; type < 4; type++) {
            app.storeType = type;
            assertEquals(prefixes[type][0], app.getMarketUrlPrefix());
            assertEquals(prefixes[type][1], app.getStoreUrlPrefix());
        }
        // Set back to the Play store type for the fallback checks below.
        app.storeType = 0;

        Context context = RuntimeEnvironment.getApplication();
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException. Only the web URLs get a handler, so the market URL can't open
        // and openStorePage must fall back to the web URL.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        String web = "http://play.google.com/store/apps/details?id=";
        // Registers the browser for the promoted package and for this app's own package, which the
        // Rate button opens.
        for (String pkg : new String[] {"com.example.promoted.one", context.getPackageName()}) {
            shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(web + pkg)), browser);
        }
        app.openStorePage(context, "com.example.promoted.one");
        assertEquals(web + "com.example.promoted.one", nextStarted().getDataString());
        StartingActivity home = home();
        // Rate goes through the same fallback, using this app's own package.
        home.findViewById(R.id.rate).performClick();
        assertEquals(web + context.getPackageName(), nextStarted().getDataString());
    }

    @Test
    public void itemJsonIsEmptyWithoutDecodingAndThrowsOutsideImageIds() {
        // A single id, so position 0 exists and position 1 is out of range.
        app.imageIds.add(7);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("", app.loadItemJson(context, 0));
        app.useAltJson = 1;
        assertEquals("jpg", app.loadItemJson(context, 0));
        // Positions past the end of imageIds must throw IndexOutOfBoundsException. The
        // AssertionError marks the case where nothing was thrown.
        try {
            app.loadItemJson(context, 1);
            throw new AssertionError("no IndexOutOfBoundsException");
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void networkIsConnectedOnlyOnMobileOrWifi() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's default network counts as connected.
        assertTrue(app.isNetworkConnected(context));
        // Clearing the mobile network info leaves no connection. A null context must also read as
        // not connected rather than throw.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(app.isNetworkConnected(context));
        assertFalse(app.isNetworkConnected(null));
    }
}
