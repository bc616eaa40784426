package app.model;

import java.io.Serializable;

/**
 * Must stay Serializable, because GalleryItem keeps a list of these.
 */
public class StickerImageData implements Serializable {
    public byte[] pixels;
    public boolean locked, flagged;
    public float[] transform = new float[9];
}
