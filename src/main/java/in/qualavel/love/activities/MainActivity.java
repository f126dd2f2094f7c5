/*
 * Home screen that shows the current quote with share and "all quotes" buttons, a banner ad and a
 * settings menu. onCreate starts loading an interstitial ad and opens QuoteDatabase before the
 * base setup. It then reads the current quote into fields that MainShareListener later reads. The
 * listener classes call back into openAllQuotes and loadInterstitialAd, so the "all quotes" button
 * leads to the list either directly or after the ad closes. Notifications are cleared each time
 * the screen resumes.
 */
package in.qualavel.love.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import in.qualavel.love.R;
import in.qualavel.love.helpers.QuoteDatabase;
import in.qualavel.love.utils.VersionCheck;

import java.io.IOException;

public class MainActivity extends BaseActivity {

    Button allQuotesButton, shareButton;
    TextView authorTextView, quoteTextView, toolbarTitle;
    /**
     * Copies of the shown quote that MainShareListener reads when the share button is clicked.
     */
    String quoteText = null;
    String quoteAuthor = null;
    InterstitialAd interstitialAd;
    private int quoteIndex;

    private void cancelNotifications() {
        ((NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE))
                .cancelAll();
    }

    /**
     * Called by InterstitialClickListener when no ad is ready and by InterstitialAdListener after
     * the ad closes. On newer platforms the list opens with a scene transition.
     */
    final void openAllQuotes() {
        Intent intent = new Intent(this, AllQuotesActivity.class);

        if (VersionCheck.isJellyBeanOrLater()) {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(intent);
        }
    }

    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The interstitial is created and starts loading before the layout exists, so it can
        // finish loading while the screen is built.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_app_id));
        loadInterstitialAd();

        QuoteDatabase databaseHelper = null;
        try {
            databaseHelper = new QuoteDatabase(this);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // Without its database the screen has no quote to show, so it closes.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

        // The title is cleared because the layout's own toolbarTitle view shows the heading in the
        // script font. This line relies on the layout having a toolbar, so toolbar is not null.
        toolbar.setTitle("");

        // BaseActivity turns on the up arrow, but this is the home screen, so it is turned off
        // again.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("6E94F1C9036E601B114BD262A49521AE")
                .build();
        adView.loadAd(adRequest);

        allQuotesButton = (Button) findViewById(R.id.allQuotesButton);
        shareButton = (Button) findViewById(R.id.shareButton);
        authorTextView = (TextView) findViewById(R.id.quoteAuthor);
        quoteTextView = (TextView) findViewById(R.id.quoteText);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);


        Typeface dancingScriptFont = Typeface.createFromAsset(getAssets(), "fonts/Dancing-Script.ttf");
        quoteTextView.setTypeface(dancingScriptFont);
        toolbarTitle.setTypeface(dancingScriptFont);
        authorTextView.setTypeface(dancingScriptFont);

        // Retrieves the index of the current quote and loads that quote.
        quoteIndex = databaseHelper.getCurrentQuoteId();
        databaseHelper.loadQuote(quoteIndex);
        // The fields are filled from the helper's public fields, which loadQuote has just set, so
        // sharing uses the same quote that is shown.
        quoteAuthor = databaseHelper.quoteAuthor;
        quoteText = databaseHelper.quoteText;
        quoteTextView.setText(databaseHelper.quoteText);
        authorTextView.setText("- " + databaseHelper.quoteAuthor);

        allQuotesButton.setOnClickListener(new InterstitialClickListener(this));
        shareButton.setOnClickListener(new MainShareListener(this));
        // The ad listener is set after the first load has started. The first ad loaded only
        // triggers the empty onAdLoaded, so nothing is lost.
        interstitialAd.setAdListener(new InterstitialAdListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_settings: {
                Intent myIntent = new Intent(this, SettingsActivity.class);
                if (VersionCheck.isJellyBeanOrLater()) {
                    startActivity(myIntent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
                } else {
                    startActivity(myIntent);
                }
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing all of the app's notifications on each resume removes any notification left
        // from before the user opened this screen.
        cancelNotifications();
    }
}
