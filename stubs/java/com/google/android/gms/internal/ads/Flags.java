// Part of the mobile ads stand-in (ads are not rebuilt): the SDK's flags.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** The flags the initialization reads. */
public class Flags {
    /** Initialization is available in this session. */
    public static final Flag<Boolean> INITIALIZATION_AVAILABLE = new Flag<>("gad:init:available", true);

    /** Loads the flags; only their defaults exist here. */
    public static void load(Context context) {
    }
}
