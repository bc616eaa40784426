// Stand-in for the sticker view library: the text sticker.
package d.e.a.a;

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
public class k extends h_2 {
    /** The text. */
    public String q = "";
    /** The paint the text is drawn with. */
    public TextPaint m = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Alignment of the lines. */
    public Layout.Alignment p = Layout.Alignment.ALIGN_CENTER;
    /** Font asset path, null for the default font. */
    public String u;
    /** Colour resource id of the text. */
    public int v = android.R.color.black;
    /** Texture bitmap, null when the text has a plain colour. */
    public Bitmap w;
    private final Context context;
    private StaticLayout layout;

    public k(Context context) {
        this.context = context;
        m.setColor(Color.BLACK);
    }

    /** Sets the colour resource and the paint colour, and drops any texture. */
    public k q(int colorRes) {
        v = colorRes;
        w = null;
        m.setShader(null);
        m.setColor(context.getResources().getColor(colorRes, context.getTheme()));
        return this;
    }

    /** Sets the texture, drawn as a repeating shader. */
    public k p(Bitmap texture) {
        w = texture;
        m.setShader(texture == null ? null
                : new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return this;
    }

    /** Sets the font path and, when it is not empty, the typeface from the app's assets. */
    public k r(String fontPath) {
        u = fontPath;
        if (!TextUtils.isEmpty(fontPath))
            m.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        return this;
    }

    /** Sets the text size in pixels. */
    public k o(float size) {
        m.setTextSize(size);
        return this;
    }

    /** Lays the text out; the sticker takes the layout's size. */
    public k n() {
        String text = q == null ? "" : q;
        // Widest line decides the width, so lines only break where the text does.
        int width = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(text, m)));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), m, width)
                .setAlignment(p).setIncludePad(true).build();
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
