// Part of the mobile ads stand-in (ads are not rebuilt): the SDK's flags.
package d.c.b.a.e.a;

import android.content.Context;

/** The flags the initialization reads. */
public class d0 {
    /** Initialization is available in this session. */
    public static final p<Boolean> G2 = new p<>("gad:init:available", true);

    /** Loads the flags; only their defaults exist here. */
    public static void a(Context context) {
    }
}
