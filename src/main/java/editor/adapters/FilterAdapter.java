package editor.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quarorio.thankyougreetingcards.R;
import image.filters.core.PhotoFilter;

/**
 * Filter strip whose previews are rendered on the main thread during binding, one applyEffect call
 * per visible row.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public Bitmap sourceBitmap;
    /**
     * Index 0 must stay null: binding shows the source unchanged there, and the click listener
     * treats null as removing the filter.
     */
    public PhotoFilter.Effect[] filters = new PhotoFilter.Effect[]{
            null,
            PhotoFilter.Effect.GRAY,
            PhotoFilter.Effect.RELIEF,
            PhotoFilter.Effect.AVERAGE_BLUR,
            PhotoFilter.Effect.OIL,
            PhotoFilter.Effect.NEON,
            PhotoFilter.Effect.PIXELATE,
            PhotoFilter.Effect.TV,
            PhotoFilter.Effect.INVERT,
            PhotoFilter.Effect.BLOCK,
            PhotoFilter.Effect.OLD,
            PhotoFilter.Effect.SHARPEN,
            PhotoFilter.Effect.LIGHT,
            PhotoFilter.Effect.LOMO,
            PhotoFilter.Effect.HDR,
            PhotoFilter.Effect.GAUSSIAN_BLUR,
            PhotoFilter.Effect.SOFT_GLOW,
            PhotoFilter.Effect.SKETCH,
            PhotoFilter.Effect.MOTION_BLUR,
            PhotoFilter.Effect.GOTHAM
    };

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        // With no source bitmap the row keeps its layout image and gets no click listener, so it
        // cannot be tapped.
        if (sourceBitmap != null) {
            if (position == 0)
                filterViewHolder.image.setImageBitmap(sourceBitmap);
            else filterViewHolder.image.setImageBitmap(
                    PhotoFilter.applyEffect(sourceBitmap, filters[position]));
            // The position is captured when the row is bound; this is fine because the filter
            // array never changes.
            filterViewHolder.image.setOnClickListener(new FilterClickListener(this, position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        return new FilterViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    public FilterAdapter(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.sourceBitmap = bitmap;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_filter);
        }
    }
}
