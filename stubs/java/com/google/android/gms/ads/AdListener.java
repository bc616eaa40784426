// Part of the mobile ads stand-in (ads are not rebuilt): the interstitial's listener.
package com.google.android.gms.ads;

/** Listener of an interstitial ad; subclasses override what they need. */
public abstract class AdListener {
    /** The ad was closed. */
    public void onAdClosed() {
    }
}
