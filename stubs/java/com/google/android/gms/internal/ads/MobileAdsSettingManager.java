// Part of the mobile ads stand-in (ads are not rebuilt): the SDK's settings manager, which runs initialization once.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

/** Keeps the initialization state and the listeners waiting for it. */
public class MobileAdsSettingManager {
    private static final MobileAdsSettingManager INSTANCE = new MobileAdsSettingManager();
    /** Lock for the state below. */
    public final Object lock = new Object();
    /** Initialization is running. */
    public boolean isInitializing;
    /** Initialization is done. */
    public boolean isInitialized;
    /** Listeners to tell when initialization ends. */
    public final List<OnInitializationCompleteListener> initListeners = new ArrayList<>();
    /** The settings service. */
    public MobileAdsSettingService settingService;
    /** The status when initialization is unavailable, else null. */
    public UnavailableStatus unavailableStatus;

    /** The one settings manager. */
    public static MobileAdsSettingManager getInstance() {
        return INSTANCE;
    }

    /** The current status. */
    public InitializationStatus getInitializationStatus() {
        return unavailableStatus != null ? unavailableStatus : new InitializationStatus(isInitialized);
    }

    /** The SDK version. */
    public String getVersionString() {
        return "19.0.0";
    }

    /** Makes sure the settings service exists. */
    public void ensureSettingService(Context context) {
        synchronized (lock) {
            if (settingService == null) settingService = new MobileAdsSettingService();
        }
    }

    /** Tells the queued listeners the status once, and empties the queue. */
    public class InitializationCallback {
        public void onInitialized(InitializationStatus status) {
            List<OnInitializationCompleteListener> listeners;
            synchronized (lock) {
                listeners = new ArrayList<>(initListeners);
                initListeners.clear();
            }
            for (OnInitializationCompleteListener listener : listeners) listener.onInitializationComplete(status);
        }
    }
}
