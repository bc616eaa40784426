package app.activity.handlers;

import android.graphics.drawable.BitmapDrawable;

import app.resources.AppData;
import d.c.b.a.a.c_2;
import d.c.b.a.a.e_2;
import quarorio.thankyougreetingcards.activities.ViewActivity;

/**
 * When the interstitial closes, this resets the counter, loads the next ad and shares the card if
 * the ad was shown for a share.
 */
public class ViewSaveAction extends c_2 {

    public final ViewActivity activity;

    public ViewSaveAction(ViewActivity viewActivity) {
        this.activity = viewActivity;
    }

    @Override 
    public void c() {
        AppData.clickCount = 0;
        e_2 adRequest = new e_2.a().a();
        this.activity.interstitialAd.b(adRequest);
        // Clearing the flag first means one close triggers at most one share.
        if (this.activity.adShown) {
            this.activity.adShown = false;
            // Throws if the view's drawable is not a BitmapDrawable.
            new ViewShareTask(this.activity, ((BitmapDrawable) this.activity.invitationView.getDrawable()).getBitmap()).execute(new Void[0]);
        }
    }
}
