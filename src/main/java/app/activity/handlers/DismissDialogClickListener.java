/*
 * Dialog button handler that closes its dialog, whatever button index it receives.
 */
package app.activity.handlers;

import android.content.DialogInterface;

import quarorio.thankyougreetingcards.activities.ViewActivity;

public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public DismissDialogClickListener(ViewActivity viewActivity) {
    }

    @Override 
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog closes with no further action taken on the view screen.
        dialogInterface.dismiss();
    }
}
