// Stand-in for the sticker view library: the base sticker (its placement matrix and flips).
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/** A sticker: content of a given size, drawn through its placement matrix. */
public abstract class Sticker {
    /** Placement of the sticker's content (0,0 .. width,height) on the view. */
    public Matrix matrix = new Matrix();
    /** Flipped horizontally (about its centre). */
    public boolean isFlippedHorizontally;
    /** Flipped vertically (about its centre). */
    public boolean isFlippedVertically;

    /** Content width in sticker coordinates. */
    public abstract int getWidth();

    /** Content height in sticker coordinates. */
    public abstract int getHeight();

    /** Draws the content at (0,0) in sticker coordinates, without placement. */
    public abstract void draw(Canvas canvas);

    /** Replaces the sticker's drawable; a sticker without one ignores it. */
    public Sticker setDrawable(Drawable drawable) {
        return this;
    }

    /** Draws the sticker through matrix, with the flips applied about its centre. */
    public void drawPlaced(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(isFlippedHorizontally ? -1 : 1, isFlippedVertically ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
        draw(canvas);
        canvas.restore();
    }

    /** The four corners of the sticker on the view (x0,y0, .. x3,y3, clockwise). */
    public float[] corners() {
        float w = getWidth(), ht = getHeight();
        float[] pts = {0, 0, w, 0, w, ht, 0, ht};
        matrix.mapPoints(pts);
        return pts;
    }

    /** Tells whether the view point (x, y) falls on the sticker, through the inverse of matrix. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Flips are about the centre, so the content rectangle is the same either way.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
