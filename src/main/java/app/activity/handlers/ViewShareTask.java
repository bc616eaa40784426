/*
 * Saves the viewed card bitmap as images/card.png in the app cache and opens the share chooser for
 * it. It uses the activity's context field throughout. The progress dialog is shown first, then
 * the write runs off the UI thread, and the chooser starts back on it. A failed write cancels the
 * task, and onCancelled closes the dialog without sharing. Each share reuses the same file name.
 */
package app.activity.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import quarorio.thankyougreetingcards.R;
import quarorio.thankyougreetingcards.activities.ViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewShareTask extends AsyncTask<Void, Void, Void> {

    public final ViewActivity activity;

    public final Bitmap bitmap;

    public ViewShareTask(ViewActivity viewActivity, Bitmap bitmap) {
        this.activity = viewActivity;
        this.bitmap = bitmap;
    }

    @Override 
    public void onPreExecute() {
        super.onPreExecute();
        // Either onPostExecute or onCancelled dismisses this dialog when the task ends.
        this.activity.progressDialog.show();
    }

    @Override 
    public Void doInBackground(Void... params) {
        try {
            if (this.bitmap != null) {
                File file = new File(this.activity.context.getCacheDir(), "images");
                // mkdirs is not checked. If the folder is absent, the stream constructor throws
                // FileNotFoundException, caught as an IOException.
                file.mkdirs();
                FileOutputStream fileOutputStream = new FileOutputStream(file + "/card.png");
                // PNG is lossless, so the quality argument of 100 does not affect the result.
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                // An exception before close leaves the stream open.
                fileOutputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is shared when the card could not be written: onCancelled runs instead.
            cancel(false);
        }
        return null;
    }

    @Override 
    public void onPostExecute(Void result) {
        this.activity.progressDialog.dismiss();
        File file = new File(this.activity.context.getCacheDir(), "images");
        File newFile = new File(file, "card.png");
        // The authority must match a declared FileProvider whose paths cover cache/images, else
        // IllegalArgumentException is thrown.
        Uri uri = FileProvider.getUriForFile(this.activity.context, "quarorio.thankyougreetingcards.fileprovider", newFile);
        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Gives the receiver read permission on the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider reports the type from the file extension, so this is image/png.
            intent.setDataAndType(uri, this.activity.context.getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.context.getResources().getString(R.string.app_name));
            // The text is the app name, a blank line, then the created-by string followed by the
            // store address.
            intent.putExtra(Intent.EXTRA_TEXT, this.activity.context.getResources().getString(R.string.app_name) + "\n\n" + this.activity.context.getResources().getString(R.string.created_by) + "https://play.google.com/store/apps/details?id=com.example.app");
            this.activity.context.startActivity(Intent.createChooser(intent, this.activity.context.getResources().getString(R.string.share_invitation)));
        }
        super.onPostExecute(result);
    }

    @Override
    public void onCancelled(Void result) {
        super.onCancelled(result);
        this.activity.progressDialog.dismiss();
    }

}
