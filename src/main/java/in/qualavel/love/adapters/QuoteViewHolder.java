/*
 * A row view for one quote, which opens that quote full-screen when tapped. On creation it finds
 * the two text views, applies the script font and listens for clicks on the whole row.
 * QuoteAdapter.bindQuote must call setQuote before a tap, because onClick reads the stored quote
 * and sends its text and author to SingleQuoteActivity as intent extras.
 */
package in.qualavel.love.adapters;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.qualavel.love.R;
import in.qualavel.love.activities.SingleQuoteActivity;
import in.qualavel.love.model.Quote;

public class QuoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final QuoteAdapter adapter;
    Quote quote;
    TextView quoteText, authorText;

    public QuoteViewHolder(QuoteAdapter adapterQuote, View quoteView) {
        super(quoteView);
        adapter = adapterQuote;
        quoteText = (TextView) quoteView.findViewById(R.id.quoteText);
        authorText = (TextView) quoteView.findViewById(R.id.quoteAuthor);
        // The font is created from assets once per holder, not once per bind, so recycled rows
        // reuse it.
        Typeface dancingScriptFont = Typeface.createFromAsset(adapterQuote.context.getAssets(), "fonts/Dancing-Script.ttf");
        quoteText.setTypeface(dancingScriptFont);
        authorText.setTypeface(dancingScriptFont);
        quoteView.setOnClickListener(this);
    }

    public void setQuote(Quote q) {
        quote = q;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context starts the activity. AllQuotesActivity passes itself, so a new
        // task flag is not needed.
        Intent intent = new Intent(adapter.context, SingleQuoteActivity.class);
        intent.putExtra("quote", quote.getText());
        intent.putExtra("author", quote.getAuthor());
        adapter.context.startActivity(intent);
    }
}
