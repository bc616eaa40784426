/*
 * Applies to a bitmap one of nineteen filters picked by an enum constant. Gray, sepia and invert
 * are computed here in Java. Relief, block, TV, sketch, sharpen, HDR and Gotham copy the pixels
 * into a row-major int array, pass it to a native function and wrap the returned array in a new
 * bitmap. The remaining cases delegate to filter classes. Optional varargs carry per-filter
 * parameters, and every delegating case falls back to fixed defaults when too few are given. Each
 * native case first reads NativeLoader.DEFAULT_INDEX so that the ImageFilter library is loaded
 * before the native call.
 */
package image.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import net.alhazmy13.imagefilter.NativeFilterFunc;

public class ImageFilters {

    /**
     * The args are cast without checks. Integer cases need boxed Integers, while LOMO,
     * GAUSSIAN_BLUR and SOFT_GLOW need boxed Doubles, so passing 5 where 5.0 is expected throws
     * ClassCastException. Args beyond those a case reads are ignored, and a null type throws
     * NullPointerException at the switch.
     */
    public static Bitmap apply(Bitmap src, FilterType type, Object... args) {
        switch (type) {
            case GRAY:
                int width = src.getWidth();
                int height = src.getHeight();
                Bitmap enhancedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(enhancedBitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                ColorMatrix colorMatrixGreyScale = new ColorMatrix();
                colorMatrixGreyScale.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilterGrayScale = new ColorMatrixColorFilter(colorMatrixGreyScale);
                paint.setColorFilter(colorMatrixFilterGrayScale);
                // Drawing through a zero-saturation color matrix turns every pixel gray in a fresh
                // ARGB_8888 bitmap, while src is only read.
                canvas.drawBitmap(src, 0, 0, paint);
                return enhancedBitmap;
            case OLD:
                int sepiaWidth = src.getWidth();
                int sepiaHeight = src.getHeight();
                int R, G, B;
                int[] pixels = new int[sepiaWidth * sepiaHeight];

                // With the stride equal to the width, pixels is filled row by row, so pixel (x, y)
                // sits at width * y + x, as the loop below indexes it.
                src.getPixels(pixels, 0, sepiaWidth, 0, 0, sepiaWidth, sepiaHeight);

                int index = 0;
                // sepia tone for each pixel
                for (int y = 0; y < sepiaHeight; ++y) {
                    for (int x = 0; x < sepiaWidth; ++x) {
                        index = sepiaWidth * y + x;
                        R = Color.red(pixels[index]);
                        G = Color.green(pixels[index]);
                        B = Color.blue(pixels[index]);

                        // For pure white (255, 255, 255) these sums give 344, 306 and 238 after
                        // truncation, so the first two are clamped below and the result is (255,
                        // 255, 238).
                        int newR = (int) (0.393 * R + 0.769 * G + 0.189 * B);
                        int newG = (int) (0.349 * R + 0.686 * G + 0.168 * B);
                        int newB = (int) (0.272 * R + 0.534 * G + 0.131 * B);

                        // All weights are positive, so the sums are never negative and only the
                        // upper bound needs clamping.
                        if (newR > 255) {
                            newR = 255;
                        }
                        if (newG > 255) {
                            newG = 255;
                        }
                        if (newB > 255) {
                            newB = 255;
                        }
                        // Alpha is forced to 255, so any transparency in src is lost.
                        pixels[index] = Color.argb(255, newR, newG, newB);
                    }
                }
                // A bitmap built from an int array is immutable, so a caller that wants to draw on
                // the result has to copy it first.
                return Bitmap.createBitmap(pixels, sepiaWidth, sepiaHeight, Bitmap.Config.ARGB_8888);

            case RELIEF:
                // reading the field loads the native library
                int reliefIndex = NativeLoader.DEFAULT_INDEX;
                int reliefWidth = src.getWidth();
                int reliefHeight = src.getHeight();
                int[] reliefPixels = new int[reliefWidth * reliefHeight];
                src.getPixels(reliefPixels, 0, reliefWidth, 0, 0, reliefWidth, reliefHeight);
                // The native call gets the pixels and the size and returns a filtered array, and
                // createBitmap below needs that array to hold at least width * height values.
                int[] reliefBuffer = NativeFilterFunc.reliefFilter(reliefPixels, reliefWidth, reliefHeight);
                return Bitmap.createBitmap(reliefBuffer, reliefWidth, reliefHeight, Bitmap.Config.ARGB_8888);
            case AVERAGE_BLUR:
                // Only an odd args[0] is passed on; a missing or even value falls back to 5, so 7
                // stays 7 while 4 becomes 5.
                if (args.length >= 1 && (int) args[0] % 2 != 0) {
                    return BlurFilter.apply(src, (int) args[0]);
                }
                return BlurFilter.apply(src, 5);
            case OIL:
                // Without args[0] the oil call uses 5.
                if (args.length < 1) {
                    return OilFilter.apply(src, 5);
                }
                return OilFilter.apply(src, (int) args[0]);
            case NEON:
                // The three values are taken together: with fewer than three, the defaults 200, 50
                // and 100 are used and any values supplied are ignored.
                if (args.length < 3) {
                    return NeonFilter.apply(src, 200, 50, 100);
                }
                return NeonFilter.apply(src, (int) args[0], (int) args[1], (int) args[2]);
            case PIXELATE:
                if (args.length < 1) {
                    return PixelateFilter.apply(src, 10);
                }
                return PixelateFilter.apply(src, (int) args[0]);
            case INVERT:
                int invertWidth = src.getWidth();
                int invertHeight = src.getHeight();
                // RGB_565 keeps no alpha and stores 5, 6 and 5 bits per channel, so the inverted
                // colors are quantized and come out opaque.
                Bitmap invertedBitmap = Bitmap.createBitmap(invertWidth, invertHeight, Bitmap.Config.RGB_565);
                int[] invertPixels = new int[invertWidth * invertHeight];
                src.getPixels(invertPixels, 0, invertWidth, 0, 0, invertWidth, invertHeight);

                int invertIndex = 0;
                // Despite the names, y walks columns and x walks rows, so x * width + y is the
                // row-major index and setPixel(y, x) receives the column first, then the row.
                for (int y = 0; y < invertWidth; ++y) {
                    for (int x = 0; x < invertHeight; ++x) {
                        // get current index in 2D-matrix
                        invertIndex = x * invertWidth + y;
                        invertPixels[invertIndex] = Color.rgb(255 - Color.red(invertPixels[invertIndex]),
                                255 - Color.green(invertPixels[invertIndex]),
                                255 - Color.blue(invertPixels[invertIndex]));
                        // invertPixels is also overwritten in place, but only these setPixel
                        // writes reach the returned bitmap.
                        invertedBitmap.setPixel(y, x, invertPixels[invertIndex]);
                    }
                }
                return invertedBitmap;
            case BLOCK:
                // As in RELIEF, this read initializes NativeLoader and so loads the ImageFilter
                // library before the native call; the matching reads in TV, SKETCH, SHARPEN, HDR
                // and GOTHAM serve the same purpose.
                int blockIndex = NativeLoader.DEFAULT_INDEX;
                int blockWidth = src.getWidth();
                int blockHeight = src.getHeight();
                int[] blockPixels = new int[blockWidth * blockHeight];
                src.getPixels(blockPixels, 0, blockWidth, 0, 0, blockWidth, blockHeight);
                int[] blockBuffer = NativeFilterFunc.blockFilter(blockPixels, blockWidth, blockHeight);
                return Bitmap.createBitmap(blockBuffer, blockWidth, blockHeight, Bitmap.Config.ARGB_8888);
            case TV:
                int tvIndex = NativeLoader.DEFAULT_INDEX;
                // Height is read before width here, but the array and the native call still take
                // width and then height, as in the other cases.
                int tvHeight = src.getHeight();
                int tvWidth = src.getWidth();
                int[] tvPixels = new int[tvWidth * tvHeight];
                src.getPixels(tvPixels, 0, tvWidth, 0, 0, tvWidth, tvHeight);
                int[] tvBuffer = NativeFilterFunc.tvFilter(tvPixels, tvWidth, tvHeight);
                return Bitmap.createBitmap(tvBuffer, tvWidth, tvHeight, Bitmap.Config.ARGB_8888);
            case SKETCH:
                int sketchIndex = NativeLoader.DEFAULT_INDEX;
                int sketchWidth = src.getWidth();
                int sketchHeight = src.getHeight();
                int[] sketchPixels = new int[sketchWidth * sketchHeight];
                src.getPixels(sketchPixels, 0, sketchWidth, 0, 0, sketchWidth, sketchHeight);
                int[] sketchBuffer = NativeFilterFunc.sketchFilter(sketchPixels, sketchWidth, sketchHeight);
                return Bitmap.createBitmap(sketchBuffer, sketchWidth, sketchHeight, Bitmap.Config.ARGB_8888);
            case SHARPEN:
                int sharpenIndex = NativeLoader.DEFAULT_INDEX;
                int sharpenWidth = src.getWidth();
                int sharpenHeight = src.getHeight();
                int[] sharpenPixels = new int[sharpenWidth * sharpenHeight];
                src.getPixels(sharpenPixels, 0, sharpenWidth, 0, 0, sharpenWidth, sharpenHeight);
                int[] sharpenBuffer = NativeFilterFunc.sharpenFilter(sharpenPixels, sharpenWidth, sharpenHeight);
                return Bitmap.createBitmap(sharpenBuffer, sharpenWidth, sharpenHeight, Bitmap.Config.ARGB_8888);
            case HDR:
                int hdrIndex = NativeLoader.DEFAULT_INDEX;
                int hdrWidth = src.getWidth();
                int hdrHeight = src.getHeight();
                int[] hdrPixels = new int[hdrWidth * hdrHeight];
                src.getPixels(hdrPixels, 0, hdrWidth, 0, 0, hdrWidth, hdrHeight);
                int[] hdrBuffer = NativeFilterFunc.hdrFilter(hdrPixels, hdrWidth, hdrHeight);
                return Bitmap.createBitmap(hdrBuffer, hdrWidth, hdrHeight, Bitmap.Config.ARGB_8888);
            case GOTHAM:
                int gothamIndex = NativeLoader.DEFAULT_INDEX;
                int gothamWidth = src.getWidth();
                int gothamHeight = src.getHeight();
                int[] gothamPixels = new int[gothamWidth * gothamHeight];
                src.getPixels(gothamPixels, 0, gothamWidth, 0, 0, gothamWidth, gothamHeight);
                int[] gothamBuffer = NativeFilterFunc.gothamFilter(gothamPixels, gothamWidth, gothamHeight);
                return Bitmap.createBitmap(gothamBuffer, gothamWidth, gothamHeight, Bitmap.Config.ARGB_8888);
            case LIGHT:
                if (args.length < 3) {
                    int lightWidth = src.getWidth();
                    int lightHeight = src.getHeight();
                    int centerX = lightWidth / 2;
                    int centerY = lightHeight / 2;
                    // With fewer than three args the call gets the image center and the smaller
                    // half-dimension; for 400 x 300 that is 200, 150 and 150.
                    return LightFilter.apply(src, centerX, centerY, Math.min(centerX, centerY));
                }
                return LightFilter.apply(src, (Integer) args[0], (Integer) args[1], (Integer) args[2]);
            case LOMO:
                if (args.length < 1) {
                    // Integer arithmetic halves the width and then truncates 95 percent of it
                    // before widening to double, so width 1000 gives 475 and width 101 gives 47.
                    return LomoFilter.applyLomo(src, (src.getWidth() / 2) * 95 / 100);
                }
                return LomoFilter.applyLomo(src, (double) args[0]);
            case GAUSSIAN_BLUR:
                if (args.length < 1) {
                    // Without args[0] the Gaussian call uses 1.2, and the soft glow below uses 0.6
                    // in the same way.
                    return GaussianBlurFilter.apply(src,1.2);
                }
                return GaussianBlurFilter.apply(src, (double) args[0]);
            case SOFT_GLOW:
                if (args.length < 1) {
                    return SoftGlowFilter.apply(src, 0.6);
                }
                return SoftGlowFilter.apply(src, (double) args[0]);
            case MOTION_BLUR:
                if (args.length < 2) {
                    // Both values are taken together, so with fewer than two the call uses 5 and
                    // 1.
                    return MotionBlurFilter.apply(src, 5, 1);
                }
                return MotionBlurFilter.apply(src, (int) args[0], (int) args[1]);
            default:
                // Every constant has a case above, so this branch runs only for a constant added
                // without one, and it then returns src itself unfiltered.
                return src;
        }
    }
    /**
     * Selects the branch taken in apply, and each constant's optional args are read only in its
     * own case there.
     */
    public enum FilterType {
        GRAY(1), RELIEF(2), AVERAGE_BLUR(3), OIL(4), NEON(5), PIXELATE(6), TV(7), INVERT(8), BLOCK(9), OLD(10),
        SHARPEN(11), LIGHT(12), LOMO(13), HDR(14), GAUSSIAN_BLUR(15), SOFT_GLOW(16), SKETCH(17), MOTION_BLUR(18), GOTHAM(19);

        FilterType(int id) {}
    }
}
