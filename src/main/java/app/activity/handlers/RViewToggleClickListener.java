/*
 * Click handler on the ready-made view that hides the effects list when it is visible; a click
 * while it is hidden does nothing.
 */
package app.activity.handlers;

import android.view.View;

import quarorio.thankyougreetingcards.activities.RViewActivity;

public class RViewToggleClickListener implements View.OnClickListener {

    public final RViewActivity activity;

    public RViewToggleClickListener(RViewActivity rViewActivity) {
        this.activity = rViewActivity;
    }

    @Override 
    public void onClick(View view) {
        // Only hides, never shows, so this listener closes the list but cannot reopen it.
        if (this.activity.effectsList.getVisibility() == View.VISIBLE) {
            this.activity.effectsList.setVisibility(View.GONE);
        }
    }

}
