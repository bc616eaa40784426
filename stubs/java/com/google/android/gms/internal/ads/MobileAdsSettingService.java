// Part of the mobile ads stand-in (ads are not rebuilt): the SDK's settings service.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Holds the status listeners and runs the initialization task once started. Its calls may throw
 * RemoteException, as calls to the SDK's remote service do; this one never does.
 */
public class MobileAdsSettingService {
    /** Reports the status to the queued listeners. */
    public MobileAdsSettingManager.InitializationCallback initializationCallback;
    /** The adapter status listener. */
    public AdapterStatusListener adapterStatusListener;
    /** Initialization was started. */
    public boolean started;

    public void setInitializationCallback(MobileAdsSettingManager.InitializationCallback callback) throws RemoteException {
        initializationCallback = callback;
    }

    public void setAdapterStatusListener(AdapterStatusListener listener) throws RemoteException {
        adapterStatusListener = listener;
    }

    /** Starts initialization. */
    public void initialize() throws RemoteException {
        started = true;
    }

    /** Runs the initialization task (the app id is not used). */
    public void runInitializationTask(String appId, ObjectWrapper<InitializationTask> task) throws RemoteException {
        if (started) task.wrapped.run();
    }
}
