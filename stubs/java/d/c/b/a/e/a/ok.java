// Part of the mobile ads stand-in (ads are not rebuilt): the SDK's main-thread handler.
package d.c.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

/** Holds a handler on the main looper. */
public class ok {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
