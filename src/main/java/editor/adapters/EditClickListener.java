/*
 * Opens the editor screen for one gallery entry. The index the row had when it was bound is passed
 * as the "galleryIndex" extra, so the editor receives the position, not the item.
 */
package editor.adapters;

import android.content.Intent;
import android.view.View;

import quarorio.thankyougreetingcards.activities.EditActivity;

public class EditClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, EditActivity.class);
        intent.putExtra("galleryIndex", position);
        // The adapter's activity serves as both the intent's context and the screen that starts
        // it.
        adapter.activity.startActivity(intent);
    }

    public EditClickListener(GalleryAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }
}
