/*
 * Shows one saved gallery entry, picked by the "galleryIndex" intent extra, and offers edit,
 * share, filter preview and delete actions on it. onCreate reads the index, starts loading an
 * interstitial ad, builds a non-cancellable progress HUD, wires the buttons, then runs LoadTask.
 * LoadTask reads the stored "galleryList" off the main thread, keeps the chosen entry in
 * invitation and hands its preview bytes to Glide for the image view. DeleteTask removes the same
 * index from the stored list and saves it back. Share shows the ad when one is loaded, and
 * otherwise passes the displayed bitmap to ViewShareTask.
 */
package quarorio.thankyougreetingcards.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import lib.shared.app.utils.AppUtils;

import app.activity.handlers.ViewToggleClickListener;
import app.activity.handlers.ViewAdListener;
import app.activity.handlers.ViewShareTask;
import app.activity.handlers.ViewConfirmClickListener;
import app.activity.handlers.DismissDialogClickListener;
import editor.adapters.FilterAdapter;
import app.resources.AppData;
import app.model.GalleryItem;

import quarorio.thankyougreetingcards.R;

import java.util.List;

public class ViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * -1 means no entry was passed; onCreate closes the activity when the extra is missing or
     * negative.
     */
    public int galleryIndex = -1;
    public Activity context;
    public GalleryItem invitation;
    public ImageView invitationView;
    public KProgressHUD progressDialog;
    public RecyclerView effectsList;
    public InterstitialAd interstitialAd;

    /**
     * Becomes true only when the share action shows the interstitial; the back-press path shows it
     * without setting this flag.
     */
    public boolean adShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        context = this;

        galleryIndex = getIntent().getIntExtra("galleryIndex", -1);
        // finish() only asks the activity to close, so the setup below still runs in this call.
        if (galleryIndex < 0) {
            finish();
        }

        AppUtils.setupActivity(context);

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new ViewAdListener(this));

        invitationView = (ImageView) findViewById(R.id.iv_invitation);
        effectsList = (RecyclerView) findViewById(R.id.rv_effects);

        progressDialog = new KProgressHUD(context);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel(context.getString(R.string.progress_wait));
        progressDialog.setDimAmount(0.5f);
        // Kept up until a task ends; each task dismisses it in onPostExecute or in either
        // onCancelled form.
        progressDialog.setCancellable(false);

        findViewById(R.id.iv_edit).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_effect).setOnClickListener(this);
        findViewById(R.id.iv_delete).setOnClickListener(this);

        invitationView.setOnClickListener(new ViewToggleClickListener(this));

        // Started last because onPostExecute writes into invitationView, which must already be
        // looked up.
        new ViewActivity.LoadTask().execute();
    }

    @Override
    public void onClick(View v) {
        // Every button hides the filter strip first; only the effect case shows it again.
        effectsList.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.iv_edit:
                Intent editorIntent = new Intent(context, EditActivity.class);
                editorIntent.putExtra("galleryIndex", galleryIndex);
                startActivity(editorIntent);
                // The editor gets the same index and this screen closes, so backing out of the
                // editor does not return here.
                finish();
                break;
            case R.id.iv_share:
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    adShown = true;
                    interstitialAd.show();
                } else {
                    // Shares whatever the image view currently shows, and the cast needs that
                    // drawable to be a BitmapDrawable.
                    Bitmap bitmap = ((BitmapDrawable) invitationView.getDrawable()).getBitmap();
                    new ViewShareTask(this, bitmap).execute();
                }
                break;
            case R.id.iv_effect:
                effectsList.setVisibility(View.VISIBLE);
                // The filter list gets a 70x90 copy of the entry's bitmap, scaled without
                // filtering, rather than the full image.
                FilterAdapter filterAdapter = new FilterAdapter(context, Bitmap.createScaledBitmap(invitation.getBitmap(), 70, 90, false));
                effectsList.setAdapter(filterAdapter);
                break;
            case R.id.iv_delete:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setTitle(R.string.alert);
                String msgDelete = getResources().getString(R.string.delete_confirmation);
                alertDialogBuilder.setMessage(msgDelete);
                alertDialogBuilder.setIcon(R.drawable.ic_error_outline);
                alertDialogBuilder.setPositiveButton(R.string.yes, new ViewConfirmClickListener(this));
                alertDialogBuilder.setNegativeButton(R.string.no, new DismissDialogClickListener(this));
                alertDialogBuilder.show();
                break;
        }
    }

    /**
     * Fills invitation from storage, then displays it; the HUD covers the read.
     */
    public class LoadTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                // The whole list is read and cast unchecked; an index past its end throws and
                // lands in the catch.
                List<GalleryItem> invitationList = (List<GalleryItem>) AppUtils.readObject(context, "galleryList");
                invitation = invitationList.get(galleryIndex);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure invitation stays null, and onPostExecute checks that before calling
                // Glide.
                finish();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            if (invitation == null) {
                return;
            }
            // Glide decodes previewBytes; thumbnail(0.2f) first shows a load at 20% of the size,
            // with ph_template until anything is ready.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(invitation.previewBytes);
            requestBuilder.thumbnail(0.2f);
            requestBuilder.placeholder(R.drawable.ph_template).into(invitationView);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
        }

        @Override
        public void onCancelled(String s) {
            super.onCancelled(s);
            progressDialog.dismiss();
        }
    }


    /**
     * Removes this screen's entry from the stored list and closes the activity.
     */
    public class DeleteTask extends AsyncTask<String, Void, String> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                List<GalleryItem> invitationList = (List<GalleryItem>) AppUtils.readObject(context, "galleryList");
                // remove(int) removes by position and shifts later entries down: with five
                // entries, removing index 2 makes the old index 3 become 2.
                invitationList.remove(galleryIndex);

                AppUtils.saveList(context, "galleryList", invitationList);
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing was deleted: onCancelled runs instead of the "deleted" toast.
                cancel(false);
                finish();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            (Toast.makeText(context, getString(R.string.deleted_invitation), Toast.LENGTH_SHORT)).show();
            // Runs only after the remove and save went through.
            finish();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            progressDialog.dismiss();
        }

        @Override
        public void onCancelled(String s) {
            super.onCancelled(s);
            progressDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        // A visible filter strip takes the back press, so leaving needs a second press once it is
        // hidden.
        if (effectsList.getVisibility() == View.VISIBLE) {
            effectsList.setVisibility(View.GONE);
        } else {
            // Once the counter is past 2, a loaded interstitial is shown instead of leaving
            if (AppData.clickCount > 2 && interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // The counter only grows on a normal exit and is not reset in this class; starting
                // from 0, the fourth back press is the first that can show the ad, and it never
                // leaves the screen while an ad is loaded.
                AppData.clickCount++;
                super.onBackPressed();
            }
        }
    }
}
