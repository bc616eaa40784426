package image.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

public class OilFilter {

    /** Number of intensity buckets. */
    private static final int LEVELS = 20;

    /**
     * Oil painting: in each pixel's (2 radius + 1) square neighbourhood, pixels are sorted into
     * LEVELS buckets by intensity (r + g + b) / 3; the pixel takes the average colour of the most
     * frequent bucket (the lowest one on a tie). Returns a new bitmap; alpha is kept.
     */
    public static Bitmap apply(Bitmap src, int radius) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] out = new int[pixels.length];
        int r = Math.max(0, radius);
        // The bucket arrays are allocated once and cleared for each pixel.
        int[] count = new int[LEVELS], sumR = new int[LEVELS], sumG = new int[LEVELS], sumB = new int[LEVELS];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Arrays.fill(count, 0);
                Arrays.fill(sumR, 0);
                Arrays.fill(sumG, 0);
                Arrays.fill(sumB, 0);
                for (int yy = Math.max(0, y - r); yy <= Math.min(height - 1, y + r); yy++) {
                    for (int xx = Math.max(0, x - r); xx <= Math.min(width - 1, x + r); xx++) {
                        int p = pixels[yy * width + xx];
                        // Intensity sums 0..765 map to buckets 0..19. For example, 765 * 20 / 768
                        // = 19, so the index never reaches LEVELS.
                        int level = (Color.red(p) + Color.green(p) + Color.blue(p)) * LEVELS / (3 * 256);
                        count[level]++;
                        sumR[level] += Color.red(p);
                        sumG[level] += Color.green(p);
                        sumB[level] += Color.blue(p);
                    }
                }
                int best = 0;
                for (int i = 1; i < LEVELS; i++) {
                    // Strict > keeps the lower bucket when counts tie.
                    if (count[i] > count[best]) {
                        best = i;
                    }
                }
                // n is at least 1, because the pixel itself always falls in some bucket and best
                // has the highest count.
                int n = count[best];
                out[y * width + x] = Color.argb(Color.alpha(pixels[y * width + x]),
                        sumR[best] / n, sumG[best] / n, sumB[best] / n);
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }
}
