/*
 * Confirm-button handler that closes the dialog and starts the view screen's delete task.
 */
package app.activity.handlers;

import android.content.DialogInterface;

import quarorio.thankyougreetingcards.activities.ViewActivity;

public class ViewConfirmClickListener implements DialogInterface.OnClickListener {

    public final ViewActivity activity;

    public ViewConfirmClickListener(ViewActivity viewActivity) {
        this.activity = viewActivity;
    }

    @Override 
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // DeleteTask is an inner class, so it is created through the activity instance.
        this.activity.new DeleteTask().execute();
    }

}
