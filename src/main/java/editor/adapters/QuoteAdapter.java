/*
 * Shows each string in AppData.quotes as one text row. The row count and the text are both read
 * from that shared list at call time, so the rows reflect its content as of the last notification.
 */
package editor.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppData;
import quarorio.thankyougreetingcards.R;

public class QuoteAdapter extends RecyclerView.Adapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QuoteViewHolder quoteViewHolder = (QuoteViewHolder) holder;
        // Position n shows AppData.quotes.get(n). Later changes to the list appear only after the
        // adapter is notified.
        quoteViewHolder.text.setText(AppData.quotes.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quote, parent, false);
        return new QuoteViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return AppData.quotes.size();
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public QuoteViewHolder(@NonNull View itemView) {
            super(itemView);
            // The text view is looked up once per holder and reused on every rebind.
            text = itemView.findViewById(R.id.txtQuote);
        }
    }
}
