package com.dorraro.mahadevkabhaktstatus;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

// Unity Ads callbacks for the starting screen
class StartingAdsListener implements IUnityAdsListener {
    final StartingActivity activity;

    StartingAdsListener(StartingActivity a) {
        activity = a;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
    }

    @Override
    public void onUnityAdsStart(String placementId) {
    }

    /**
     * Only finish is acted on, for any FinishState. Ready, start and error events do nothing, so
     * startAdCooldown is not called on error.
     */
    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
        activity.adManager.startAdCooldown();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
    }
}
