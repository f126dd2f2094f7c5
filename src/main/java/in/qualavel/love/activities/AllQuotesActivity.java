/*
 * Lists every quote in random order under a banner ad. It reads all quotes from QuoteDatabase,
 * closes the database, and shuffles the list in place. It then hands the list to a QuoteAdapter on
 * a vertical RecyclerView, and tapping a row opens that quote on its own screen. The toolbar's
 * home button goes up to the parent screen.
 */
package in.qualavel.love.activities;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import in.qualavel.love.R;
import in.qualavel.love.adapters.QuoteAdapter;
import in.qualavel.love.helpers.QuoteDatabase;
import in.qualavel.love.model.Quote;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class AllQuotesActivity extends BaseActivity {

    List<Quote> quotes;
    QuoteAdapter adapter;
    private RecyclerView quoteList;

    /**
     * Fisher–Yates shuffle: going from the last index down, each slot is swapped with a random
     * slot at or below it. For example, with 3 items, i=2 picks from 0..2 and i=1 picks from 0..1.
     * The same list object is changed and returned, and an empty list passes through untouched.
     */
    private List<Quote> shuffle(List<Quote> list) {
        final Random random = new Random();
        for (int i = list.size() - 1; i >= 0; i--) {
            int nextPos = random.nextInt(i + 1);
            Quote quote = list.get(nextPos);
            list.set(nextPos, list.get(i));
            list.set(i, quote);
        }
        return list;
    }

    private QuoteDatabase databaseHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_quotes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        quoteList = (RecyclerView) findViewById(R.id.quotesList);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("6E94F1C9036E601B114BD262A49521AE")
                .build();
        adView.loadAd(adRequest);

        try {
            databaseHelper = new QuoteDatabase(getApplicationContext());
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // Without its database the list cannot be filled, so the screen closes.
            finish();
            return;
        }

        // The database is closed right after the single read, so it is not held open while the
        // list is on screen.
        quotes = databaseHelper.getAllQuotes();
        databaseHelper.close();
        quotes = shuffle(quotes);

        adapter = new QuoteAdapter(this, quotes);

        // Fixed size tells RecyclerView that item changes never resize the list view itself, which
        // skips a relayout.
        quoteList.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getBaseContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        quoteList.setLayoutManager(llm);

        quoteList.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Home is the toolbar's up arrow, which BaseActivity enables for every screen with a
        // toolbar.
        switch (item.getItemId()) {
            case android.R.id.home: {
                NavUtils.navigateUpFromSameTask(this);
                return true;
            }
        }


        return super.onOptionsItemSelected(item);
    }
}
