package image.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class SoftGlowFilter {

    /**
     * Soft glow: a gaussian-blurred copy (sigma) is screen-blended over the original, each channel
     * 255 - (255 - a) * (255 - b) / 255, so the picture gets brighter and softer. Returns a new
     * bitmap; alpha is kept.
     */
    public static Bitmap apply(Bitmap src, double sigma) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // The blur runs on the same pixel array, so blur and blend share one read of the bitmap.
        int[] blurred = GaussianBlurFilter.blur(pixels, width, height, sigma);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int q = blurred[i];
            pixels[i] = Color.argb(Color.alpha(p), screen(Color.red(p), Color.red(q)),
                    screen(Color.green(p), Color.green(q)), screen(Color.blue(p), Color.blue(q)));
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Screen blend of two channel values. */
    private static int screen(int a, int b) {
        // The result is never below max(a, b). For example, a 200 and b 100 give 255 - 55 * 155 /
        // 255 = 222.
        return 255 - (255 - a) * (255 - b) / 255;
    }
}
