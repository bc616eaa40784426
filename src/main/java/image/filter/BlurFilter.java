package image.filter;

import android.graphics.Bitmap;

import java.util.Arrays;

public class BlurFilter {

    /**
     * Average (box) blur. radius is the window side: 5 averages each pixel's 5x5 neighbourhood
     * (pixels outside the image are left out of the mean). Returns a new bitmap; alpha is kept.
     */
    public static Bitmap apply(Bitmap src, int radius) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        // A radius of 0 still gives one tap, which returns an unchanged copy; a negative radius
        // uses its size. For an even radius, e.g. 4, offsets run -2..1.
        double[] kernel = new double[Math.max(1, Math.abs(radius))];
        Arrays.fill(kernel, 1);
        // a box is separable: average along rows, then along columns
        pixels = GaussianBlurFilter.pass(pixels, width, height, kernel, 1, false);
        pixels = GaussianBlurFilter.pass(pixels, width, height, kernel, 1, true);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
