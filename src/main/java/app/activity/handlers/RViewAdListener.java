/*
 * Runs when the interstitial closes. It resets the shared click counter and loads the next ad. If
 * the ad was shown before a share, it then shares the invitation image.
 */
package app.activity.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.resources.AppData;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import quarorio.thankyougreetingcards.activities.RViewActivity;

public class RViewAdListener extends AdListener {
    public final RViewActivity activity;

    public RViewAdListener(RViewActivity rViewActivity) {
        this.activity = rViewActivity;
    }

    @Override 
    public void onAdClosed() {
        AppData.clickCount = 0;
        AdRequest adRequest = new AdRequest.Builder().build();
        this.activity.interstitialAd.loadAd(adRequest);
        if (this.activity.adShown) {
            // Cleared first so later ad closes do not trigger the share again.
            this.activity.adShown = false;
            // The image view's drawable must be a BitmapDrawable, otherwise this cast throws
            // ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) this.activity.invitationImage.getDrawable()).getBitmap();
            new RViewShareTask(this.activity, bitmap).execute();
        }
    }
}
