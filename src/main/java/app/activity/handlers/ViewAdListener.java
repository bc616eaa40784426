/*
 * When the interstitial closes, resets the shared click counter and loads a fresh ad. If the ad
 * had been shown ahead of a share, it then shares the invitation bitmap.
 */
package app.activity.handlers;

import android.graphics.drawable.BitmapDrawable;

import app.resources.AppData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import quarorio.thankyougreetingcards.activities.ViewActivity;

public class ViewAdListener extends AdListener {

    public final ViewActivity activity;

    public ViewAdListener(ViewActivity viewActivity) {
        this.activity = viewActivity;
    }

    @Override 
    public void onAdClosed() {
        AppData.clickCount = 0;
        AdRequest adRequest = new AdRequest.Builder().build();
        this.activity.interstitialAd.loadAd(adRequest);
        if (this.activity.adShown) {
            // Cleared before sharing, so a later ad close does not share again.
            this.activity.adShown = false;
            // Requires the view's drawable to be a BitmapDrawable, or the cast throws.
            new ViewShareTask(this.activity, ((BitmapDrawable) this.activity.invitationView.getDrawable()).getBitmap()).execute();
        }
    }
}
