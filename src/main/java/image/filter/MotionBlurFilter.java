package image.filter;

import android.graphics.Bitmap;

import java.util.Arrays;

public class MotionBlurFilter {

    /**
     * Horizontal motion blur: each pixel's RGB becomes the mean of `length` samples along its row,
     * `step` pixels apart and centred on it (samples outside the image are left out). Returns a new
     * bitmap; alpha is kept.
     */
    public static Bitmap apply(Bitmap src, int length, int step) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // A length or step below 1 counts as 1; length 1 returns an unchanged copy.
        double[] kernel = new double[Math.max(1, length)];
        Arrays.fill(kernel, 1);
        // Only a horizontal pass is made, so rows never mix with each other.
        pixels = GaussianBlurFilter.pass(pixels, width, height, kernel, Math.max(1, step), false);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
