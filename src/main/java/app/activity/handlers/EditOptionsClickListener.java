/*
 * Acts on the item picked from the editor's options list. Index 0 asks for confirmation, then
 * opens the ready-made template screen and finishes the editor. Index 1 opens the template screen
 * with the pickIntent flag, expecting a result under request code 2. Any other index only closes
 * the list.
 */
package app.activity.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import quarorio.thankyougreetingcards.R;
import quarorio.thankyougreetingcards.activities.EditActivity;
import quarorio.thankyougreetingcards.activities.RTemplateActivity;
import quarorio.thankyougreetingcards.activities.TemplateActivity;

public class EditOptionsClickListener implements DialogInterface.OnClickListener {

    public final EditActivity activity;

    public EditOptionsClickListener(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissed first so the options list is closed in every branch, including unmatched
        // indices.
        dialogInterface.dismiss();
        if (i == 0) {
            // The confirmation is built on the activity's own activity field, which serves as its
            // context.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
            builder.setTitle(R.string.alert);
            builder.setMessage(R.string.are_you_sure_you_want_to_go_ready_made);
            builder.setIcon(R.drawable.ic_error_outline);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    EditOptionsClickListener.this.activity.startActivity(new Intent(EditOptionsClickListener.this.activity.activity, RTemplateActivity.class));
                    // Finishing the editor right after the start removes it from the back stack,
                    // so going back from the ready-made screen does not return to it.
                    EditOptionsClickListener.this.activity.finish();
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Choosing no leaves the editor open and unchanged.
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        } else if (i == 1) {
            Intent intent = new Intent(activity.activity, TemplateActivity.class);
            intent.putExtra("pickIntent", true);
            // The result comes back to the editor's onActivityResult under request code 2.
            activity.startActivityForResult(intent, 2);
        }
    }
}
