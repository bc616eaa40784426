package image.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import net.alhazmy13.imagefilter.NativeFilterFunc;

/**
 * Every filtered case returns a new bitmap. The default case returns src itself, so recycling that
 * result also recycles the input.
 */
public class ImageFilters {

    /**
     * Extra args are ignored. Numeric args must be boxed with the expected type: Integer for the
     * int cases, Double for LOMO, GAUSSIAN_BLUR and SOFT_GLOW. Any other type throws
     * ClassCastException.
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
                // Saturation 0 maps each pixel to grey. It is drawn into a fresh ARGB_8888 bitmap,
                // so src is untouched.
                colorMatrixGreyScale.setSaturation(0);
                ColorMatrixColorFilter colorMatrixFilterGrayScale = new ColorMatrixColorFilter(colorMatrixGreyScale);
                paint.setColorFilter(colorMatrixFilterGrayScale);
                canvas.drawBitmap(src, 0, 0, paint);
                return enhancedBitmap;
            case OLD:
                int width1 = src.getWidth();
                int height1 = src.getHeight();
                int R, G, B;
                // One int per pixel. A 1000x800 image needs 800000 ints, about 3.2 MB.
                int[] pixels = new int[width1 * height1];

                src.getPixels(pixels, 0, width1, 0, 0, width1, height1);

                int index = 0;
                // sepia tone for each pixel
                for (int y = 0; y < height1; ++y) {
                    for (int x = 0; x < width1; ++x) {
                        index = width1 * y + x;
                        R = Color.red(pixels[index]);
                        G = Color.green(pixels[index]);
                        B = Color.blue(pixels[index]);

                        // For R = G = B = 200 this gives newR 270, newG 240 and newB 187. newR is
                        // then clamped to 255.
                        int newR = (int) (0.393 * R + 0.769 * G + 0.189 * B);
                        int newG = (int) (0.349 * R + 0.686 * G + 0.168 * B);
                        int newB = (int) (0.272 * R + 0.534 * G + 0.131 * B);

                        // Only an upper clamp is needed, because every coefficient and channel is
                        // non-negative.
                        if (newR > 255) {
                            newR = 255;
                        }
                        if (newG > 255) {
                            newG = 255;
                        }
                        if (newB > 255) {
                            newB = 255;
                        }
                        // Alpha is forced to 255, so transparent areas come out opaque.
                        pixels[index] = Color.argb(255, newR, newG, newB);
                    }
                }
                return Bitmap.createBitmap(pixels, width1, height1, Bitmap.Config.ARGB_8888);

            case RELIEF:
                // reading the field loads the native library
                int reliefindex = NativeLoader.DEFAULT_INDEX;
                int width11 = src.getWidth();
                int height11 = src.getHeight();
                int[] pixels2 = new int[width11 * height11];
                src.getPixels(pixels2, 0, width11, 0, 0, width11, height11);
                // Bitmap.createBitmap throws IllegalArgumentException if the returned array is
                // shorter than width * height.
                int[] buffer = NativeFilterFunc.reliefFilter(pixels2, width11, height11);
                return Bitmap.createBitmap(buffer, width11, height11, Bitmap.Config.ARGB_8888);
            case AVERAGE_BLUR:
                // Only odd values are used; missing or even values fall back to 5. A negative odd
                // value such as -3 also passes, since -3 % 2 is -1.
                if (args.length >= 1 && (int) args[0] % 2 != 0) {
                    return BlurFilter.apply(src, (int) args[0]);
                }
                return BlurFilter.apply(src, 5);
            case OIL:
                if (args.length < 1) {
                    return OilFilter.apply(src, 5);
                }
                return OilFilter.apply(src, (int) args[0]);
            case NEON:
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
                int widthVal = src.getWidth();
                int heightVal = src.getHeight();
                // RGB_565 has no alpha channel, so transparency is lost.
                Bitmap bm = Bitmap.createBitmap(widthVal, heightVal, Bitmap.Config.RGB_565);
                int[] pixelsVal = new int[widthVal * heightVal];
                src.getPixels(pixelsVal, 0, widthVal, 0, 0, widthVal, heightVal);

                int indexVal = 0;
                // y walks columns and x walks rows, so the index is row * width + column. For
                // width 4, column 1 of row 2 is index 9.
                for (int y = 0; y < widthVal; ++y) {
                    for (int x = 0; x < heightVal; ++x) {
                        // get current index in 2D-matrix
                        indexVal = x * widthVal + y;
                        pixelsVal[indexVal] = Color.rgb(255 - Color.red(pixelsVal[indexVal]),
                                255 - Color.green(pixelsVal[indexVal]),
                                255 - Color.blue(pixelsVal[indexVal]));
                        bm.setPixel(y, x, pixelsVal[indexVal]);
                    }
                }
                return bm;
            case BLOCK:
                // Reading this field runs NativeLoader's static block, which loads the library
                // before the native call.
                int blockindex = NativeLoader.DEFAULT_INDEX;
                int width13 = src.getWidth();
                int height13 = src.getHeight();
                int[] pixels7 = new int[width13 * height13];
                src.getPixels(pixels7, 0, width13, 0, 0, width13, height13);
                int[] buffer1 = NativeFilterFunc.blockFilter(pixels7, width13, height13);
                return Bitmap.createBitmap(buffer1, width13, height13, Bitmap.Config.ARGB_8888);
            case TV:
                // Read before the native call, as in the RELIEF case.
                int tvindex = NativeLoader.DEFAULT_INDEX;
                int height12 = src.getHeight();
                int width12 = src.getWidth();
                int[] pixels3 = new int[width12 * height12];
                src.getPixels(pixels3, 0, width12, 0, 0, width12, height12);
                int[] buffer2 = NativeFilterFunc.tvFilter(pixels3, width12, height12);
                return Bitmap.createBitmap(buffer2, width12, height12, Bitmap.Config.ARGB_8888);
            case SKETCH:
                // Read before the native call, as in the RELIEF case.
                int sketchindex = NativeLoader.DEFAULT_INDEX;
                int width2 = src.getWidth();
                int height2 = src.getHeight();
                int[] pixels31 = new int[width2 * height2];
                src.getPixels(pixels31, 0, width2, 0, 0, width2, height2);
                int[] buffer21 = NativeFilterFunc.sketchFilter(pixels31, width2, height2);
                return Bitmap.createBitmap(buffer21, width2, height2, Bitmap.Config.ARGB_8888);
            case SHARPEN:
                // Read before the native call, as in the RELIEF case.
                int sharpenindex = NativeLoader.DEFAULT_INDEX;
                int width3 = src.getWidth();
                int height3 = src.getHeight();
                int[] pixels32 = new int[width3 * height3];
                src.getPixels(pixels32, 0, width3, 0, 0, width3, height3);
                int[] buffer22 = NativeFilterFunc.sharpenFilter(pixels32, width3, height3);
                return Bitmap.createBitmap(buffer22, width3, height3, Bitmap.Config.ARGB_8888);
            case HDR:
                // Read before the native call, as in the RELIEF case.
                int hdrindex = NativeLoader.DEFAULT_INDEX;
                int width4 = src.getWidth();
                int height4 = src.getHeight();
                int[] pixels33 = new int[width4 * height4];
                src.getPixels(pixels33, 0, width4, 0, 0, width4, height4);
                int[] buffer3 = NativeFilterFunc.hdrFilter(pixels33, width4, height4);
                return Bitmap.createBitmap(buffer3, width4, height4, Bitmap.Config.ARGB_8888);
            case GOTHAM:
                // Read before the native call, as in the RELIEF case.
                int gothamindex = NativeLoader.DEFAULT_INDEX;
                int width5 = src.getWidth();
                int height5 = src.getHeight();
                int[] pixels34 = new int[width5 * height5];
                src.getPixels(pixels34, 0, width5, 0, 0, width5, height5);
                int[] buffer4 = NativeFilterFunc.gothamFilter(pixels34, width5, height5);
                return Bitmap.createBitmap(buffer4, width5, height5, Bitmap.Config.ARGB_8888);
            case LIGHT:
                if (args.length < 3) {
                    int width6 = src.getWidth();
                    int height6 = src.getHeight();
                    // An 800x600 image defaults to center (400, 300) with radius 300, the smaller
                    // half-size.
                    int centerX = width6 / 2;
                    int centerY = height6 / 2;
                    return LightFilter.apply(src, centerX, centerY, Math.min(centerX, centerY));
                }
                return LightFilter.apply(src, (Integer) args[0], (Integer) args[1], (Integer) args[2]);
            case LOMO:
                if (args.length < 1) {
                    // Integer arithmetic before widening to double. A width of 1000 gives 500 * 95
                    // / 100 = 475.
                    return LomoFilter.applyLomo(src, (src.getWidth() / 2) * 95 / 100);
                }
                return LomoFilter.applyLomo(src, (double) args[0]);
            case GAUSSIAN_BLUR:
                if (args.length < 1) {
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
                    return MotionBlurFilter.apply(src, 5, 1);
                }
                return MotionBlurFilter.apply(src, (int) args[0], (int) args[1]);
            default:
                return src;
        }
    }
    /**
     * The ids run 1 to 19 in declaration order but are not stored. Reordering constants changes
     * ordinal() without any error.
     */
    public enum FilterType {
        GRAY(1), RELIEF(2), AVERAGE_BLUR(3), OIL(4), NEON(5), PIXELATE(6), TV(7), INVERT(8), BLOCK(9), OLD(10),
        SHARPEN(11), LIGHT(12), LOMO(13), HDR(14), GAUSSIAN_BLUR(15), SOFT_GLOW(16), SKETCH(17), MOTION_BLUR(18), GOTHAM(19);

        FilterType(int id) {}
    }
}
