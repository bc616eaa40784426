// Stand-in for the native image-filter library's Java side: the JNI entry points that ImageFilters
// and LomoFilter call. The C side is stubs/native/ImageFilter.c; callers load it with
// System.loadLibrary("ImageFilter") (NativeLoader, LomoFilter) before calling.
package net.alhazmy13.imagefilter;

/**
 * Each function takes Android ARGB pixels (row-major, width * height) and returns a new array of the
 * same size with the effect applied; alpha is kept.
 */
public class NativeFilterFunc {

    /** Emboss: difference with the upper-left neighbour plus 128 grey, clamped. */
    public static native int[] reliefFilter(int[] pixels, int width, int height);

    /** Black-and-white threshold on luminance (>= 128 white, else black). */
    public static native int[] blockFilter(int[] pixels, int width, int height);

    /** TV look: odd rows halved, red shifted one pixel right and blue one pixel left. */
    public static native int[] tvFilter(int[] pixels, int width, int height);

    /** Pencil sketch: grey, inverted, blurred, colour-dodged (flat areas white, edges dark). */
    public static native int[] sketchFilter(int[] pixels, int width, int height);

    /** 3x3 sharpen kernel (centre 5, direct neighbours -1), clamped. */
    public static native int[] sharpenFilter(int[] pixels, int width, int height);

    /** Local contrast boost: 2 * pixel - mean of its 9x9 neighbourhood, clamped. */
    public static native int[] hdrFilter(int[] pixels, int width, int height);

    /** Gotham: half desaturated, contrast 1.3, cool tint (red -10, blue +20). */
    public static native int[] gothamFilter(int[] pixels, int width, int height);

    /** Vignette: pixels farther than intensity from the centre darken, down to black at the corners. */
    public static native int[] lomoAddBlckRound(int[] pixels, int width, int height, double intensity);
}
