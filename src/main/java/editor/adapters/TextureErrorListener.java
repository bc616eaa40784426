/*
 * Logs a failed texture list request and changes nothing else, so the cached textures stay on
 * screen.
 */
package editor.adapters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TextureErrorListener implements Response.ErrorListener {

    public TextureErrorListener(TextureAdapter adapter) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
