/*
 * Stand-in for the native image-filter library (libImageFilter, the JNI side of
 * net.alhazmy13.imagefilter.NativeFilterFunc), written from this project's callers (ImageFilters,
 * LomoFilter). Pixels are Android ARGB ints (0xAARRGGBB), row-major. Every function returns a new
 * int[width * height] and keeps each pixel's alpha. Plain C99, libc only (no libm).
 */
#include <jni.h>
#include <stdlib.h>

#define ALPHA(p) (((unsigned) (p) >> 24) & 255)
#define RED(p) (((p) >> 16) & 255)
#define GREEN(p) (((p) >> 8) & 255)
#define BLUE(p) ((p) & 255)

/** Clamps a channel value to 0..255. */
static int clamp(int v) {
    return v < 0 ? 0 : v > 255 ? 255 : v;
}

/** Packs alpha and clamped red, green, blue into an ARGB int. */
static jint argb(int a, int r, int g, int b) {
    return (jint) (((unsigned) a << 24) | ((unsigned) clamp(r) << 16) | ((unsigned) clamp(g) << 8) | (unsigned) clamp(b));
}

/** Luminance 0..255 (Rec. 601 weights). */
static int lum(jint p) {
    return (299 * RED(p) + 587 * GREEN(p) + 114 * BLUE(p)) / 1000;
}

/** One box-blur pass along (dx, dy): each pixel's RGB becomes the rounded mean of the in-bounds pixels within r steps. */
static void box_pass(const jint *in, jint *out, int w, int h, int r, int dx, int dy) {
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int sr = 0, sg = 0, sb = 0, n = 0;
            for (int k = -r; k <= r; k++) {
                int xx = x + k * dx, yy = y + k * dy;
                if (xx < 0 || yy < 0 || xx >= w || yy >= h) continue;
                jint q = in[yy * w + xx];
                sr += RED(q); sg += GREEN(q); sb += BLUE(q); n++;
            }
            out[y * w + x] = argb(ALPHA(in[y * w + x]), (sr + n / 2) / n, (sg + n / 2) / n, (sb + n / 2) / n);
        }
    }
}

/** Separable (2r+1)x(2r+1) box blur of RGB into out; alpha is kept. */
static void box_blur(const jint *in, jint *out, int w, int h, int r) {
    jint *tmp = malloc(sizeof(jint) * ((size_t) w * h + 1));
    box_pass(in, tmp, w, h, r, 1, 0);
    box_pass(tmp, out, w, h, r, 0, 1);
    free(tmp);
}

/** Emboss: each channel is the difference with the upper-left neighbour plus 128 (edge pixels compare with themselves). */
static void relief(const jint *in, jint *out, int w, int h, double unused) {
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            jint p = in[y * w + x];
            jint q = (x > 0 && y > 0) ? in[(y - 1) * w + x - 1] : p;
            out[y * w + x] = argb(ALPHA(p), RED(p) - RED(q) + 128, GREEN(p) - GREEN(q) + 128, BLUE(p) - BLUE(q) + 128);
        }
    }
}

/** Black-and-white threshold: luminance >= 128 becomes white, else black. */
static void block(const jint *in, jint *out, int w, int h, double unused) {
    for (int i = 0; i < w * h; i++) {
        int v = lum(in[i]) >= 128 ? 255 : 0;
        out[i] = argb(ALPHA(in[i]), v, v, v);
    }
}

/** TV look: red is taken from the left neighbour and blue from the right one, and every odd row is halved. */
static void tv(const jint *in, jint *out, int w, int h, double unused) {
    for (int y = 0; y < h; y++) {
        const jint *row = in + y * w;
        for (int x = 0; x < w; x++) {
            int r = RED(row[x > 0 ? x - 1 : 0]), g = GREEN(row[x]), b = BLUE(row[x < w - 1 ? x + 1 : x]);
            if (y & 1) { r /= 2; g /= 2; b /= 2; } // scan line
            out[y * w + x] = argb(ALPHA(row[x]), r, g, b);
        }
    }
}

/** Pencil sketch: grey, inverted, 5x5 box-blurred, then colour-dodged over the grey (flat areas go white). */
static void sketch(const jint *in, jint *out, int w, int h, double unused) {
    int n = w * h;
    jint *inv = malloc(sizeof(jint) * ((size_t) n + 1));
    for (int i = 0; i < n; i++) {
        int v = 255 - lum(in[i]);
        inv[i] = argb(0, v, v, v);
    }
    box_blur(inv, out, w, h, 2);
    for (int i = 0; i < n; i++) {
        int g = lum(in[i]), b = BLUE(out[i]);
        int v = b >= 255 ? 255 : g * 255 / (255 - b); // colour dodge
        out[i] = argb(ALPHA(in[i]), v, v, v);
    }
    free(inv);
}

