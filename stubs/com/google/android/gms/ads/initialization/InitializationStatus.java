/* Stand-in for Google Mobile Ads (AdMob): the state handed on when the SDK has started. */
package com.google.android.gms.ads.initialization;

/**
 * Empty, unlike AdMob's, which reports each adapter's state.
 */
public class InitializationStatus {}
