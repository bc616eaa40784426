package core.ui.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import quarorio.thankyougreetingcards.R;

/**
 * The settings list of the main screen, by position: 0 shares the app, 1 opens its store page to
 * rate it, 2 opens the store's list of the maker's other apps.
 */
public class SettingsDialogListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public SettingsDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Built for every position, though only 0 and 1 use it; any position other than 0, 1 or 2
        // does nothing.
        String storePage = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        if (i == 0) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            // The link is appended straight after the created_by text, with no space added here.
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.created_by) + storePage);
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
        } else if (i == 1) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)));
        } else if (i == 2) {
            // the maker's name is the first part of the package name
            String maker = activity.getPackageName().split("\\.")[0];
            // For a package name x.y.z the developer id used is x.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + maker)));
        }
    }
}
