package app.activity.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.resources.AppData;
import d.c.b.a.a.c_2;
import d.c.b.a.a.e_2;
import quarorio.thankyougreetingcards.activities.RViewActivity;

/**
 * Ad listener: when the interstitial closes, it resets the shared counter, loads the next ad and
 * shares if the ad was shown for a share.
 */
public class RViewSaveAction extends c_2 {
    public final RViewActivity activity;

    public RViewSaveAction(RViewActivity rViewActivity) {
        this.activity = rViewActivity;
    }

    @Override 
    public void c() {
        AppData.clickCount = 0;
        e_2 adRequest = new e_2.a().a();
        this.activity.interstitialAd.b(adRequest);
        // adShown is cleared first, so one ad close starts at most one share.
        if (this.activity.adShown) {
            this.activity.adShown = false;
            // This cast throws if the image view holds a drawable that is not a BitmapDrawable, or
            // none.
            Bitmap bitmap = ((BitmapDrawable) this.activity.invitationImage.getDrawable()).getBitmap();
            RViewShareTask rViewShareTask = new RViewShareTask(this.activity, bitmap);
            Void[] params = new Void[0];
            rViewShareTask.execute(params);
        }
    }
}
