package image.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class LightFilter {

    /** Brightness added at the centre of the light. */
    private static final int STRENGTH = 150;

    /**
     * Light spot: a pixel at distance d < radius from (centerX, centerY) gets
     * (int) (STRENGTH * (1 - d / radius)) added to each channel (clamped to 255); pixels farther out
     * are unchanged. Returns a new bitmap; alpha is kept.
     */
    public static Bitmap apply(Bitmap src, int centerX, int centerY, int radius) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double d = Math.hypot(x - centerX, y - centerY);
                // This also skips every pixel when radius is 0 or negative, so the division below
                // never gets a zero radius.
                if (d >= radius) {
                    continue;
                }
                // Example: radius 100 and d 25 add (int) (150 * 0.75) = 112; the centre gets the
                // full 150.
                int add = (int) (STRENGTH * (1 - d / radius));
                int i = y * width + x;
                int p = pixels[i];
                pixels[i] = Color.argb(Color.alpha(p), Math.min(255, Color.red(p) + add),
                        Math.min(255, Color.green(p) + add), Math.min(255, Color.blue(p) + add));
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
