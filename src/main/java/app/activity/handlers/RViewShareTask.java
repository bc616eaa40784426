/*
 * Writes the shown card bitmap to images/card.png in the cache and opens the share chooser for it.
 * The ready-made view screen's progress dialog is shown before the write and dismissed afterwards.
 * The write runs off the UI thread, and the share intent is built back on it. If writing throws,
 * the task cancels, and onCancelled dismisses the dialog without sharing. Every share overwrites
 * the same cached file.
 */
package app.activity.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import quarorio.thankyougreetingcards.R;
import quarorio.thankyougreetingcards.activities.RViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RViewShareTask extends AsyncTask<Void, Void, Void> {
    public final RViewActivity activity;
    public final Bitmap bitmap;

    public RViewShareTask(RViewActivity rViewActivity, Bitmap bitmap) {
        this.activity = rViewActivity;
        this.bitmap = bitmap;
    }

    @Override 
    public void onPreExecute() {
        super.onPreExecute();
        // Dismissed again by onPostExecute or onCancelled, whichever ends the task.
        this.activity.progressDialog.show();
    }

    @Override 
    public Void doInBackground(Void... params) {
        try {
            if (this.bitmap != null) {
                File file = new File(this.activity.activity.getCacheDir(), "images");
                // If the folder cannot be made, the FileOutputStream constructor throws
                // FileNotFoundException, which the IOException catch handles.
                file.mkdirs();
                FileOutputStream fileOutputStream = new FileOutputStream(file + "/card.png");
                // PNG compression is lossless, so the quality of 100 has no effect.
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                // Compress or close failures leave the stream open.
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
        File file = new File(this.activity.activity.getCacheDir(), "images");
        File newFile = new File(file, "card.png");
        // Throws IllegalArgumentException unless this authority names a declared FileProvider
        // whose paths include cache/images.
        Uri uri = FileProvider.getUriForFile(this.activity.activity, "quarorio.thankyougreetingcards.fileprovider", newFile);
        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Lets the chosen app read the shared URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // For a FileProvider URI the type comes from the file extension, giving image/png
            // here.
            intent.setDataAndType(uri, this.activity.activity.getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.activity.getResources().getString(R.string.app_name));
            // The message text is the app name, a blank line, then the created-by string joined to
            // the store address.
            intent.putExtra(Intent.EXTRA_TEXT, this.activity.activity.getResources().getString(R.string.app_name) + "\n\n" + this.activity.activity.getResources().getString(R.string.created_by) + "https://play.google.com/store/apps/details?id=com.example.app");
            this.activity.activity.startActivity(Intent.createChooser(intent, this.activity.activity.getResources().getString(R.string.share_invitation)));
        }
        super.onPostExecute(result);
    }

    @Override
    public void onCancelled(Void result) {
        super.onCancelled(result);
        this.activity.progressDialog.dismiss();
    }
}
