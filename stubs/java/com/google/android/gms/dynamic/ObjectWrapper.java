// Part of the mobile ads stand-in (ads are not rebuilt): a wrapper handing an object to the SDK's service.
package com.google.android.gms.dynamic;

/** Wraps an object. */
public class ObjectWrapper<T> {
    public final T wrapped;

    public ObjectWrapper(T object) {
        wrapped = object;
    }
}
