/*
 * Volley error callback for the ready-made template request: prints the error and stops the
 * refresh spinner, leaving the current list unchanged.
 */
package app.activity.handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import quarorio.thankyougreetingcards.activities.RTemplateActivity;

public class RTemplateErrorListener implements Response.ErrorListener {

    public final RTemplateActivity activity;

    public RTemplateErrorListener(RTemplateActivity rTemplateActivity) {
        this.activity = rTemplateActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Without this, pull-to-refresh keeps spinning after a failed request.
        this.activity.swipeRefresh.setRefreshing(false);
    }

}
