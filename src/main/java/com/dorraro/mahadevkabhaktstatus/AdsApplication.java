/*
 * Keeps app-wide state for the app and routes interstitial and native ad display across several ad
 * networks, falling back to a house image or the AdsInterstitial activity when a network has
 * nothing loaded. Interstitial entry points pick a network by random draws, show whatever is
 * loaded and start a fresh load for the network they tried. Each successful show calls
 * startAdCooldown, which clears adsEnabled and starts an AdCooldownTimer. Native paths inflate a
 * caller-given layout into a FrameLayout. The class also decrypts and caches JSON templates from
 * assets, cycles index counters over parallel lists, builds store links and checks connectivity,
 * while onCreate sets the static instance and prefs that other code reads.
 */
package com.dorraro.mahadevkabhaktstatus;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdsApplication extends Application {
    /**
     * Opened in onCreate as a private preferences file named after the app_name string resource,
     * so it is null before onCreate runs.
     */
    static SharedPreferences prefs;
    /**
     * Assigned in onCreate before anything else, so getInstance returns the running Application
     * from then on.
     */
    public static AdsApplication instance = null;
    public Typeface typeface;
    NativeAd fbNativeAd;
    UnifiedNativeAd unifiedNativeAd;
    InterstitialAd fbInterstitial;
    public String decryptKey;
    /**
     * Reference screen height; sizes are computed as baseHeight * n / 1280, so at 1280 they equal
     * n pixels.
     */
    public int baseHeight = 1280;
    /**
     * Reference width; sizes are computed as baseWidth * n / 720, for example n = 32 at width 1080
     * gives 48 px.
     */
    public int baseWidth = 720;
    public int adActionCount = 0;
    public int refreshInterval = 30;
    public ArrayList<Integer> imageIds = new ArrayList<>();
    public ArrayList<String> imageNames = new ArrayList<>();
    public int sentinelId = 9999;
    public int sentinelIdB = 9998;
    int thumbSize = 90;
    /**
     * Value 0 makes loadItemJson read array_m.json; any other value makes it read array.json and
     * fill BASENAME and the extension.
     */
    int useAltJson = 0;
    public int listHeight = 400;
    public String appName = "Mahadev Status";
    String imageBaseName = "shiva_wall_new_hd";
    String imageExtension = "jpg";
    /**
     * An empty string means not yet decrypted, so a failed decryption that returns "" is retried
     * on the next call.
     */
    String itemJsonCache = "";
    String altJsonCache = "";

    public String bannerAdUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    public String interstitialAdUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public String nativeAdUnitId = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    public String fbInterstitialPlacementId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public String fbNativePlacementId = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
    /**
     * Gate read by maybeShowInterstitial; startAdCooldown clears it.
     */
    boolean adsEnabled = true;
    /**
     * Holds the only running cooldown timer so startAdCooldown can cancel it before starting
     * another.
     */
    CountDownTimer cooldownTimer = null;
    com.google.android.gms.ads.InterstitialAd adMobInterstitial = null;
    /**
     * Scales a pixel size from the 720-wide reference, for example 100 px at baseWidth 1080 gives
     * 1080 * 100 / 720 = 150.
     */
    public float scaleToBaseWidth(float inputPixels) {
        return baseWidth * inputPixels / 720;
    }

    /**
     * Returns the object stored by onCreate once that has run.
     */
    public static AdsApplication getInstance() {
        if (instance == null) {
            instance = new AdsApplication();
        }
        return instance;
    }
    /**
     * Starts at -1 so the first nextEntryIndex call yields 0.
     */
    int currentEntryIndex = -1;
    public ArrayList<String> entryNames = new ArrayList<>();
    public ArrayList<String> imageFileNames = new ArrayList<>();
    public String imageUrlPrefix = "";
    /**
     * Starts at -1, so nextLocalImageIndex must run before loadLocalImage reads localImagePaths.
     */
    int localImageIndex = -1;
    public ArrayList<String> iconNames = new ArrayList<>();
    public ArrayList<String> shareTexts = new ArrayList<>();
    public ArrayList<String> localImagePaths = new ArrayList<>();
    /**
     * Starts at -1 so the first nextNameIndex call, made by showPlaceholder, yields 0.
     */
    int nameIndex = -1;
    public ArrayList<String> displayNames = new ArrayList<>();
    public ArrayList<String> urlNames = new ArrayList<>();
    public ArrayList<String> descriptions = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    /**
     * Selects the store for both URL prefix methods: 0, 1 or 2 give a store link; any other value
     * gives an empty prefix.
     */
    int storeType = 0;

    /**
     * Does nothing unless adsEnabled is set, and then only on half of calls. Forced calls go AdMob
     * first; otherwise two of three draws (nextInt(3) of 0 or 1) go Facebook first through
     * showInterstitialRandom and the rest go AdMob first.
     */
    public void maybeShowInterstitial(Activity activity, boolean forced) {
        if(adsEnabled && new Random().nextInt(2) == 1) {
            if(forced) {
                showInterstitialOrFallback(activity);
            } else {
                if(new Random().nextInt(3) <= 1) {
                    showInterstitialRandom(activity);
                } else {
                    showInterstitialOrFallback(activity);
                }
            }
        }
    }

    /**
     * Tries Facebook first. If nothing is shown, two of three draws try AdMob before
     * showAnyInterstitial and the third goes to showAnyInterstitial directly. Every exception is
     * swallowed, so a failure shows nothing.
     */
    public void showInterstitialRandom(Activity activity) {
        try {
            if(showFbInterstitial(activity)) {

            } else {
                int r = new Random().nextInt(3);

                if(r <= 1) {
                    if(showAdMobInterstitial(activity)) {

                    } else {
                        showAnyInterstitial(activity);
                    }
                } else {
                    showAnyInterstitial(activity);
                }
            }
        } catch(Exception e) {

        }
    }

    /**
     * Last stage of the chain: the house interstitial first, then the Unity "video" placement if
     * ready, else StartApp. Any exception also ends in StartApp. Each network show here starts the
     * cooldown, while showCustomInterstitial starts its own.
     */
    public void showAnyInterstitial(Activity activity) {
        try {
            if(showCustomInterstitial(activity)) {

            } else {
                try {
                    if (UnityAds.isReady("video")) {
                        UnityAds.show(activity, "video");
                        startAdCooldown();
                    } else {
                        StartAppAd.showAd(activity);
                        startAdCooldown();
                    }
                } catch(Exception x) {
                    StartAppAd.showAd(activity);
                    startAdCooldown();
                }
            }
        } catch(Exception e) {
            StartAppAd.showAd(activity);
            startAdCooldown();
        }
    }

    /**
     * AdMob first, then showAnyInterstitial when no AdMob ad was loaded.
     */
    public void showInterstitialOrFallback(Activity activity) {
        try {
            if(showAdMobInterstitial(activity)) {

            } else {
                showAnyInterstitial(activity);
            }
        } catch(Exception e) {

        }
    }

    /**
     * Returns true only when a loaded Facebook ad was shown. The finally block runs after either
     * return, so each call replaces fbInterstitial with a new load request.
     */
    public boolean showFbInterstitial(Activity activity) {
        try {
            if(fbInterstitial != null) {
                if (fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                    startAdCooldown();
                    return true;
                }
            }
            return false;
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            loadFbInterstitial(activity);
        }
    }

    /**
     * Each call builds a new InterstitialAd and drops the reference to the previous one; load
     * errors are swallowed.
     */
    public void loadFbInterstitial(Activity activity) {
        try {
            fbInterstitial = new InterstitialAd(activity, fbInterstitialPlacementId);
            fbInterstitial.loadAd();
        } catch(Exception e) {
        }
    }

    /**
     * When no ad is loaded it starts a load and returns false at once. The load finishes later, so
     * this call always falls back and only a later call can show that ad.
     */
    public boolean showAdMobInterstitial(Activity activity) {
        try {
            if(adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                adMobInterstitial.show();
                startAdCooldown();
                return true;
            } else {
                loadAdMobInterstitial(activity);
                return false;
            }
        } catch(Exception e) {
            e.printStackTrace();
            loadAdMobInterstitial(activity);
            return false;
        }
    }

    public void loadAdMobInterstitial(Activity activity) {
        try {
            // A new object is made on each call, so a load still in progress on the old one is no
            // longer referenced here.
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
            adMobInterstitial.setAdUnitId(interstitialAdUnitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            adMobInterstitial.loadAd(adRequest);
            // The listener gets this object and the activity that started the load.
            adMobInterstitial.setAdListener(new AdMobInterstitialListener(this, activity));
        } catch(Exception e) {

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance and static readers see this object during the rest of startup.
        instance = this;

        // Install a default VM policy without any checks
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        } catch(Exception e) {
            e.printStackTrace();
        }


        try {
            // Notifications received while the app is in the foreground are shown as system
            // notifications.
            OneSignal.startInit(this)
                    .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                    .unsubscribeWhenNotificationsAreDisabled(true)
                    .init();
        } catch(Exception e) {

        }

        prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);

        prefs.edit();
    }

    /**
     * Decrypts each asset at most once, caches it, then replaces the IMAGEID token with
     * imageIds.get(index). For example, if that id is 15, each IMAGEID becomes 15. In the
     * array.json branch BASENAME also becomes imageBaseName, and imageExtension is appended to the
     * end of the whole string. An index outside imageIds throws to the caller.
     */
    public String loadItemJson(Context ctx, int index) {
        String jsonData = "";
        if(useAltJson == 0) {
            if(altJsonCache.equals("")) {
                String encrypted = readAssetFile(ctx, "array_m.json");
                altJsonCache = decryptWithKey(encrypted);
            }

            jsonData = altJsonCache.replace("IMAGEID", "" + imageIds.get(index));

        } else {
            if(itemJsonCache.equals("")) {
                String encrypted = readAssetFile(ctx, "array.json");

                itemJsonCache = decryptWithKey(encrypted);
            }

            jsonData = itemJsonCache.replace("IMAGEID", "" + imageIds.get(index)).replace("BASENAME", imageBaseName);
            jsonData = jsonData + imageExtension;
        }

        return jsonData;
    }

    /**
     * Always appends ".jpg" rather than imageExtension. For example, an id of 3 gives
     * shiva_wall_new_hd3.jpg.
     */
    public String getImageFileName(int index) {
        return imageBaseName + imageIds.get(index) + ".jpg";
    }

    /**
     * Returns "" on any exception, and loadItemJson reads "" as not yet cached.
     */
    public String decryptWithKey(String encryptedText) {
        try {
            return Decryptor.decrypt(decryptKey, encryptedText);
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * App-scheme prefix for storeType; getStoreUrlPrefix gives the matching web prefix for the
     * same value.
     */
    public String getMarketUrlPrefix() {
        if(storeType == 0) {
            return "market://details?id=";
        } else if(storeType == 1) {
            return "amzn://apps/android?p=";
        } else if(storeType == 2) {
            return "samsungapps://ProductDetail/";
        } else {
            return "";
        }
    }

    public String getStoreUrlPrefix() {
        if(storeType == 0) {
            return "http://play.google.com/store/apps/details?id=";
        } else if(storeType == 1) {
            return "http://www.amazon.com/gp/mas/dl/android?p=";
        } else if(storeType == 2) {
            return "http://www.samsungapps.com/appquery/appDetail.as?appId=";
        } else {
            return "";
        }
    }

    /**
     * Opens the store page of packageName: the market link of storeType, or its web page when no
     * app takes that link. Shared by the house-ad click listeners.
     */
    public void openStorePage(Context ctx, String packageName) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context.
        try {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getMarketUrlPrefix() + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // This fallback start is not caught, so an exception here reaches the caller.
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrlPrefix() + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Sizes the buffer from available() and reads once. IOException gives "", which decryptWithKey
     * then receives as input.
     */
    public String readAssetFile(Context ctx, String assetName) {
        try {
            InputStream input = ctx.getAssets().open(assetName);
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();

            return new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Wraps to 0 past the end, so with three names the index goes -1, 0, 1, 2, 0. The bound is
     * displayNames while loadRemoteImage reads urlNames at this index, so the two lists are
     * expected to have the same length.
     */
    public void nextNameIndex() {
        nameIndex++;
        if(nameIndex >= displayNames.size()) {
            nameIndex = 0;
        }
    }

    /**
     * Loads the file at localImageIndex through Glide; an out-of-range index throws and is
     * swallowed, leaving the view empty.
     */
    public void loadLocalImage(ImageView imgPlaceholder, Activity act) {
        try {
            com.bumptech.glide.manager.RequestManagerRetriever.get()
                    .get(act)
                    .load(new File(localImagePaths.get(localImageIndex)))
                    .into(imgPlaceholder);
            imgPlaceholder.setOnClickListener(
                    new LocalImageClickListener(this, act)
            );

        } catch (Exception exception) {

        }
    }

    /**
     * URL is imageUrlPrefix followed by urlNames at nameIndex. The click listener gets this object
     * to act on the current entry.
     */
    public void loadRemoteImage(ImageView imgPlaceholder, Context ctx) {
        try {
            com.bumptech.glide.Glide
                    .with(ctx).load(imageUrlPrefix + urlNames.get(nameIndex))
                    .centerCrop()
                    .into(imgPlaceholder);
            imgPlaceholder.setOnClickListener(
                    new RemoteImageClickListener(this, ctx)
            );
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Uses currentEntryIndex into imageFileNames, which nextEntryIndex bounds by entryNames.
     */
    public void loadUrlImage(ImageView imgPlaceholder, Context ctx) {
        try {
            com.bumptech.glide.Glide
                    .with(ctx).load(imageUrlPrefix + imageFileNames.get(currentEntryIndex))
                    .centerCrop()
                    .into(imgPlaceholder);
            imgPlaceholder.setOnClickListener(
                    new UrlImageClickListener(this, ctx)
            );
        } catch (Exception exception) {

        }
    }

    /**
     * House fallback for native slots: it empties the container, adds a fresh ImageView, advances
     * nameIndex and loads the next remote image.
     */
    public void showPlaceholder(Context ctx, FrameLayout placeholder, int index) {
        try {
            placeholder.removeAllViews();
            ImageView imgPlaceholder = new ImageView(ctx);
            placeholder.addView(imgPlaceholder);

            nextNameIndex();
            loadRemoteImage(imgPlaceholder, ctx);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same wraparound as nextNameIndex, bounded by localImagePaths.
     */
    public void nextLocalImageIndex() {
        localImageIndex++;
        if(localImageIndex >= localImagePaths.size()) {
            localImageIndex = 0;
        }
    }

    public void nextEntryIndex() {
        currentEntryIndex++;
        if(currentEntryIndex >= entryNames.size()) {
            currentEntryIndex = 0;
        }
    }

    /**
     * Replaces fbNativeAd with a new request on each call; errors are swallowed and leave the new,
     * unloaded object in place.
     */
    public void loadFbNative(Context ctx) {
        try {
            fbNativeAd = new NativeAd(
                    ctx,
                    fbNativePlacementId
            );

            fbNativeAd.setAdListener(new FbNativeAdListener(this));

            fbNativeAd.loadAd();

        } catch(Exception e) {

        }
    }

    /**
     * Checks only ConnectivityManager.TYPE_MOBILE and TYPE_WIFI; other transports count as
     * offline. A null context gives false.
     */
    public boolean isNetworkConnected(Context context) {

        if(context == null)
            return false;
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) ||
                (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
    }


    /**
     * Not wrapped in try, so builder or load exceptions reach the caller. The loaded-ad listener
     * gets this object, and video assets start muted.
     */
    public void loadAdMobNative(Context ctx) {
        AdLoader.Builder builder = new AdLoader.Builder(ctx, nativeAdUnitId);

        builder.forUnifiedNativeAd(new UnifiedNativeAdLoadedListener(this));
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdLoaderListener(ctx, new Handler()))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Renders the loaded Facebook native ad into container using resourceLayout, which must hold
     * the ad_choices_container and native_ad_* ids. When there is no ad, it is not loaded, or any
     * step throws, the house placeholder fills the container instead. Each call then requests a
     * new ad at the end.
     */
    public void showFbNativeAd(Context ctx, FrameLayout container, int resourceLayout) {
        try {
            if(fbNativeAd != null) {
                if (fbNativeAd.isAdLoaded()) {
                    // Detaches the ad from views registered by an earlier call before new views
                    // are bound.
                    fbNativeAd.unregisterView();
                    NativeAdLayout nativeAdLayout = new NativeAdLayout(ctx);

                    // Inflate the ad view.
                    LayoutInflater inflater = LayoutInflater.from(ctx);
                    // Inflated without attaching so it can be added to nativeAdLayout explicitly
                    // on the next line.
                    LinearLayout adView = (LinearLayout) inflater.inflate(resourceLayout, nativeAdLayout, false);
                    nativeAdLayout.addView(adView);

                    // Replace the container contents with the ad layout, then add the AdChoices icon
                    container.removeAllViews();
                    container.addView(nativeAdLayout);
                    LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    AdOptionsView adOptionsView = new AdOptionsView(ctx, fbNativeAd, nativeAdLayout);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adOptionsView, 0);

                    // Create native UI using the ad metadata.
                    AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                    com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdTitle.setTypeface(typeface);
                    nativeAdSocialContext.setTypeface(typeface);
                    nativeAdBody.setTypeface(typeface);
                    sponsoredLabel.setTypeface(typeface);
                    nativeAdCallToAction.setTypeface(typeface);

                    // Set the Text.
                    nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
                    nativeAdBody.setText(fbNativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                    // INVISIBLE keeps the button's space in the layout when there is no call to
                    // action.
                    nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                    sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

                    // Create a list of clickable views
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Register the Title and CTA button to listen for clicks.
                    fbNativeAd.registerViewForInteraction(
                            adView,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews );

                } else {
                    showPlaceholder(ctx, container, resourceLayout);
                }
            } else {
                showPlaceholder(ctx, container, resourceLayout);
            }
        } catch(Exception e) {
            showPlaceholder(ctx, container, resourceLayout);
        }
        loadFbNative(ctx);
    }

    /**
     * Two of three draws try the AdMob native ad. If none is held, it picks Facebook or the
     * placeholder with equal odds and then requests a new AdMob ad either way. The remaining third
     * picks Facebook or the placeholder directly. The Facebook path always uses
     * R.layout.ads_fb_native, while the placeholder gets resourceLayout.
     */
    public void showNativeAdRandom(Context ctx, FrameLayout container, int resourceLayout) {
        try {
            if(new Random().nextInt(3) <= 1) {
                try {
                    if (unifiedNativeAd != null) {
                        // The layout root must be a UnifiedNativeAdView for this cast to succeed.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(ctx).inflate(resourceLayout, null);

                        ImageView imgAppIcon = adView.findViewById(R.id.ad_app_icon);
                        TextView txtHeadline = adView.findViewById(R.id.ad_headline);
                        TextView txtBody = adView.findViewById(R.id.ad_body);
                        TextView txtPrice = adView.findViewById(R.id.ad_price);
                        Button btnAction = adView.findViewById(R.id.ad_call_to_action);

                        txtHeadline.setTypeface(typeface);
                        txtBody.setTypeface(typeface);
                        txtPrice.setTypeface(typeface);
                        btnAction.setTypeface(typeface);

                        // Pixel sizes use integer arithmetic, so at baseWidth 1080 the body is
                        // 1080 * 21 / 720 = 31 px with the half dropped.
                        txtHeadline.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseWidth * 32 / 720);
                        txtBody.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseWidth * 21 / 720);
                        txtPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseWidth * 25 / 720);
                        btnAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseWidth * 25 / 720);

                        // CTA height is baseHeight * 100 / 1280, which is 150 px at baseHeight
                        // 1920.
                        LinearLayout.LayoutParams lpCta = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, baseHeight * 100 / 1280);
                        btnAction.setLayoutParams(lpCta);
                        // Replaces the size set a few lines above, so the button text ends at
                        // baseWidth * 30 / 720.
                        btnAction.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseWidth * 30 / 720);

                        // Square icon side, which is 120 px at baseHeight 1920, with 5/720 of
                        // baseWidth as the side margins.
                        int iconSize = baseHeight * 80 / 1280;
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
                        lp.leftMargin = lp.rightMargin = baseWidth * 5 / 720;
                        imgAppIcon.setLayoutParams(lp);


                        MediaView mediaView = null;

                        // Media setup has its own try, so a failure here still lets the text
                        // assets render without media.
                        try {
                            unifiedNativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoLifecycleListener(this));

                            mediaView = adView.findViewById(R.id.ad_media);
                            adView.setMediaView(mediaView);

                            adView.getMediaView().setMediaContent(unifiedNativeAd.getMediaContent());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        container.removeAllViews();
                        container.addView(adView);

                        // Set other ad assets.
                        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                        adView.setBodyView(adView.findViewById(R.id.ad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                        adView.setPriceView(adView.findViewById(R.id.ad_price));
                        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));

                        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

                        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

                        // Optional assets are hidden when missing.
                        com.google.android.gms.ads.formats.NativeAd.Image icon = unifiedNativeAd.getIcon();

                        // Missing optional assets are made INVISIBLE rather than GONE, so the
                        // layout keeps their space.
                        if (icon == null) {
                            adView.getIconView().setVisibility(View.INVISIBLE);
                        } else {
                            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                            adView.getIconView().setVisibility(View.VISIBLE);
                        }

                        if (unifiedNativeAd.getPrice() == null) {
                            adView.getPriceView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getPriceView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
                        }

                        if (unifiedNativeAd.getStarRating() == null) {
                            adView.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView.getStarRatingView())
                                    .setRating(unifiedNativeAd.getStarRating().floatValue());
                            adView.getStarRatingView().setVisibility(View.VISIBLE);
                        }


                        // Called after every asset view is registered and filled.
                        adView.setNativeAd(unifiedNativeAd);
                    } else {
                        if (new Random().nextInt(2) == 1) {
                            showFbNativeAd(ctx, container, R.layout.ads_fb_native);
                        } else {
                            showPlaceholder(ctx, container, resourceLayout);
                        }
                    }
                    // Asks for a new AdMob native ad after each attempt in this branch.
                    loadAdMobNative(ctx);
                } catch(Exception e) {
                    e.printStackTrace();
                    loadAdMobNative(ctx);

                    showFbNativeAd(ctx, container, R.layout.ads_fb_native);
                }
            } else {
                if (new Random().nextInt(2) == 1) {
                    showFbNativeAd(ctx, container, R.layout.ads_fb_native);
                } else {
                    showPlaceholder(ctx, container, resourceLayout);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any running timer first so only one cooldown runs. It then disables interstitials
     * and starts an 18-second AdCooldownTimer with one-second ticks.
     */
    public void startAdCooldown() {
        try {
            if(cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Interstitials stay disabled while the cooldown timer runs
        adsEnabled = false;
        cooldownTimer = new AdCooldownTimer(this, 18000L, 1000L).start();
    }

    /**
     * Declines one in three calls (fill of 0) outright. Otherwise it opens AdsInterstitial only
     * when localImagePaths has entries and starts the cooldown itself.
     */
    public boolean showCustomInterstitial(Activity act){
        int fill = new Random().nextInt(3);

        if(fill == 0) {
            return false;
        }

        if (localImagePaths != null) {
            if (localImagePaths.size() > 0) {
                Intent intent = new Intent(act, AdsInterstitial.class);
                act.startActivity(intent);
                startAdCooldown();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

}
