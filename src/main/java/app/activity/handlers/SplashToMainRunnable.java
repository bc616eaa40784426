/*
 * Leaves the splash screen for the main screen with a fade, then finishes the splash.
 */
package app.activity.handlers;

import android.content.Intent;

import quarorio.thankyougreetingcards.activities.MainActivity;
import quarorio.thankyougreetingcards.activities.SplashActivity;

public class SplashToMainRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashToMainRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override 
    public void run() {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        // Called right after startActivity, so the fade applies to this switch.
        this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes the splash from the back stack, so back from the main screen does not
        // return to it.
        this.activity.finish();
    }
}
