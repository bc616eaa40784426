// Part of the mobile ads stand-in (ads are not rebuilt): the SDK's main-thread handler.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/** Holds a handler on the main looper. */
public class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
