/*
 * Shows saved gallery items as thumbnails, each with edit and share buttons wired to their own
 * listeners. The view and edit listeners get the row position, which the opened screen receives as
 * "galleryIndex". The share listener gets the item itself. The list passed to the constructor is
 * read directly, without copying.
 */
package editor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.GalleryItem;
import quarorio.thankyougreetingcards.R;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<GalleryItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        GalleryItem item = items.get(position);

        // Glide decodes the stored preview bytes, showing a copy at 20% of the size and the
        // placeholder first.
        Glide.with(activity)
                .load(item.previewBytes)
                .thumbnail(0.2f)
                .placeholder(R.drawable.ph_template)
                .into(galleryViewHolder.thumb);

        // All three listeners are replaced on every bind, so a recycled holder acts on its current
        // row rather than the one it showed before.
        galleryViewHolder.thumb.setOnClickListener(new ViewClickListener(this, position));
        galleryViewHolder.edit.setOnClickListener(new EditClickListener(this, position));
        // The item object bound here, not its index, goes to sharing.
        galleryViewHolder.share.setOnClickListener(new ShareClickListener(this, item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new GalleryViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public GalleryAdapter(Activity activity, List<GalleryItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb, edit, share;

        public GalleryViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_thumb);
            edit = itemView.findViewById(R.id.iv_edit);
            share = itemView.findViewById(R.id.iv_share);
        }
    }
}
