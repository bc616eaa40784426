// Stand-in for the sticker view library: the text sticker.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/** A sticker showing text laid out with its paint, colour or texture, and font. */
public class TextSticker extends Sticker {
    /** The text. */
    public String text = "";
    /** The paint the text is drawn with. */
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Alignment of the lines. */
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    /** Font asset path, null for the default font. */
    public String fontPath;
    /** Colour resource id of the text. */
    public int textColorRes = android.R.color.black;
    /** Texture bitmap, null when the text has a plain colour. */
    public Bitmap texture;
    private final Context context;
    private StaticLayout layout;

    public TextSticker(Context context) {
        this.context = context;
        textPaint.setColor(Color.BLACK);
    }

    /** Sets the colour resource and the paint colour, and drops any texture. */
    public TextSticker setTextColor(int colorRes) {
        textColorRes = colorRes;
        texture = null;
        textPaint.setShader(null);
        textPaint.setColor(context.getResources().getColor(colorRes, context.getTheme()));
        return this;
    }

    /** Sets the texture, drawn as a repeating shader. */
    public TextSticker setTexture(Bitmap texture) {
        this.texture = texture;
        textPaint.setShader(texture == null ? null
                : new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return this;
    }

    /** Sets the font path and, when it is not empty, the typeface from the app's assets. */
    public TextSticker setFontPath(String fontPath) {
        this.fontPath = fontPath;
        if (!TextUtils.isEmpty(fontPath))
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        return this;
    }

    /** Sets the largest text size, in pixels; the text is laid out at that size. */
    public TextSticker setMaxTextSize(float size) {
        textPaint.setTextSize(size);
        return this;
    }

    /** Lays the text out; the sticker takes the layout's size. */
    public TextSticker resizeText() {
        String text = this.text == null ? "" : this.text;
        // Widest line decides the width, so lines only break where the text does.
        int width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, textPaint)));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width)
                .setAlignment(alignment).setIncludePad(true).build();
        return this;
    }

    @Override
    public int getWidth() {
        return layout == null ? 0 : layout.getWidth();
    }

    @Override
    public int getHeight() {
        return layout == null ? 0 : layout.getHeight();
    }

    /** Draws the laid-out text. */
    @Override
    public void draw(Canvas canvas) {
        if (layout != null) layout.draw(canvas);
    }
}
