// Part of the mobile ads stand-in (ads are not rebuilt): the status when initialization is unavailable.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

/** Status of a session in which initialization is unavailable. */
public class UnavailableStatus extends InitializationStatus {
    public UnavailableStatus(MobileAdsSettingManager manager) {
        super(false);
    }
}
