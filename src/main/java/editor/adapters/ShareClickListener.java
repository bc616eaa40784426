/*
 * Shares one gallery item by handing its bitmap to GalleryShareTask, with the gallery screen as
 * the task's activity.
 */
package editor.adapters;

import android.graphics.Bitmap;
import android.view.View;

import app.activity.handlers.GalleryShareTask;
import app.model.GalleryItem;
import quarorio.thankyougreetingcards.activities.GalleryActivity;

public class ShareClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    public final GalleryItem item;

    @Override
    public void onClick(View view) {
        // The cast requires the adapter to be hosted by GalleryActivity; a tap under any other
        // host throws ClassCastException.
        GalleryActivity activity = (GalleryActivity) adapter.activity;
        // The bitmap is taken from the item at tap time, not at bind time.
        Bitmap bitmap = item.getBitmap();
        new GalleryShareTask(activity, bitmap).execute();
    }

    public ShareClickListener(GalleryAdapter adapter, GalleryItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
