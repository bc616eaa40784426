/*
 * Saves a card bitmap as a PNG in the app cache, then offers it to other apps through the share
 * chooser. onPreExecute shows the gallery screen's progress dialog. doInBackground writes
 * images/card.png off the UI thread. onPostExecute dismisses the dialog, builds a FileProvider
 * content URI and starts the chooser. A failed write cancels the task, so onCancelled only
 * dismisses the dialog. Each run writes the same file name, replacing the previous card.
 */
package app.activity.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import quarorio.thankyougreetingcards.R;
import quarorio.thankyougreetingcards.activities.GalleryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GalleryShareTask extends AsyncTask<Void, Void, Void> {

    public final GalleryActivity activity;

    public final Bitmap bitmap;

    public GalleryShareTask(GalleryActivity galleryActivity, Bitmap bitmap) {
        this.activity = galleryActivity;
        this.bitmap = bitmap;
    }

    @Override 
    public void onPreExecute() {
        super.onPreExecute();
        // Either ending, onPostExecute or onCancelled, dismisses this dialog.
        this.activity.progressDialog.show();
    }

    @Override 
    public Void doInBackground(Void... params) {
        try {
            if (this.bitmap != null) {
                File file = new File(this.activity.activity.getCacheDir(), "images");
                // The result is ignored. If the folder is still missing, opening the stream throws
                // FileNotFoundException, an IOException caught below.
                file.mkdirs();
                FileOutputStream fileOutputStream = new FileOutputStream(file + "/card.png");
                // PNG is lossless, so the quality value of 100 does not change the output.
                this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                // If compress or close throws, the stream is never closed.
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
        // The authority must match a FileProvider declared for the app with a path covering
        // cache/images, or this call throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this.activity.activity, "quarorio.thankyougreetingcards.fileprovider", newFile);
        if (uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Grants the receiving app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider derives the type from the extension, so card.png is typed image/png.
            intent.setDataAndType(uri, this.activity.activity.getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.activity.getResources().getString(R.string.app_name));
            // The body is the app name, a blank line, then the created-by string followed by the
            // store address.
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
