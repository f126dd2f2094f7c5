/*
 * Robolectric tests that drive the quote screens end to end: MainActivity against the database row
 * it marked, the interstitial leading to AllQuotesActivity, a row opening SingleQuoteActivity, the
 * share chooser both screens start, and the single quote's toolbar button. Each started activity
 * is read from the shadow's queue, so the getNextStartedActivity calls follow the order of the
 * clicks.
 */
package in.qualavel.love.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import in.qualavel.love.R;

/** The home screen, sharing, the list, one quote and the toolbar. */
@RunWith(RobolectricTestRunner.class)
public class QuoteScreensTest {

    /**
     * setup runs the whole create, start, resume and visible sequence, so layout and listeners
     * exist when this returns; a null intent is accepted.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asserts that the activity started a "Share via" chooser for text/plain "quote\n-author". */
    private static void assertShared(Activity activity, String quote, String author) {
        // getNextStartedActivity takes the oldest recorded start off the queue and gives null once
        // none is left, so call this once per share click.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.sharemsg_sub), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(quote + "\n-" + author, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeShowsTheShownQuoteAndSharesIt() {
        MainActivity home = open(MainActivity.class, null);

        String quote, author;
        // Opens the app's own database file read-only to learn which quote MainActivity marked
        // with shown=1; exactly one row may carry the mark.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("myDB").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor shown = db.rawQuery("SELECT quoteVal, quoteAuth FROM Quotes WHERE shown=1", null)) {
            assertEquals(1, shown.getCount());
            shown.moveToFirst();
            quote = shown.getString(0);
            author = shown.getString(1);
        }
        assertEquals(quote, text(home, R.id.quoteText));
        assertEquals("- " + author, text(home, R.id.quoteAuthor));
        // Unlike SingleQuoteActivity, the home toolbar carries no navigation icon.
        assertNull(home.toolbar.getNavigationIcon());
        assertTrue(home.interstitialAd.isLoaded());

        home.findViewById(R.id.shareButton).performClick();
        assertShared(home, quote, author);
    }

    @Test
    public void allQuotesOpensThroughTheInterstitialAndARowOpensOneQuote() {
        MainActivity home = open(MainActivity.class, null);
        home.findViewById(R.id.allQuotesButton).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(AllQuotesActivity.class.getName(), started.getComponent().getClassName());
        // The stub InterstitialAd's show() clears its loaded flag. So loaded again after the click
        // means the activity requested a fresh ad.
        assertTrue("the next interstitial loads", home.interstitialAd.isLoaded());

        AllQuotesActivity list = open(AllQuotesActivity.class, started);
        RecyclerView quotes = list.findViewById(R.id.quotesList);
        // 131 matches the bundled database's ids 1 to 131; the set check below shows that no two
        // items print the same text.
        assertEquals(131, quotes.getAdapter().getItemCount());
        Set<String> texts = new HashSet<>();
        for (Object quote : list.quotes) texts.add(quote.toString());
        assertEquals(131, texts.size());

        // A RecyclerView creates no row views until it is measured and laid out; a fixed 480 by
        // 800 box makes it bind at least the row getChildAt(0) reads.
        quotes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        quotes.layout(0, 0, 480, 800);
        View row = quotes.getChildAt(0);
        String quote = ((TextView) row.findViewById(R.id.quoteText)).getText().toString();
        String author = ((TextView) row.findViewById(R.id.quoteAuthor)).getText().toString();
        row.performClick();

        Intent single = shadowOf(list).getNextStartedActivity();
        assertEquals(SingleQuoteActivity.class.getName(), single.getComponent().getClassName());
        // The intent from the row click is replayed into a real SingleQuoteActivity, so equal
        // texts prove that the row's quote and author travelled in it.
        SingleQuoteActivity one = open(SingleQuoteActivity.class, single);
        assertEquals(quote, text(one, R.id.quoteText));
        assertEquals("- " + author, text(one, R.id.quoteAuthor));

        one.findViewById(R.id.shareButton).performClick();
        assertShared(one, quote, author);
    }

    @Test
    public void theToolbarNavigationIconGoesBack() {
        // A hand-built intent with the quote and author extras is enough to open the screen
        // without the list.
        Intent intent = new Intent().putExtra("quote", "q").putExtra("author", "a");
        SingleQuoteActivity one = open(SingleQuoteActivity.class, intent);
        ViewGroup toolbar = one.toolbar;
        // The toolbar's navigation button is an ImageButton child, so clicking every such child
        // presses it whatever its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }

        assertTrue(one.isFinishing());
        // Back finishes the screen; the up action would have started the parent instead.
        assertNull(shadowOf(one).getNextStartedActivity());
    }
}
