/*
 * Shows one quote passed in by a tapped list row, with a banner ad and a share button. The quote
 * and author arrive as the "quote" and "author" intent extras that QuoteViewHolder puts in. They
 * are kept in fields so that SingleShareListener can build the shared text from them. The home
 * button navigates up to the parent screen.
 */
package in.qualavel.love.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import in.qualavel.love.R;

public class SingleQuoteActivity extends BaseActivity {

    Button shareButton;
    TextView authorTextView, quoteTextView;
    String quote = null;
    String author = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_quote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        AdView adView = (AdView) findViewById(R.id.adview_single);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("6E94F1C9036E601B114BD262A49521AE")
                .build();
        adView.loadAd(adRequest);

        shareButton = (Button) findViewById(R.id.shareButton);
        authorTextView = (TextView) findViewById(R.id.quoteAuthor);
        quoteTextView = (TextView) findViewById(R.id.quoteText);

        // These keys must match the ones QuoteViewHolder uses. A missing extra gives null, so the
        // author line reads "- null" and the quote view is left empty.
        author = intent.getStringExtra("author");
        quote = intent.getStringExtra("quote");

        quoteTextView.setText(quote);
        authorTextView.setText("- " + author);

        // The same script font is loaded from assets here as on the home screen and in the list
        // rows, so quotes look the same on every screen.
        Typeface dancingScriptFont = Typeface.createFromAsset(getAssets(), "fonts/Dancing-Script.ttf");
        quoteTextView.setTypeface(dancingScriptFont);
        authorTextView.setTypeface(dancingScriptFont);

        shareButton.setOnClickListener(new SingleShareListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // Up navigation returns to the parent screen rather than simply popping back.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
