// Part of the mobile ads stand-in (ads are not rebuilt): a feature flag.
package com.google.android.gms.internal.ads;

/** A named flag with its default value. */
public class Flag<T> {
    public final String name;
    public final T defaultValue;

    public Flag(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
