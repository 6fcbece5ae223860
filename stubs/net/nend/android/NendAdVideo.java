/* Stand-in for nend's video ads, an ad service that is not served here and not rebuilt: a video ad. */
package net.nend.android;

public abstract class NendAdVideo {}
