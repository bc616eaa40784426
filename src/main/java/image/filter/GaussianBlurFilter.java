package image.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class GaussianBlurFilter {

    /**
     * Separable gaussian blur: a horizontal then a vertical pass with weights exp(-d^2 / 2 sigma^2),
     * d up to ceil(3 sigma). sigma <= 0 gives an unchanged copy. Returns a new bitmap; alpha is kept.
     */
    public static Bitmap apply(Bitmap src, double sigma) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        return Bitmap.createBitmap(blur(pixels, width, height, sigma), width, height, Bitmap.Config.ARGB_8888);
    }

    /** The gaussian blur of ARGB pixels as a new array (a copy when sigma <= 0). */
    static int[] blur(int[] pixels, int width, int height, double sigma) {
        // Written as !(sigma > 0) so that NaN also returns a copy instead of building NaN weights.
        if (!(sigma > 0)) {
            return pixels.clone();
        }
        // sigma 1 gives r = 3 and a 7-tap kernel; past 3 sigma a weight is under about 1.1% of the
        // centre's.
        int r = (int) Math.ceil(3 * sigma);
        double[] kernel = new double[2 * r + 1];
        for (int i = 0; i < kernel.length; i++) {
            // Weights are not normalised here, because pass divides by the sum of the weights it
            // actually used.
            kernel[i] = Math.exp(-(i - r) * (i - r) / (2 * sigma * sigma));
        }
        return pass(pass(pixels, width, height, kernel, 1, false), width, height, kernel, 1, true);
    }

    /**
     * One 1-D pass: each pixel's RGB becomes the weighted mean of the pixels at offsets
     * (i - kernel.length / 2) * step along x (along y when vertical), weight kernel[i]. Samples
     * outside the image are skipped and the weights renormalised, so a solid colour stays the same.
     * Alpha is kept. Also used by BlurFilter and MotionBlurFilter.
     */
    static int[] pass(int[] pixels, int width, int height, double[] kernel, int step, boolean vertical) {
        int[] out = new int[pixels.length];
        // c is the centre tap; an odd-length kernel reaches from -c to c, times step.
        int c = kernel.length / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double r = 0, g = 0, b = 0, sum = 0;
                for (int i = 0; i < kernel.length; i++) {
                    int d = (i - c) * step;
                    int xx = vertical ? x : x + d;
                    int yy = vertical ? y + d : y;
                    // The centre sample is always inside the image, so sum stays above zero
                    // whenever the centre weight is positive.
                    if (xx < 0 || yy < 0 || xx >= width || yy >= height) {
                        continue;
                    }
                    int p = pixels[yy * width + xx];
                    r += kernel[i] * Color.red(p);
                    g += kernel[i] * Color.green(p);
                    b += kernel[i] * Color.blue(p);
                    sum += kernel[i];
                }
                int index = y * width + x;
                // With non-negative weights the rounded mean stays within 0..255.
                out[index] = Color.argb(Color.alpha(pixels[index]),
                        (int) Math.round(r / sum), (int) Math.round(g / sum), (int) Math.round(b / sum));
            }
        }
        return out;
    }
}
