// Part of the mobile ads stand-in (ads are not rebuilt): the SDK's log.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** Writes the SDK's messages to the log. */
public class AdLog {
    private static final String TAG = "Ads";

    /** Logs an information message. */
    public static void info(String message) {
        Log.i(TAG, message);
    }

    /** Logs an error with its cause. */
    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
