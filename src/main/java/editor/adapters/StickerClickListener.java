/*
 * On tap, loads the sticker URL as a Drawable decoded at 512 by 512 pixels and hands it to a
 * StickerDrawableTarget built for the editor screen.
 */
package editor.adapters;

import android.view.View;

import com.bumptech.glide.Glide;

import app.activity.handlers.StickerDrawableTarget;
import quarorio.thankyougreetingcards.activities.EditActivity;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter.StickerViewHolder holder;
    public final String url;

    @Override
    public void onClick(View view) {
        // The cast requires the adapter's activity to be an EditActivity.
        EditActivity activity = (EditActivity) holder.adapter.activity;
        Glide.with(activity.activity)
                .asDrawable()
                .load(url)
                .override(512, 512)
                .into(new StickerDrawableTarget(activity));
    }

    public StickerClickListener(StickerAdapter.StickerViewHolder holder, String url) {
        this.holder = holder;
        this.url = url;
    }
}
