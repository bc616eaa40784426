package image.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class NeonFilter {

    /**
     * Neon edges: the Sobel gradient magnitude m of the luminance (borders repeat the edge pixel),
     * scaled to min(1, m / 255), multiplies the neon colour (r, g, b, each clamped to 0..255), so
     * flat areas turn black and edges glow in that colour. Returns a new bitmap; alpha is kept.
     */
    public static Bitmap apply(Bitmap src, int r, int g, int b) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] lum = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The integer weights sum to 1000, so white gives (299 + 587 + 114) * 255 / 1000 =
            // 255.
            lum[i] = (299 * Color.red(p) + 587 * Color.green(p) + 114 * Color.blue(p)) / 1000;
        }
        int nr = clamp(r), ng = clamp(g), nb = clamp(b);
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            // Clamped row offsets repeat the first and last rows at the top and bottom borders.
            int up = Math.max(0, y - 1) * width, mid = y * width, down = Math.min(height - 1, y + 1) * width;
            for (int x = 0; x < width; x++) {
                int left = Math.max(0, x - 1), right = Math.min(width - 1, x + 1);
                int gx = lum[up + right] + 2 * lum[mid + right] + lum[down + right]
                        - lum[up + left] - 2 * lum[mid + left] - lum[down + left];
                int gy = lum[down + left] + 2 * lum[down + x] + lum[down + right]
                        - lum[up + left] - 2 * lum[up + x] - lum[up + right];
                // Example: a vertical step from luminance 0 to 255 gives gx = 4 * 255 = 1020, so m
                // caps at 1 and the edge takes the full neon colour.
                double m = Math.min(1, Math.sqrt(gx * gx + gy * gy) / 255);
                out[mid + x] = Color.argb(Color.alpha(pixels[mid + x]),
                        (int) Math.round(nr * m), (int) Math.round(ng * m), (int) Math.round(nb * m));
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Clamps a channel value to 0..255. */
    private static int clamp(int v) {
        return Math.max(0, Math.min(255, v));
    }
}
