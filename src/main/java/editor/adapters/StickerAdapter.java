/*
 * Lists sticker image URLs for the editor. It starts from the copy cached under "stickerList",
 * then, if the network is available, requests a server list that StickerResponseListener parses
 * and saves back under that key. Each row loads its image with Glide. Each row also gets a
 * StickerClickListener that loads the full sticker for EditActivity.
 */
package editor.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import lib.shared.app.utils.AppUtils;
import com.bumptech.glide.Glide;

import quarorio.thankyougreetingcards.App;
import quarorio.thankyougreetingcards.R;
import quarorio.thankyougreetingcards.activities.EditActivity;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Replaced in the constructor by the cached list. The response listener later clears and
     * refills whatever list this field then holds.
     */
    public List<String> stickers = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        String sticker = stickers.get(position);
        // Loaded as a bitmap, with a copy at 20% of the size and the placeholder shown first.
        Glide.with(stickerViewHolder.adapter.activity).asBitmap()
                .load(sticker)
                .thumbnail(0.2f)
                .placeholder(R.drawable.ph_template)
                .into(stickerViewHolder.image);
        // The listener gets the holder, through which it reaches the adapter's activity, and the
        // URL bound to this row.
        stickerViewHolder.image.setOnClickListener(new StickerClickListener(stickerViewHolder, sticker));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public StickerAdapter(Activity activity) {
        this.activity = activity;
        try {
            // The cast is unchecked. Any exception while reading falls back to an empty list.
            stickers = (List<String>) AppUtils.readObject(activity, "stickerList");
        } catch (Exception e) {e.printStackTrace(); stickers = new ArrayList<>();}
        notifyDataSetChanged();

        // Without a network only the cached list is shown. With one, the request completes later,
        // so the list can change after the constructor returns.
        if(AppUtils.isNetworkAvailable(this.activity)) {
            StringRequest request = new StringRequest(Request.Method.GET, this.activity.getString(R.string.url_sticker),
                    new StickerResponseListener(this), new StickerErrorListener(this));

            // The request joins the application's shared queue, tagged with EditActivity.TAG.
            App.getInstance().addToRequestQueue(request, EditActivity.TAG);
        }
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public StickerAdapter adapter;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each holder keeps its adapter so that listeners built from a holder can reach the
            // activity.
            adapter = StickerAdapter.this;
            image = itemView.findViewById(R.id.iv_sticker);
        }
    }
}
