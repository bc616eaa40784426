/*
 * Glide target that puts a loaded drawable on the editor canvas. It adds a new sticker when the
 * canvas is empty, nothing is selected, or a text sticker is selected. If a drawable sticker is
 * selected, it swaps that sticker's drawable instead.
 */
package app.activity.handlers;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;
import quarorio.thankyougreetingcards.activities.EditActivity;

public class StickerDrawableTarget extends SimpleTarget {

    public final EditActivity activity;

    public StickerDrawableTarget(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override 
    public void onResourceReady(Object obj, Transition transition) {
        Drawable drawable = (Drawable) obj;
        // Example: with a text sticker selected, the image becomes a new sticker and the text is
        // untouched.
        if ((this.activity.stickerView.getStickerCount() == 0) || (this.activity.stickerView.getCurrentSticker() == null || (this.activity.stickerView.getCurrentSticker() instanceof TextSticker))) {
            this.activity.stickerView.addSticker(new DrawableSticker(drawable));
        } else if (this.activity.stickerView.getCurrentSticker() != null && (this.activity.stickerView.getCurrentSticker() instanceof DrawableSticker)) {
            this.activity.stickerView.getCurrentSticker().setDrawable(drawable);
            // setDrawable only changes the sticker object, so the view is redrawn here to show the
            // new image.
            this.activity.stickerView.invalidate();
        }
    }

}
