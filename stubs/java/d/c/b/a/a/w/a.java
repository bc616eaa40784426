// Part of the mobile ads stand-in (ads are not rebuilt): the SDK's log.
package d.c.b.a.a.w;

import android.util.Log;

/** Writes the SDK's messages to the log. */
public class a {
    private static final String TAG = "Ads";

    /** Logs an information message. */
    public static void a2(String message) {
        Log.i(TAG, message);
    }

    /** Logs an error with its cause. */
    public static void Q1(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
