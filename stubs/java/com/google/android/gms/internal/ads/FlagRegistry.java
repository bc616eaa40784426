// Part of the mobile ads stand-in (ads are not rebuilt): the holder of the flag values.
package com.google.android.gms.internal.ads;

/** Gives each flag's value. */
public class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();
    public final FlagValues values = new FlagValues();

    /** Flag values: each flag's default. */
    public static class FlagValues {
        public <T> T get(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
