/*
 * Click handler on the view screen that hides the effects list when it is visible; a click while
 * it is hidden does nothing.
 */
package app.activity.handlers;

import android.view.View;

import quarorio.thankyougreetingcards.activities.ViewActivity;

public class ViewToggleClickListener implements View.OnClickListener {

    public final ViewActivity activity;

    public ViewToggleClickListener(ViewActivity viewActivity) {
        this.activity = viewActivity;
    }

    @Override 
    public void onClick(View view) {
        // Only hides, never shows, so this listener can close the list but not reopen it.
        if (this.activity.effectsList.getVisibility() == View.VISIBLE) {
            this.activity.effectsList.setVisibility(View.GONE);
        }
    }

}
