/*
 * Recolors a bitmap in two stages. First, a color-matrix draw shifts the channel balance and
 * lowers saturation into a new mutable bitmap. Then a native pass, controlled by intensity, runs
 * over that bitmap's pixels, and its result is written back into the same bitmap.
 */
package image.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import net.alhazmy13.imagefilter.NativeFilterFunc;

public class LomoFilter {

    static { System.loadLibrary("ImageFilter"); }
    public static Bitmap applyLomo(Bitmap source, double intensity) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap enhancedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(enhancedBitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        ColorMatrix lomoMatrix = new ColorMatrix();
        lomoMatrix.reset();
        // The float literal widens to about 0.748, so red and blue are scaled by about 0.948 and
        // green by about 1.148, with alpha kept at 1.
        double scale = 0.7480315f;
        float brightness = (float) (0.2 + scale);
        lomoMatrix.setScale(brightness, (float) (scale + 0.4), brightness, 1);

        // 群饱和矩阵
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.reset();
        saturationMatrix.setSaturation(0.85f);

        ColorMatrix filterMatrix = new ColorMatrix();
        filterMatrix.reset();
        // postConcat applies each matrix after what is already there, so the channel scaling comes
        // first and the 0.85 saturation second.
        filterMatrix.postConcat(lomoMatrix);
        filterMatrix.postConcat(saturationMatrix);

        paint.setColorFilter(new ColorMatrixColorFilter(filterMatrix));
        canvas.drawBitmap(source, 0, 0, paint);

        int pixels[] = new int[width * height];
        enhancedBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // The native lomoAddBlckRound pass reads the already color-filtered pixels, so it must
        // follow the draw. setPixels then succeeds because createBitmap(width, height, config)
        // returns a mutable bitmap.
        int[]newPixel= NativeFilterFunc.lomoAddBlckRound(pixels, width,height,intensity);

        enhancedBitmap.setPixels(newPixel,0,width,0,0,width,height);
        return enhancedBitmap;
    }


}
