/*
 * Shows one source bitmap run through a fixed set of filters, one thumbnail per row. Each row is
 * tied to the filter at its position. Every bound row gets a FilterClickListener carrying that
 * position, and the listener reads the same filters array. The order of this array therefore
 * decides both what a row shows and what a tap applies.
 */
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
import image.filter.ImageFilters;

/**
 * Filter strip whose previews are rendered on the main thread during binding, one
 * ImageFilters.apply call per visible row.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept for the click listener, which checks the activity's concrete type to decide which view
     * receives the filtered image.
     */
    public Activity activity;
    /**
     * This bitmap is filtered for every preview. While it is null, rows get neither an image nor a
     * click listener.
     */
    public Bitmap sourceBitmap;
    /**
     * Slot 0 is null and stands for the unfiltered image. getItemCount returns the array length,
     * so adding an entry here adds a row.
     */
    public ImageFilters.FilterType[] filters = new ImageFilters.FilterType[]{
            null,
            ImageFilters.FilterType.GRAY,
            ImageFilters.FilterType.RELIEF,
            ImageFilters.FilterType.AVERAGE_BLUR,
            ImageFilters.FilterType.OIL,
            ImageFilters.FilterType.NEON,
            ImageFilters.FilterType.PIXELATE,
            ImageFilters.FilterType.TV,
            ImageFilters.FilterType.INVERT,
            ImageFilters.FilterType.BLOCK,
            ImageFilters.FilterType.OLD,
            ImageFilters.FilterType.SHARPEN,
            ImageFilters.FilterType.LIGHT,
            ImageFilters.FilterType.LOMO,
            ImageFilters.FilterType.HDR,
            ImageFilters.FilterType.GAUSSIAN_BLUR,
            ImageFilters.FilterType.SOFT_GLOW,
            ImageFilters.FilterType.SKETCH,
            ImageFilters.FilterType.MOTION_BLUR,
            ImageFilters.FilterType.GOTHAM
    };

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        if (sourceBitmap != null) {
            // Position 0 shows the source as it is, because its null filter must never reach
            // ImageFilters.apply. Position 2, for example, shows the RELIEF result.
            if (position == 0)
                filterViewHolder.image.setImageBitmap(sourceBitmap);
            else filterViewHolder.image.setImageBitmap(
                    ImageFilters.apply(sourceBitmap, filters[position]));
            // A fresh listener is attached on each bind, so a recycled holder carries its new
            // row's position rather than the one it showed before.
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
