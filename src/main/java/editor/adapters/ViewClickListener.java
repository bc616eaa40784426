/*
 * Opens the viewer screen for one gallery entry. The index the row had when it was bound is passed
 * as the "galleryIndex" extra.
 */
package editor.adapters;

import android.content.Intent;
import android.view.View;

import quarorio.thankyougreetingcards.activities.ViewActivity;

public class ViewClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, ViewActivity.class);
        intent.putExtra("galleryIndex", position);
        // The adapter's activity serves as both the intent's context and the screen that starts
        // it.
        adapter.activity.startActivity(intent);
    }
    public ViewClickListener(GalleryAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }
}
