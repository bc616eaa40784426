/*
 * Glide callback for the ready-made image: a failed load finishes the screen, and a loaded
 * resource is kept as the thumbnail and the progress dialog closes.
 */
package app.activity.handlers;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import quarorio.thankyougreetingcards.activities.RViewActivity;

public class RViewImageListener implements RequestListener {

    public final RViewActivity activity;

    public RViewImageListener(RViewActivity rViewActivity) {
        this.activity = rViewActivity;
    }

    @Override 
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        this.activity.finish();
        // Returning false lets Glide continue its normal handling of the request.
        return false;
    }

    @Override 
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The cast assumes the request loads a Bitmap.
        this.activity.thumbnail = (Bitmap) resource;
        this.activity.progressDialog.dismiss();
        return false;
    }
}
