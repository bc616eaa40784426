/*
 * Turns the server's sticker response into the adapter's list. The response is a JSON object whose
 * "data" array holds objects with a "url" field. The list is then redrawn and saved under
 * "stickerList" for the next StickerAdapter to start from.
 */
package editor.adapters;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lib.shared.app.utils.AppUtils;

public class StickerResponseListener implements Response.Listener<String> {

    public final StickerAdapter adapter;

    @Override
    public void onResponse(String response) {
        try {
            Log.d("TAG", response);
            JSONArray array = new JSONObject(response).getJSONArray("data");
            // Parsed whole before the list is replaced, so a parse error leaves it as it was.
            List<String> urls = new ArrayList<>();
            for(int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                urls.add(AppUtils.getJsonString(o, "url"));
            }
            // Clearing and refilling keeps the same list object the adapter already reads from.
            adapter.stickers.clear();
            adapter.stickers.addAll(urls);
            adapter.notifyDataSetChanged();
            // Saved only after the update succeeds, so the cache matches what is shown.
            AppUtils.saveList(adapter.activity, "stickerList", adapter.stickers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StickerResponseListener(StickerAdapter adapter) {
        this.adapter = adapter;
    }
}
