/*
 * Logs a failed sticker list request and changes nothing else, so the cached stickers stay on
 * screen.
 */
package editor.adapters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class StickerErrorListener implements Response.ErrorListener {

    public StickerErrorListener(StickerAdapter adapter) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
