// Part of the mobile ads stand-in (ads are not rebuilt): the initialization status.
package com.google.android.gms.ads.initialization;

/** The status the SDK's initialization reports. */
public class InitializationStatus {
    /** True when initialization has finished. */
    public final boolean ready;

    public InitializationStatus(boolean ready) {
        this.ready = ready;
    }
}
