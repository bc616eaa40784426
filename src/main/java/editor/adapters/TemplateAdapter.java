/*
 * Shows template image URLs supplied through setTemplates, loading each with Glide, and gives each
 * row a TemplateClickListener holding that URL. Until setTemplates is called the list is empty and
 * no rows are shown.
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

import quarorio.thankyougreetingcards.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<String> templates = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateViewHolder templateHolder = (TemplateViewHolder) holder;
        String url = templates.get(position);

        // A copy at 30% of the size appears first. The full image is decoded at a fixed 256 by 314
        // pixels, with the placeholder shown until then.
        Glide.with(templateHolder.adapter.activity)
                .asBitmap()
                .load(url)
                .thumbnail(0.3f)
                .override(256, 314)
                .placeholder(R.drawable.ph_template)
                .into(templateHolder.image);
        // Set on every bind so a recycled holder carries its current row's URL.
        templateHolder.image.setOnClickListener(new TemplateClickListener(templateHolder, url));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false);
        return new TemplateViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    public void setTemplates(List<String> templates) {
        // The caller's list is stored by reference, not copied, and every row is redrawn.
        this.templates = templates;
        this.notifyDataSetChanged();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TemplateAdapter adapter;

        public TemplateViewHolder(@NonNull View itemView) {
            super(itemView);
            // Kept so the click listener can reach the hosting activity through the holder.
            adapter = TemplateAdapter.this;
            image = itemView.findViewById(R.id.iv_template);
        }
    }

    public TemplateAdapter(Activity activity) {
        this.activity = activity;
    }
}
