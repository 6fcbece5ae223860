/*
 * Stand-in for Unity Ads, an ad service that is not served here and not rebuilt. No ad is fetched:
 * a placement is ready once the SDK is initialized, and showing it tells the listener that it
 * started and finished.
 */
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError {}

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        listener.onUnityAdsReady("video");
    }

    /**
     * Ignores the placement, unlike Unity Ads, which checks that placement has an ad ready.
     */
    public static boolean isReady(String placementId) {
        return listener != null;
    }

    public static void show(Activity activity, String placementId) {
        System.out.println("UnityAds: shown " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
