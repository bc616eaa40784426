// Stand-in for the sticker view library: the view that holds, draws and selects stickers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import d.e.a.a.h_2;

import java.util.ArrayList;
import java.util.List;

/** A frame whose children (the frame image) draw under the stickers; a tap selects a sticker. */
public class StickerView extends FrameLayout {

    /** Told when a tap lands on a sticker. */
    public static interface a {
        /** A sticker was tapped. */
        void a(h_2 sticker);
    }

    /** The selected sticker, null for none. */
    public h_2 y;
    /** All stickers, in drawing order (last on top). */
    public List<h_2> e = new ArrayList<>();
    /** Locked: taps select nothing. */
    public boolean z;
    /** Constrained: placed stickers keep their centre inside the view (centring always does). */
    public boolean A;
    /** The tap listener. */
    public a B;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.GRAY);
    }

    /**
     * Adds a sticker in the middle of the view, scaled down to fit when bigger than it (at 0,0
     * while the view has no size yet), and selects it.
     */
    public void a(h_2 sticker) {
        int w = getWidth(), h = getHeight();
        sticker.g.reset();
        if (w > 0 && h > 0) {
            float sw = sticker.getWidth(), sh = sticker.getHeight();
            float scale = 1f;
            if (sw > 0 && sh > 0) scale = Math.min(1f, Math.min(w / sw, h / sh));
            sticker.g.postScale(scale, scale);
            sticker.g.postTranslate((w - sw * scale) / 2f, (h - sh * scale) / 2f);
        }
        e.add(sticker);
        y = sticker;
        invalidate();
    }

    /** The selected sticker, or null. */
    public h_2 getCurrentSticker() {
        return y;
    }

    public int getStickerCount() {
        return e.size();
    }

    public List<h_2> getStickersList() {
        return e;
    }

    /** Draws the children, then every sticker, then a border around the selected one. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (h_2 sticker : e) sticker.drawPlaced(canvas);
        if (y != null && e.contains(y)) {
            float[] c = y.corners();
            Path border = new Path();
            border.moveTo(c[0], c[1]);
            for (int i = 2; i < 8; i += 2) border.lineTo(c[i], c[i + 1]);
            border.close();
            canvas.drawPath(border, borderPaint);
        }
    }

    /** A press and release at about the same point selects the topmost sticker under it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (z) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > slop) return true;
                h_2 hit = null;
                for (int i = e.size() - 1; i >= 0 && hit == null; i--)
                    if (e.get(i).contains(event.getX(), event.getY())) hit = e.get(i);
                y = hit;
                invalidate();
                if (hit != null && B != null) B.a(hit);
                return true;
            default:
                return true;
        }
    }
}
