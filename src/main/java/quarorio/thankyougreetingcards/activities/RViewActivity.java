/*
 * Shows one card image from the "url" extra, with buttons to share it or to preview filters on a
 * small thumbnail. An interstitial ad loads at start, and both sharing and leaving check it;
 * RViewAdListener handles what follows an ad. Glide loads the image into the view, and
 * RViewImageListener receives the load result. Taps on the image go to RViewToggleClickListener,
 * and the share and effect buttons are handled in onClick.
 */
package quarorio.thankyougreetingcards.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import editor.adapters.FilterAdapter;
import app.activity.handlers.RViewImageListener;
import app.activity.handlers.RViewAdListener;
import app.activity.handlers.RViewShareTask;
import app.activity.handlers.RViewToggleClickListener;
import app.resources.AppData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;

import quarorio.thankyougreetingcards.R;

import lib.shared.app.utils.AppUtils;

public class RViewActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public ImageView invitationImage;
    public String url = "";
    /**
     * Set just before the interstitial is shown from the share button.
     */
    public boolean adShown = false;
    public RecyclerView effectsList;
    /**
     * Starts null; the effect button scales it, so it must be set before that tap.
     */
    public Bitmap thumbnail = null;
    public KProgressHUD progressDialog;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rview);

        activity = this;
        //noinspection ConstantConditions
        url = getIntent().getStringExtra("url");
        // finish() only schedules closing; the lines below still run for this call.
        if (url == null || TextUtils.isEmpty(url)) finish();
        AppUtils.setupActivity(activity);

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial));
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new RViewAdListener(this));

        invitationImage = findViewById(R.id.iv_invitation);
        effectsList = findViewById(R.id.rv_effects);
        progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel(activity.getString(R.string.progress_wait));
        progressDialog.setDimAmount(0.5f);
        progressDialog.setCancellable(false);

        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_effect).setOnClickListener(this);
        invitationImage.setOnClickListener(new RViewToggleClickListener(this));

        // Shown before Glide starts, so the wait covers the image load.
        progressDialog.show();
        RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
        requestBuilder.load(url);
        // Also requests a copy at 20% of the full size, which is shown while the full image loads.
        requestBuilder.thumbnail(0.2f);
        // placeholder returns the builder that the listener and into calls continue on.
        RequestBuilder<Bitmap> placeholderBuilder = requestBuilder.placeholder(R.drawable.ph_template);
        RViewImageListener imageListener = new RViewImageListener(this);
        placeholderBuilder.listener(imageListener);
        placeholderBuilder.into(invitationImage);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Every tap first hides the filter list, so only the effect button leaves it visible.
        effectsList.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.iv_effect: {
                effectsList.setVisibility(View.VISIBLE);
                // Filters preview on a 70 by 90 pixel copy of the thumbnail rather than on the
                // full image.
                effectsList.setAdapter(new FilterAdapter(
                        activity, Bitmap.createScaledBitmap(thumbnail, 70, 90, false)));
                break;
            }

            case R.id.iv_share: {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    adShown = true;
                    interstitialAd.show();
                } else {
                    // The cast needs the view to hold a BitmapDrawable, so the image must have
                    // finished loading.
                    Bitmap image = ((BitmapDrawable) invitationImage.getDrawable()).getBitmap();
                    new RViewShareTask(this, image).execute();
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the filter list is open, a back press only closes it.
        if (effectsList.getVisibility() == View.VISIBLE) {
            effectsList.setVisibility(View.GONE);
            return;
        }
        // Example: with clickCount at 0, 1 or 2, each back press adds one and leaves; at 3 with a
        // loaded ad, the ad shows instead and the count stays at 3.
        if (AppData.clickCount > 2 && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return;
        }
        AppData.clickCount++;
        super.onBackPressed();
    }

}
