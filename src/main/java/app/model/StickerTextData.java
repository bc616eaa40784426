package app.model;

import java.io.Serializable;

/**
 * Must stay Serializable, because GalleryItem keeps a list of these.
 */
public class StickerTextData implements Serializable {
    public float[] transform = new float[9];
    public byte[] image;
    public String message, title;
    public int kind;
    public boolean visible, hidden;
}
