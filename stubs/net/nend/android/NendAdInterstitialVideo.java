/*
 * Stand-in for nend's interstitial video ad, an ad service that is not served here and not rebuilt.
 * No ad is fetched: it is loaded once it is asked to load, and showing it tells its listener that
 * it was shown and closed. A released ad is no longer loaded.
 */
package net.nend.android;

import android.app.Activity;
import android.content.Context;

public class NendAdInterstitialVideo extends NendAdVideo {

    private NendAdVideoListener listener;
    private boolean loaded;

    public NendAdInterstitialVideo(Context context, int spotId, String apiKey) {}

    public void addFallbackFullboard(int spotId, String apiKey) {}

    /**
     * Loads at once, unlike nend, which fetches the ad before calling onLoaded.
     */
    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onLoaded(this);
        }
    }

    public void setAdListener(NendAdVideoListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void releaseAd() {
        loaded = false;
        listener = null;
    }

    public void showAd(Activity activity) {
        System.out.println("NendAdInterstitialVideo: shown");
        listener.onShown(this);
        listener.onClosed(this);
    }
}
