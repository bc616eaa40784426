/*
 * Parses the ready-made template response, a JSON object whose "data" array holds objects with a
 * "url" field. It replaces the activity's template list with those URLs in response order, hands
 * the list to the adapter and saves it under "rtemplateList". Any parse error is printed and
 * ignored.
 */
package app.activity.handlers;

import android.util.Log;

import com.android.volley.Response;

import lib.shared.app.utils.AppUtils;
import quarorio.thankyougreetingcards.activities.RTemplateActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RTemplateResponseListener implements Response.Listener<String> {

    public final RTemplateActivity activity;

    public RTemplateResponseListener(RTemplateActivity rTemplateActivity) {
        this.activity = rTemplateActivity;
    }

    @Override
    public void onResponse(String response) {
        // Stopped before parsing, so the spinner stops even when the body cannot be parsed.
        this.activity.swipeRefresh.setRefreshing(false);
        try {
            Log.d("TAG", response);
            JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
            // Parsed whole before the list is replaced, so a parse error leaves the list, the
            // adapter and the saved copy as they were.
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                urls.add(AppUtils.getJsonString(jsonArray.getJSONObject(i), "url"));
            }
            // Clearing and refilling keeps the same list instance that the activity and adapter
            // hold.
            this.activity.templates.clear();
            this.activity.templates.addAll(urls);
            this.activity.adapter.setTemplates(this.activity.templates);
            // A separate key from "templateList", so the two template screens keep separate saved
            // lists.
            AppUtils.saveList(this.activity.activity, "rtemplateList", this.activity.templates);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
