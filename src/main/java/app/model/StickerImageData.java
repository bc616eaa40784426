/*
 * Serializable state of one image sticker: its bytes, flip flags and a nine-value matrix.
 */
package app.model;

import java.io.Serializable;

public class StickerImageData implements Serializable {
    public byte[] imageBytes;
    public boolean flippedHorizontally, flippedVertically;
    public float[] matrixValues = new float[9];
}
