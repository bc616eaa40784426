// Part of the mobile ads stand-in (ads are not rebuilt): the initialization listener.
package com.google.android.gms.ads.initialization;

/** Told once when the SDK's initialization ends. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
