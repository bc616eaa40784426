package app.activity.handlers;

import com.xiaopo.flying.sticker.StickerView;

import d.e.a.a.h_2;
import d.e.a.a.k;
import quarorio.thankyougreetingcards.activities.EditActivity;

/**
 * Sticker event callback that holds the editor activity; a tap on a text sticker opens it in the
 * text dialog for editing.
 */
public class StickerEventListener implements StickerView.a {

    public final EditActivity activity;

    public StickerEventListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void a(h_2 sticker) {
        if (sticker instanceof k) activity.showTextStickerDialog(true);
    }

}
