// Stand-in for the uCrop library: the crop screen, which crops without showing anything.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the source image, centre-crops it to the aspect ratio, scales it down to the max size,
 * writes it as PNG to the destination and returns the destination; on failure it cancels.
 */
public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri source = in.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap image;
            try (InputStream stream = open(source)) {
                image = BitmapFactory.decodeStream(stream);
            }
            if (image == null) throw new IOException("Cannot decode " + source);
            Bitmap result = crop(image, in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    in.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    in.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), in.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            try (OutputStream stream = create(destination)) {
                // This stub always writes PNG at quality 100, unlike uCrop itself, which defaults
                // to JPEG at quality 90.
                if (!result.compress(Bitmap.CompressFormat.PNG, 100, stream))
                    throw new IOException("Cannot write " + destination);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (IOException | RuntimeException e) {
            // Any failure here returns RESULT_CANCELED with no error extra, unlike uCrop itself,
            // which returns UCrop.RESULT_ERROR with the throwable.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The largest centred part of image with ratio x:y, scaled down (never up) to maxW x maxH. */
    static Bitmap crop(Bitmap image, float x, float y, int maxW, int maxH) {
        int w = image.getWidth(), h = image.getHeight();
        int cropW = w, cropH = h;
        if (x > 0 && y > 0) {
            if (w * y > h * x) cropW = Math.max(1, Math.round(h * x / y)); // too wide: trim the sides
            else cropH = Math.max(1, Math.round(w * y / x)); // too tall: trim top and bottom
        }
        float scale = 1f;
        if (maxW > 0 && maxH > 0) scale = Math.min(1f, Math.min(maxW / (float) cropW, maxH / (float) cropH));
        int outW = Math.max(1, Math.round(cropW * scale)), outH = Math.max(1, Math.round(cropH * scale));
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        int left = (w - cropW) / 2, top = (h - cropH) / 2;
        new Canvas(out).drawBitmap(image, new Rect(left, top, left + cropW, top + cropH),
                new Rect(0, 0, outW, outH), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Opens a file: Uri through its path, anything else through the content resolver. */
    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        InputStream stream = getContentResolver().openInputStream(uri);
        if (stream == null) throw new IOException("Cannot open " + uri);
        return stream;
    }

    /** Creates a file: Uri's file (and its folder), or opens the Uri through the content resolver. */
    private OutputStream create(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            File folder = file.getParentFile();
            if (folder != null) folder.mkdirs();
            return new FileOutputStream(file);
        }
        OutputStream stream = getContentResolver().openOutputStream(uri);
        if (stream == null) throw new IOException("Cannot open " + uri);
        return stream;
    }
}
