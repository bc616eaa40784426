/*
 * Volley error callback for the template request: prints the error and stops the refresh spinner,
 * leaving the list as it was.
 */
package app.activity.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import quarorio.thankyougreetingcards.activities.TemplateActivity;

public class TemplateErrorListener implements Response.ErrorListener {

    public final TemplateActivity activity;

    public TemplateErrorListener(TemplateActivity templateActivity) {
        this.activity = templateActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Otherwise the pull-to-refresh indicator would keep spinning after the failure.
        this.activity.swipeRefresh.setRefreshing(false);
    }

}
