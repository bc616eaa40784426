package app.activity.handlers;

import com.xiaopo.flying.sticker.StickerView;

import quarorio.thankyougreetingcards.activities.EditActivity;

/**
 * Sticker event callback that holds the editor activity; it adds no behaviour of its own.
 */
public class StickerEventListener implements StickerView.a {

    public final EditActivity activity;

    public StickerEventListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

}
