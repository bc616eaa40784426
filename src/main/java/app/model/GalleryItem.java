package app.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Images are held as bytes because Bitmap is not Serializable. getBitmap rebuilds one when
 * needed.
 */
public class GalleryItem implements Serializable {
    public byte[] imageBytes;
    public byte[] previewBytes;
    public byte[] backgroundBytes;
    public float[] transform = new float[9]; //Transform matrix values
    public List<StickerImageData> imageStickers = new ArrayList<>();
    public List<StickerTextData> textStickers = new ArrayList<>();

    /**
     * Returns null when no bytes are set or when BitmapFactory cannot decode them.
     */
    public Bitmap getBitmap() { //Converts the saved card's bytes to a bitmap
        if (previewBytes == null) return null;
        return BitmapFactory.decodeByteArray(previewBytes, 0, previewBytes.length);
    }

    /**
     * The bitmap argument is not read.
     */
    public void setBackground(Bitmap ignored) {
        backgroundBytes = null;
    }
}
