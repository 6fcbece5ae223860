/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that is not served here and not rebuilt.
 * Only what kaimono calls; it reports the app volume that it is given.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    /**
     * Only prints the volume, unlike AdMob, which applies it to ads' audio.
     */
    public static void setAppVolume(float volume) {
        System.out.println("MobileAds: app volume " + volume);
    }
}
