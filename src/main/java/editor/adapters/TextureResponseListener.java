package editor.adapters;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import lib.shared.app.utils.AppUtils;

/**
 * Replaces the texture list with the "url" fields from the response and caches them under
 * "textureList".
 */
public class TextureResponseListener implements Response.Listener<String> {

    public final TextureAdapter adapter;

    @Override
    public void onResponse(String response) {
        try {
            Log.d("TAG", response);
            JSONArray array = new JSONObject(response).getJSONArray("data");
            // If parsing fails after the clear, the list is left partly filled and is not saved.
            adapter.textures.clear();
            for(int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                adapter.textures.add(AppUtils.getJsonString(o, "url"));
            }
            adapter.notifyDataSetChanged();
            AppUtils.saveList(adapter.activity, "textureList", adapter.textures);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TextureResponseListener(TextureAdapter adapter) {
        this.adapter = adapter;
    }
}
