/* Stand-in for nend's video ads, an ad service that is not served here and not rebuilt: the callbacks of a video ad. */
package net.nend.android;

public interface NendAdVideoListener {
    void onLoaded(NendAdVideo ad);
    void onFailedToLoad(NendAdVideo ad, int errorCode);
    void onFailedToPlay(NendAdVideo ad);
    void onShown(NendAdVideo ad);
    void onClosed(NendAdVideo ad);
    void onStarted(NendAdVideo ad);
    void onStopped(NendAdVideo ad);
    void onCompleted(NendAdVideo ad);
    void onAdClicked(NendAdVideo ad);
    void onInformationClicked(NendAdVideo ad);
}
