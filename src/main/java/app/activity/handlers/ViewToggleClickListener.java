package app.activity.handlers;

import android.view.View;

import quarorio.thankyougreetingcards.activities.ViewActivity;

/**
 * Clicking hides the effects list only when it is showing; it never makes it visible.
 */
public class ViewToggleClickListener implements View.OnClickListener {

    public final ViewActivity context;

    public ViewToggleClickListener(ViewActivity viewActivity) {
        this.context = viewActivity;
    }

    @Override 
    public void onClick(View view) {
        if (this.context.effectsList.getVisibility() == View.VISIBLE) {
            this.context.effectsList.setVisibility(View.GONE);
        }
    }

}
