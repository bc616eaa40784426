// Stand-in for the sticker view library: the drawable sticker.
package d.e.a.a;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker showing a drawable at its intrinsic size; a null drawable draws nothing (size 0). */
public class c_2 extends h_2 {
    /** The drawable shown, may be null. */
    public Drawable j;

    public c_2(Drawable drawable) {
        j = drawable;
    }

    /** Replaces the drawable; the placement is kept. */
    @Override
    public h_2 k(Drawable drawable) {
        j = drawable;
        return this;
    }

    @Override
    public int getWidth() {
        return j == null ? 0 : Math.max(0, j.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return j == null ? 0 : Math.max(0, j.getIntrinsicHeight());
    }

    /** Draws the drawable over its intrinsic bounds. */
    @Override
    public void draw(Canvas canvas) {
        if (j == null) return;
        j.setBounds(0, 0, getWidth(), getHeight());
        j.draw(canvas);
    }
}
