/*
 * Home screen that starts the Mobile Ads SDK and routes taps to the template picker, the gallery,
 * or a share, rate and more-apps dialog. Ads setup runs inside onCreate under the setting
 * manager's lock: the shared listener is queued behind a running initialization, called at once
 * with the finished status, or registered before a new initialization starts. Navigation to the
 * two content screens checks AppUtils.canNavigate first. Leaving the app takes a second back press
 * within two seconds.
 */
package quarorio.thankyougreetingcards.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import app.activity.handlers.AdsInitializationListener;
import core.ui.utils.SettingsDialogListener;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.AdapterInitializer;
import com.google.android.gms.internal.ads.AdapterStatusListener;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.FlagRegistry;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.InitializationTask;
import com.google.android.gms.internal.ads.MainThread;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.MobileAdsSettingService;
import com.google.android.gms.internal.ads.StatusNotifier;
import com.google.android.gms.internal.ads.UnavailableStatus;

import quarorio.thankyougreetingcards.R;

import lib.shared.app.utils.AppUtils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    /**
     * The first back press sets this and a posted task clears it 2000 ms later; only a back press
     * while it is true closes the activity.
     */
    public boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        // Mobile Ads SDK initialization
        AdsInitializationListener listener = AdsInitializationListener.INSTANCE;
        MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
        // Holding the lock keeps the three states (initializing, initialized, not started)
        // consistent when more than one caller reaches this block.
        synchronized (settingManager.lock) {
            if (settingManager.isInitializing) {
                // Another caller already started initialization, so the listener is only queued
                // and is called when that run completes.
                settingManager.initListeners.add(listener);
            } else if (settingManager.isInitialized) {
                listener.onInitializationComplete(settingManager.getInitializationStatus());
            } else {
                // Set before the work below, so a concurrent caller queues its listener instead of
                // starting a second initialization.
                settingManager.isInitializing = true;
                settingManager.initListeners.add(listener);
                try {
                    // Created once, on first use, and reused by later calls.
                    if (AdapterInitializer.instance == null) {
                        AdapterInitializer.instance = new AdapterInitializer();
                    }
                    AdapterInitializer.instance.initialize(this, null);
                    // The setting service must exist before the callbacks below are attached to it
                    // and before initialize() is called.
                    settingManager.ensureSettingService(this);
                    settingManager.settingService.setInitializationCallback(settingManager.new InitializationCallback());
                    settingManager.settingService.setAdapterStatusListener(new AdapterStatusListener());
                    settingManager.settingService.initialize();
                    MobileAdsSettingService settingService = settingManager.settingService;
                    InitializationTask initTask = new InitializationTask(settingManager, this);
                    settingService.runInitializationTask(null, new ObjectWrapper<>(initTask));
                    // Flags are loaded before the registry value below is read.
                    Flags.load(this);
                    Flag<Boolean> flag = Flags.INITIALIZATION_AVAILABLE;
                    // When the flag is off and the version does not end in "0", the SDK marks
                    // initialization as unavailable and posts the listener callback to a handler
                    // rather than calling it here.
                    if (!FlagRegistry.INSTANCE.values.get(flag).booleanValue() && !settingManager.getVersionString().endsWith("0")) {
                        AdLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.unavailableStatus = new UnavailableStatus(settingManager);
                        MainThread.handler.post(new StatusNotifier(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    // A RemoteException from the setting service is logged, and the rest of
                    // onCreate carries on.
                    AdLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        AppUtils.setupActivity(activity);

        findViewById(R.id.iv_card).setOnClickListener(this);
        findViewById(R.id.iv_gallery).setOnClickListener(this);
        findViewById(R.id.iv_setting).setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_card: {
                // When canNavigate returns false the tap does nothing.
                if (!AppUtils.canNavigate(activity)) return;
                Intent intent = new Intent(activity, TemplateActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }

            case R.id.iv_gallery: {
                if (!AppUtils.canNavigate(activity)) return;
                Intent intent = new Intent(activity, GalleryActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }

            case R.id.iv_setting: {
                // This local copy shadows the field; the dialog items and the builder all use this
                // activity.
                Activity activity = this.activity;
                CharSequence[] items = {
                        activity.getString(R.string.share_app),
                        activity.getString(R.string.rate_app),
                        activity.getString(R.string.more_apps)};

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle(R.string.app_name);
                // SettingsDialogListener receives the tapped position, which follows the order of
                // the items array above.
                builder.setItems(items, new SettingsDialogListener(activity));
                builder.show();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a tap at 0 s shows the snackbar and a second tap at 1.5 s exits; a second tap
        // at 2.5 s only shows the snackbar again.
        if (exitPending) super.onBackPressed();
        else {
            exitPending = true;
            Snackbar.make(findViewById(R.id.cl_snack_bar),
                    getString(R.string.double_tap_exit),
                    Snackbar.LENGTH_LONG).show();

            // Handler() binds to the looper of the calling thread, here the main thread, so the
            // reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }
}
