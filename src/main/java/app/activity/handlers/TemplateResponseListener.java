package app.activity.handlers;

import android.util.Log;

import com.android.volley.Response;

import lib.shared.app.utils.AppUtils;
import quarorio.thankyougreetingcards.activities.TemplateActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills the template list from the "data" array's "url" values and saves it under "templateList".
 */
public class TemplateResponseListener implements Response.Listener<String> {

    public final TemplateActivity activity;

    public TemplateResponseListener(TemplateActivity templateActivity) {
        this.activity = templateActivity;
    }

    @Override
    public void onResponse(String response) {
        String responseStr = (String) response;
        // The spinner stops first, so it ends even when parsing throws.
        this.activity.swipeRefresh.setRefreshing(false);
        try {
            Log.d("TAG", responseStr);
            JSONArray jsonArray = new JSONObject(responseStr).getJSONArray("data");
            // A parse error after the clear leaves a partial list, and the adapter and saved copy
            // stay unchanged.
            this.activity.templates.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                this.activity.templates.add(AppUtils.getJsonString(jsonArray.getJSONObject(i), "url"));
            }
            this.activity.adapter.setTemplates(this.activity.templates);
            AppUtils.saveList(this.activity.activity, "templateList", this.activity.templates);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
