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

import java.util.ArrayList;
import java.util.List;

/** A frame whose children (the frame image) draw under the stickers; a tap selects a sticker. */
public class StickerView extends FrameLayout {

    /** Told when a tap lands on a sticker. */
    public static interface OnStickerOperationListener {
        /** A sticker was tapped. */
        void onStickerClicked(Sticker sticker);
    }

    /** The selected sticker, null for none. */
    public Sticker handlingSticker;
    /** All stickers, in drawing order (last on top). */
    public List<Sticker> stickers = new ArrayList<>();
    /** Locked: taps select nothing. */
    public boolean locked;
    /** Constrained: placed stickers keep their centre inside the view (centring always does). */
    public boolean constrained;
    /** The tap listener. */
    public OnStickerOperationListener onStickerOperationListener;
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
    public void addSticker(Sticker sticker) {
        int w = getWidth(), h = getHeight();
        sticker.matrix.reset();
        if (w > 0 && h > 0) {
            float sw = sticker.getWidth(), sh = sticker.getHeight();
            float scale = 1f;
            if (sw > 0 && sh > 0) scale = Math.min(1f, Math.min(w / sw, h / sh));
            sticker.matrix.postScale(scale, scale);
            sticker.matrix.postTranslate((w - sw * scale) / 2f, (h - sh * scale) / 2f);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        invalidate();
    }

    /** The selected sticker, or null. */
    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public List<Sticker> getStickersList() {
        return stickers;
    }

    /** Draws the children, then every sticker, then a border around the selected one. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) sticker.drawPlaced(canvas);
        if (handlingSticker != null && stickers.contains(handlingSticker)) {
            float[] c = handlingSticker.corners();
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
        if (locked) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > slop) return true;
                Sticker hit = null;
                for (int i = stickers.size() - 1; i >= 0 && hit == null; i--)
                    if (stickers.get(i).contains(event.getX(), event.getY())) hit = stickers.get(i);
                handlingSticker = hit;
                invalidate();
                if (hit != null && onStickerOperationListener != null) onStickerOperationListener.onStickerClicked(hit);
                return true;
            default:
                return true;
        }
    }
}
