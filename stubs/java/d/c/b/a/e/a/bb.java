// Part of the mobile ads stand-in (ads are not rebuilt): the adapter initializer.
package d.c.b.a.e.a;

import android.content.Context;

/** Prepares the ad adapters; there are none here, so it only keeps the app context. */
public class bb {
    public static bb b;
    public Context a;

    public void a(Context context, String appId) {
        a = context.getApplicationContext();
    }
}
