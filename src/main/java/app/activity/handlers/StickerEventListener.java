package app.activity.handlers;

import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import quarorio.thankyougreetingcards.activities.EditActivity;

/**
 * Sticker event callback that holds the editor activity; a tap on a text sticker opens it in the
 * text dialog for editing.
 */
public class StickerEventListener implements StickerView.OnStickerOperationListener {

    public final EditActivity activity;

    public StickerEventListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        if (sticker instanceof TextSticker) activity.showTextStickerDialog(true);
    }

}