/** 3x3 sharpen kernel (centre 5, the four direct neighbours -1; borders repeat the edge pixel). */
static void sharpen(const jint *in, jint *out, int w, int h, double unused) {
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            jint p = in[y * w + x];
            jint u = in[(y > 0 ? y - 1 : y) * w + x], d = in[(y < h - 1 ? y + 1 : y) * w + x];
            jint l = in[y * w + (x > 0 ? x - 1 : x)], r = in[y * w + (x < w - 1 ? x + 1 : x)];
            out[y * w + x] = argb(ALPHA(p),
                    5 * RED(p) - RED(u) - RED(d) - RED(l) - RED(r),
                    5 * GREEN(p) - GREEN(u) - GREEN(d) - GREEN(l) - GREEN(r),
                    5 * BLUE(p) - BLUE(u) - BLUE(d) - BLUE(l) - BLUE(r));
        }
    }
}

/** Local contrast boost: each channel becomes 2 * pixel - mean of its 9x9 neighbourhood. */
static void hdr(const jint *in, jint *out, int w, int h, double unused) {
    box_blur(in, out, w, h, 4);
    for (int i = 0; i < w * h; i++) {
        jint p = in[i], b = out[i];
        out[i] = argb(ALPHA(p), 2 * RED(p) - RED(b), 2 * GREEN(p) - GREEN(b), 2 * BLUE(p) - BLUE(b));
    }
}

/** Gotham: half desaturated, contrast 1.3 around 128, then a cool tint (red -10, blue +20). */
static void gotham(const jint *in, jint *out, int w, int h, double unused) {
    for (int i = 0; i < w * h; i++) {
        jint p = in[i];
        int l = lum(p), c[3] = { RED(p), GREEN(p), BLUE(p) };
        for (int k = 0; k < 3; k++) {
            c[k] = (c[k] + l) / 2; // halfway to grey
            c[k] = clamp((c[k] - 128) * 13 / 10 + 128); // tone curve
        }
        out[i] = argb(ALPHA(p), c[0] - 10, c[1], c[2] + 20);
    }
}

/**
 * Vignette: pixels within `radius` of the centre keep their colour; beyond it RGB is scaled by
 * (D2 - d2) / (D2 - radius2), d2 the squared distance and D2 the squared centre-to-corner distance,
 * so the four corners become black.
 */
static void lomo(const jint *in, jint *out, int w, int h, double radius) {
    double cx = (w - 1) / 2.0, cy = (h - 1) / 2.0;
    double r2 = radius > 0 ? radius * radius : 0, max2 = cx * cx + cy * cy;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            jint p = in[y * w + x];
            double d2 = (x - cx) * (x - cx) + (y - cy) * (y - cy);
            if (d2 <= r2 || r2 >= max2) { out[y * w + x] = p; continue; }
            double f = (max2 - d2) / (max2 - r2);
            out[y * w + x] = argb(ALPHA(p), (int) (RED(p) * f + 0.5), (int) (GREEN(p) * f + 0.5), (int) (BLUE(p) * f + 0.5));
        }
    }
}

typedef void (*filter_fn)(const jint *in, jint *out, int w, int h, double arg);

/** Copies the Java pixels in, runs the filter and returns its output as a new int[w * h] (NULL with a pending exception on error). */
static jintArray run(JNIEnv *env, jintArray pixels, jint w, jint h, filter_fn f, double arg) {
    jsize n = (w > 0 && h > 0) ? w * h : 0;
    jint *in = malloc(sizeof(jint) * ((size_t) n + 1)), *out = malloc(sizeof(jint) * ((size_t) n + 1));
    jintArray result = NULL;
    (*env)->GetIntArrayRegion(env, pixels, 0, n, in); // throws if the array is shorter than w * h
    if (!(*env)->ExceptionCheck(env)) {
        if (n > 0) f(in, out, w, h, arg);
        result = (*env)->NewIntArray(env, n);
        if (result != NULL) (*env)->SetIntArrayRegion(env, result, 0, n, out);
    }
    free(in);
    free(out);
    return result;
}

#define FILTER(name, fn) \
    JNIEXPORT jintArray JNICALL Java_net_alhazmy13_imagefilter_NativeFilterFunc_##name( \
            JNIEnv *env, jclass cls, jintArray pixels, jint w, jint h) { \
        return run(env, pixels, w, h, fn, 0); \
    }

FILTER(reliefFilter, relief)
FILTER(blockFilter, block)
FILTER(tvFilter, tv)
FILTER(sketchFilter, sketch)
FILTER(sharpenFilter, sharpen)
FILTER(hdrFilter, hdr)
FILTER(gothamFilter, gotham)

/** Vignette around the centre beyond radius `intensity` (see lomo). */
JNIEXPORT jintArray JNICALL Java_net_alhazmy13_imagefilter_NativeFilterFunc_lomoAddBlckRound(
        JNIEnv *env, jclass cls, jintArray pixels, jint w, jint h, jdouble intensity) {
    return run(env, pixels, w, h, lomo, intensity);
}
