/*
 * Applies the tapped filter to the image on the hosting screen and counts the tap toward an
 * interstitial ad. The host is told apart by type: ViewActivity filters its invitation's bitmap
 * into invitationView, and RViewActivity filters its thumbnail into invitationImage. A tap in any
 * other host does nothing.
 */
package editor.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.resources.AppData;
import quarorio.thankyougreetingcards.R;
import quarorio.thankyougreetingcards.activities.RViewActivity;
import quarorio.thankyougreetingcards.activities.ViewActivity;
import image.filter.ImageFilters;

public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        if(adapter.activity instanceof ViewActivity) {
            ViewActivity activity = ((ViewActivity) adapter.activity);
            // A null entry means the untouched image, so it is loaded as it is instead of being
            // passed to ImageFilters.apply.
            ImageFilters.FilterType effect = adapter.filters[position];
            // The filter is applied to what the invitation returns here, not to what the view
            // currently displays.
            Bitmap inputBitmap = activity.invitation.getBitmap();
            RequestBuilder<Drawable> builder;
            if (effect == null) {
                builder = Glide.with(activity.context)
                        .load(inputBitmap);
            } else
                builder = Glide.with(activity.context)
                        .load(ImageFilters.apply(inputBitmap, effect));

            // Glide shows a copy at 20% of the size and the template placeholder until the full
            // image is ready.
            builder.thumbnail(0.2f)
                    .placeholder(R.drawable.ph_template)
                    .into(activity.invitationView);

            // The counter is shared through AppData with every other filter tap. Any tap that
            // lifts it to 3 or more shows the ad, but only if the ad exists and has finished
            // loading.
            AppData.clickCount++;
            if (AppData.clickCount > 2) {
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded())
                    activity.interstitialAd.show();
            }
        }
        else if(adapter.activity instanceof RViewActivity) {
            RViewActivity activity = ((RViewActivity) adapter.activity);
            ImageFilters.FilterType effect = adapter.filters[position];
            RequestBuilder<Drawable> builder;
            if (effect == null) {
                // Same steps as the ViewActivity branch, except that the activity's thumbnail is
                // the input and its activity field is Glide's context.
                builder = Glide.with(activity.activity)
                        .load(activity.thumbnail);
            } else
                builder = Glide.with(activity.activity)
                        .load(ImageFilters.apply(activity.thumbnail, effect));
            builder.thumbnail(0.2f)
            .placeholder(R.drawable.ph_template)
            .into(activity.invitationImage);

            AppData.clickCount++;
            if (AppData.clickCount > 2) {
                if (activity.interstitialAd != null && activity.interstitialAd.isLoaded())
                    activity.interstitialAd.show();
            }
        }
    }

    public FilterClickListener(FilterAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }
}
