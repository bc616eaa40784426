package app.activity.handlers;

import android.graphics.Bitmap;

import quarorio.thankyougreetingcards.activities.RViewActivity;

/**
 * Load listener for the card image: a failed load closes the screen, a successful one keeps the
 * bitmap as the thumbnail.
 */
public class RViewImageListener implements d.b.a.p.d_2 {

    public final RViewActivity activity;

    public RViewImageListener(RViewActivity rViewActivity) {
        this.activity = rViewActivity;
    }

    @Override 
    public boolean b(d.b.a.l.u.r exception, Object obj, d.b.a.p.i.i target, boolean z) {
        this.activity.finish();
        // Returning false lets the loader handle the failure as normal too.
        return false;
    }

    @Override 
    public boolean a(Object obj, Object model, d.b.a.p.i.i target, d.b.a.l.a dataSource, boolean z) {
        this.activity.thumbnail = (Bitmap) obj;
        this.activity.progressDialog.a();
        // Returning false lets the loader still place the image in its target.
        return false;
    }
}
