/*
 * Builds its list from the files in the assets folder "fonts" when it is constructed, and shows
 * each row's label in that font. Names are stored as paths relative to the assets root, so the
 * bind step can pass them straight to Typeface.createFromAsset.
 */
package editor.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import quarorio.thankyougreetingcards.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public List<String> fonts = new ArrayList<>();
    public int selectedIndex = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        // A Typeface is created from the asset on every bind. A listed file "a.ttf", for example,
        // is stored as "fonts/a.ttf" and read from that path.
        fontViewHolder.label.setTypeface(Typeface.createFromAsset(activity.getAssets(), fonts.get(position)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new FontViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public FontAdapter(Activity activity) {
        this.activity = activity;
        try {
            String[] assetList = activity.getAssets().list("fonts");
            fonts = new ArrayList<String>(Arrays.asList(assetList));
            for(int i = 0; i < fonts.size(); i++) {
                // The prefix is needed because AssetManager.list returns bare file names inside
                // the folder it was given.
                String newName = "fonts/" + fonts.get(i);
                fonts.set(i, newName);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed listing leaves the list empty, so no rows are shown instead of an error.
            fonts = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public FontViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.txtFont);
        }
    }
}
