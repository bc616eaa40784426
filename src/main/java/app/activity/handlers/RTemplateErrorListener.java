package app.activity.handlers;

import quarorio.thankyougreetingcards.activities.RTemplateActivity;

/**
 * On a network error this logs it and stops the refresh spinner; the current template list stays
 * as it is.
 */
public class RTemplateErrorListener implements d.a.b.p.a {

    public final RTemplateActivity activity;

    public RTemplateErrorListener(RTemplateActivity rTemplateActivity) {
        this.activity = rTemplateActivity;
    }

    @Override
    public void a(d.a.b.t error) {
        error.printStackTrace();
        this.activity.swipeRefresh.setRefreshing(false);
    }

}
