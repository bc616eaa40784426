/*
 * Rebuilds the editor canvas from a saved gallery item. It points the activity's image and text
 * sticker lists at the item's lists and turns each entry into a sticker on the activity's sticker
 * view. It then restores each sticker's flip flags and saved transform matrix. The activity's
 * progress dialog is dismissed on both exits: the early return when there are no text stickers,
 * and the end of the run.
 */
package app.activity.handlers;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;

import app.model.StickerImageData;
import app.model.StickerTextData;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;
import lib.shared.app.utils.AppUtils;
import quarorio.thankyougreetingcards.App;
import quarorio.thankyougreetingcards.activities.EditActivity;

public class EditContentLoader implements Runnable {

    public final EditActivity activity;

    public EditContentLoader(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void run() {
        // A plain reference assignment, so the activity and the gallery item share one list
        // object.
        this.activity.imageStickers = this.activity.galleryItem.imageStickers;
        if (this.activity.imageStickers != null && this.activity.imageStickers.size() > 0) {
            for (int i = 0; i < this.activity.imageStickers.size(); i++) {
                StickerImageData imageSticker = this.activity.imageStickers.get(i);
                // Null image bytes give a DrawableSticker with a null drawable. Otherwise the
                // bytes are decoded into a bitmap and wrapped with the app resources.
                Sticker sticker = new DrawableSticker(imageSticker.imageBytes == null
                        ? null : new BitmapDrawable(App.getInstance().getResources(), BitmapFactory.decodeByteArray(imageSticker.imageBytes, 0, imageSticker.imageBytes.length)));
                // Flips and the matrix are set after adding, on the same sticker object the view
                // now holds.
                this.activity.stickerView.addSticker(sticker);
                if (imageSticker.flippedVertically) {
                    sticker.isFlippedVertically = true;
                }
                if (imageSticker.flippedHorizontally) {
                    sticker.isFlippedHorizontally = true;
                }
                Matrix matrix = new Matrix();
                // Matrix.setValues reads nine floats, so matrixValues needs at least nine entries.
                matrix.setValues(imageSticker.matrixValues);
                // Overwrites the placement the sticker had after being added, putting it back
                // where it was saved.
                sticker.matrix.set(matrix);
            }
        }
        this.activity.textStickers = this.activity.galleryItem.textStickers;
        // This return skips the final dismiss below, so the progress dialog must be dismissed here
        // as well.
        if (this.activity.textStickers == null || this.activity.textStickers.size() <= 0) {
            this.activity.progressDialog.dismiss();
            return;
        }
        for (int i = 0; i < this.activity.textStickers.size(); i++) {
            StickerTextData stickerText = this.activity.textStickers.get(i);
            TextSticker textSticker = new TextSticker(this.activity.activity);

            if (!AppUtils.matchesDatePattern("hh:mm a", stickerText.text)) {
                if (AppUtils.matchesDatePattern("dd MMM, yyyy", stickerText.text)) {
                } else if (stickerText.text.contains("Venue : ")) {
                }
            }
            textSticker.text = stickerText.text;
            textSticker.setTextColor(stickerText.textColor);
            // Only bytes that decode to a bitmap become the texture. Null or undecodable bytes
            // leave the sticker's default background.
            if ((stickerText.backgroundBytes == null ? null : BitmapFactory.decodeByteArray(stickerText.backgroundBytes, 0, stickerText.backgroundBytes.length)) != null) {
                textSticker.setTexture(stickerText.backgroundBytes == null ? null : BitmapFactory.decodeByteArray(stickerText.backgroundBytes, 0, stickerText.backgroundBytes.length));
            }
            textSticker.setMaxTextSize(72.0f);
            textSticker.setFontPath(stickerText.fontPath);
            textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
            // Runs after the text, font and 72 size cap are set, so the sizing uses those values.
            textSticker.resizeText();
            this.activity.stickerView.addSticker(textSticker);
            if (stickerText.flippedHorizontally) {
                textSticker.isFlippedHorizontally = true;
            }
            if (stickerText.flippedVertically) {
                textSticker.isFlippedVertically = true;
            }
            Matrix matrix = new Matrix();
            matrix.setValues(stickerText.matrixValues);
            textSticker.matrix.set(matrix);
        }
        this.activity.progressDialog.dismiss();
    }

}
