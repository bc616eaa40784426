// Part of the mobile ads stand-in (ads are not rebuilt): the adapter status listener.
package com.google.android.gms.internal.ads;

/** Listener for the adapters' status; there are no adapters, so it has nothing to hear. */
public class AdapterStatusListener {
}
