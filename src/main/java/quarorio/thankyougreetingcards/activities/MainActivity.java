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

import app.activity.handlers.SharedListenerHolder;
import core.ui.utils.SettingsDialogListener;

import d.c.b.a.e.a.bb;
import d.c.b.a.e.a.d0;
import d.c.b.a.e.a.hb;
import d.c.b.a.e.a.mk2;
import d.c.b.a.e.a.ok;
import d.c.b.a.e.a.p;
import d.c.b.a.e.a.ql2;
import d.c.b.a.e.a.um2;
import d.c.b.a.e.a.wm2;
import d.c.b.a.e.a.xm2;
import d.c.b.a.e.a.zm2;

import quarorio.thankyougreetingcards.R;

import lib.shared.app.utils.AppUtils;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Unused in this class.
     */
    public static final int DEFAULT_VALUE = 0;
    public Activity activity;
    /**
     * True for the 2000 ms after the first back press; a second press in that window exits.
     */
    public boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        activity = this;

        // Mobile Ads SDK initialization
        SharedListenerHolder listener = SharedListenerHolder.INSTANCE;
        um2 settingManager = um2.e();
        // Holds the setting manager's lock so the listener is added or told only once, whatever
        // state initialization is in.
        synchronized (settingManager.b) {
            // Initialization is already running, so the listener is queued to be told when it
            // ends.
            if (settingManager.d_4) {
                um2.e().a_4.add(listener);
            } else if (settingManager.e) {
                listener.a(settingManager.a());
            } else {
                // Set before the remote calls so a second caller inside the lock queues rather
                // than starting again.
                settingManager.d_4 = true;
                um2.e().a_4.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (bb.b == null) {
                        bb.b = new bb();
                    }
                    bb.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c.k1(settingManager.new a(null));
                    settingManager.c.q4(new hb());
                    settingManager.c.L();
                    ql2 settingService = settingManager.c;
                    xm2 initTask = new xm2(settingManager, this);
                    settingService.l6(null, new d.c.b.a.c.b_2<>(initTask));
                    d0.a(this);
                    p<Boolean> flag = d0.G2;
                    // When the flag is off and b() does not end in "0", the SDK marks
                    // initialization as unavailable and posts the listener callback to a handler
                    // rather than calling it here.
                    if (!mk2.j.f.a(flag).booleanValue() && !settingManager.b().endsWith("0")) {
                        d.c.b.a.a.w.a.a2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new zm2(settingManager);
                        ok.b.post(new wm2(settingManager, listener));
                    }
                } catch (RemoteException e1) {
                    d.c.b.a.a.w.a.Q1("MobileAdsSettingManager initialization failed", e1);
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
                // Each screen change is gated by canNavigate, so a blocked tap returns without
                // starting anything.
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
                Activity activity = this.activity;
                CharSequence[] items = {
                        activity.getString(R.string.share_app),
                        activity.getString(R.string.rate_app),
                        activity.getString(R.string.more_apps)};

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(R.mipmap.ic_launcher_round);
                builder.setTitle(R.string.app_name);
                // Order matters: the settings listener reads these three entries (share, rate,
                // more apps) by position.
                builder.setItems(items, new SettingsDialogListener(activity));
                builder.show();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (exitPending) super.onBackPressed();
        else {
            exitPending = true;
            Snackbar.make(findViewById(R.id.cl_snack_bar),
                    getString(R.string.double_tap_exit),
                    Snackbar.LENGTH_LONG).show();

            // Resets exitPending after 2000 ms, matching the window given in the snackbar message.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }
}
