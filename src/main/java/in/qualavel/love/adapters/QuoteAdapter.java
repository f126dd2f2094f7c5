/*
 * Binds a list of quotes to RecyclerView rows. Each row is inflated from list_row into a
 * QuoteViewHolder. On binding, the holder gets the Quote object and its two text views get the
 * text and author. The list is used as given, so changes to it show only after the adapter is
 * notified.
 */
package in.qualavel.love.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.qualavel.love.R;
import in.qualavel.love.model.Quote;

import java.util.List;

public class QuoteAdapter extends RecyclerView.Adapter {

    Context context;
    List<Quote> quotes;

    public QuoteAdapter(Context context, List<Quote> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    @Override
    public int getItemCount() {
        return this.quotes.size();
    }

    /**
     * The id is just the position, so it describes a slot rather than a quote.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, since every row uses the same layout.
        return createQuoteViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds only because every holder comes from createQuoteViewHolder.
        bindQuote((QuoteViewHolder) viewHolder, i);
    }

    public void bindQuote(QuoteViewHolder viewHolder, int i) {
        Quote quote = quotes.get(i);
        // The holder keeps the quote for its click handler. Recycled holders get the new row's
        // quote here.
        viewHolder.setQuote(quote);
        viewHolder.quoteText.setText(quote.getText());
        viewHolder.authorText.setText(quote.getAuthor());
    }

    public QuoteViewHolder createQuoteViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.list_row, parent, false);
        return new QuoteViewHolder(this, itemView);
    }
}
