package app.activity.handlers;

import quarorio.thankyougreetingcards.activities.TemplateActivity;

/**
 * On a network error this logs it and stops the refresh spinner, leaving the existing templates in
 * place.
 */
public class TemplateErrorListener implements d.a.b.p.a {

    public final TemplateActivity activity;

    public TemplateErrorListener(TemplateActivity templateActivity) {
        this.activity = templateActivity;
    }

    @Override
    public void a(d.a.b.t error) {
        error.printStackTrace();
        this.activity.swipeRefresh.setRefreshing(false);
    }

}
