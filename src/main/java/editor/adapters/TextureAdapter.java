/*
 * Lists texture image URLs for the editor. It starts from the copy cached under "textureList",
 * then, if the network is available, requests a server list that TextureResponseListener parses
 * and saves back under that key. Rows only display the texture; no click listener is set here.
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

public class TextureAdapter extends RecyclerView.Adapter {

    public List<String> textures = new ArrayList<>();
    public Activity activity;
    public int selectedIndex = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextureViewHolder textureViewHolder = (TextureViewHolder) holder;
        String texture = textures.get(position);
        // Loaded as a bitmap decoded at 512 by 512 pixels, with a copy at 20% of the size first.
        // No placeholder is given.
        Glide.with(textureViewHolder.adapter.activity)
                .asBitmap()
                .load(texture)
                .thumbnail(0.2f)
                .override(512, 512)
                .into(textureViewHolder.image);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the color swatch layout, which is why the holder looks up imgColor.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new TextureViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return textures.size();
    }

    public class TextureViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextureAdapter adapter;

        public TextureViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder keeps its adapter so the bind step can get the activity for Glide.
            adapter = TextureAdapter.this;
            image = itemView.findViewById(R.id.imgColor);
        }
    }

    public TextureAdapter(Activity activity) {
        this.activity = activity;
        try {
            // The cast is unchecked. Any exception while reading falls back to an empty list.
            textures = (List<String>) AppUtils.readObject(activity, "textureList");
        } catch (Exception e) {e.printStackTrace(); textures = new ArrayList<>();}
        notifyDataSetChanged();

        if(AppUtils.isNetworkAvailable(this.activity)) {
            // Sent as a POST. Until the response arrives, the cached list is shown.
            StringRequest request = new StringRequest(Request.Method.POST, this.activity.getString(R.string.url_texture),
                    new TextureResponseListener(this), new TextureErrorListener(this));

            // The request joins the application's shared queue, tagged with EditActivity.TAG.
            App.getInstance().addToRequestQueue(request, EditActivity.TAG);
        }
    }
}
