/*
 * Serializable state of one text sticker: text, font, color, background bytes, flips and a
 * nine-value matrix.
 */
package app.model;

import java.io.Serializable;

public class StickerTextData implements Serializable {
    public float[] matrixValues = new float[9];
    public byte[] backgroundBytes;
    public String text, fontPath;
    public int textColor;
    public boolean flippedHorizontally, flippedVertically;
}
