// Part of the mobile ads stand-in (ads are not rebuilt): the adapter initializer.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Prepares the ad adapters; there are none here, so it only keeps the app context. */
public class AdapterInitializer {
    public static AdapterInitializer instance;
    public Context context;

    public void initialize(Context context, String appId) {
        this.context = context.getApplicationContext();
    }
}
