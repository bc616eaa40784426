// Part of the mobile ads stand-in (ads are not rebuilt): the interstitial ad.
package d.c.b.a.a;

import android.content.Context;

/** An interstitial: it loads when asked and, when shown, reports itself closed at once. */
public class k {
    public final Context context;
    public String adUnitId;
    public c_2 listener;
    public boolean loaded;

    public k(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void b(e_2 request) {
        loaded = true;
    }

    /** Sets the listener told when the ad closes. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad: it is used up and closes at once, telling the listener. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.c();
    }
}
