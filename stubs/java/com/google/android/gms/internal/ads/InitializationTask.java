// Part of the mobile ads stand-in (ads are not rebuilt): the initialization task.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** When run, marks initialization done and tells the queued listeners. */
public class InitializationTask implements Runnable {
    public final MobileAdsSettingManager manager;
    public final Context context;

    public InitializationTask(MobileAdsSettingManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (manager.lock) {
            manager.isInitializing = false;
            manager.isInitialized = true;
        }
        // Reports through the service's callback when one is registered.
        MobileAdsSettingManager.InitializationCallback callback = manager.settingService != null && manager.settingService.initializationCallback != null
                ? manager.settingService.initializationCallback : manager.new InitializationCallback();
        callback.onInitialized(manager.getInitializationStatus());
    }
}
