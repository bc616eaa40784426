/*
 * Shows one swatch for each entry of AppData.colors. The array length sets the row count, and each
 * row's background is filled with the color at its position.
 */
package editor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppData;
import quarorio.thankyougreetingcards.App;
import quarorio.thankyougreetingcards.R;

public class ColorAdapter extends RecyclerView.Adapter {

    public int selectedIndex = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // The array holds color resource ids, which ContextCompat resolves against the application
        // context. Position 3, for example, shows the color whose id is AppData.colors[3].
        colorViewHolder.swatch.setBackgroundColor(ContextCompat.getColor(App.getInstance(), AppData.colors[position]));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return AppData.colors.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView swatch;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            // The swatch view is looked up once per holder and then reused on every rebind.
            swatch = itemView.findViewById(R.id.imgColor);
        }
    }
}
