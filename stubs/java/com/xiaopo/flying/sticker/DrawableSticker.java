// Stand-in for the sticker view library: the drawable sticker.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker showing a drawable at its intrinsic size; a null drawable draws nothing (size 0). */
public class DrawableSticker extends Sticker {
    /** The drawable shown, may be null. */
    public Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Replaces the drawable; the placement is kept. */
    @Override
    public Sticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public int getWidth() {
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicHeight());
    }

    /** Draws the drawable over its intrinsic bounds. */
    @Override
    public void draw(Canvas canvas) {
        if (drawable == null) return;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
