/*
 * Stand-in for Google Mobile Ads (AdMob): a full-screen ad. No ad is fetched; it is loaded once it is
 * asked to load, and showing it tells its listener that it opened and then closed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Loads synchronously, unlike AdMob, which fetches an ad over the network first.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        System.out.println("InterstitialAd: shown");
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
