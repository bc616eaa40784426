package app.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Images are held as bytes because Bitmap is not Serializable. decodeBitmap rebuilds one when
 * needed.
 */
public class GalleryItem implements Serializable {
    public byte[] imageBytes;
    public byte[] previewBytes;
    public byte[] thumbnailBytes;
    public float[] transform = new float[9]; //Transform matrix values
    public List<StickerImageData> settings = new ArrayList<>();
    public List<StickerTextData> items = new ArrayList<>();

    /**
     * Returns null when no bytes are set or when BitmapFactory cannot decode them.
     */
    public Bitmap decodeBitmap() { //Converts bytes to a bitmap
        if (imageBytes == null) return null;
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
    }

    /**
     * The bitmap argument is not read.
     */
    public void clearThumbnail(Bitmap ignored) {
        thumbnailBytes = null;
    }
}
