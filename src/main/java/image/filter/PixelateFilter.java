package image.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PixelateFilter {

    /**
     * Pixelate: the image is cut into size x size blocks from the top-left corner (smaller at the
     * right and bottom edges) and every pixel of a block gets the block's average colour. size < 1
     * counts as 1. Returns a new bitmap; each pixel's alpha is kept.
     */
    public static Bitmap apply(Bitmap src, int size) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int s = Math.max(1, size);
        for (int by = 0; by < height; by += s) {
            for (int bx = 0; bx < width; bx += s) {
                int ey = Math.min(height, by + s), ex = Math.min(width, bx + s);
                // n counts only pixels inside the image, so edge blocks average over what they
                // hold. For example, width 25 with size 10 leaves a last block 5 wide.
                int r = 0, g = 0, b = 0, n = (ey - by) * (ex - bx);
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int p = pixels[y * width + x];
                        r += Color.red(p);
                        g += Color.green(p);
                        b += Color.blue(p);
                    }
                }
                for (int y = by; y < ey; y++) {
                    for (int x = bx; x < ex; x++) {
                        int i = y * width + x;
                        // Writing into the source array works because each block is summed in full
                        // before it is overwritten, and blocks never overlap.
                        pixels[i] = Color.argb(Color.alpha(pixels[i]), r / n, g / n, b / n);
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
