// Part of the mobile ads stand-in (ads are not rebuilt): the task that tells a listener the status.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Tells one listener the manager's status if it is still queued (so it hears it once). */
public class StatusNotifier implements Runnable {
    public final MobileAdsSettingManager manager;
    public final OnInitializationCompleteListener listener;

    public StatusNotifier(MobileAdsSettingManager manager, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean queued;
        synchronized (manager.lock) {
            queued = manager.initListeners.remove(listener);
        }
        if (queued) listener.onInitializationComplete(manager.getInitializationStatus());
    }
}
