/*
 * Shares the home screen's current quote through the system chooser as plain text.
 */
package in.qualavel.love.activities;

import android.content.Intent;
import android.view.View;

import in.qualavel.love.R;

class MainShareListener implements View.OnClickListener {

    final MainActivity activity;

    MainShareListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        shareQuote();
    }

    private void shareQuote() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // For a quote "Love is patient" by Paul, the text is "Love is patient", a newline, then
        // "-Paul". If either field is still null, the word "null" is inserted in its place.
        String shareQuote = activity.quoteText + "\n" + "-" + activity.quoteAuthor;
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.sharemsg_sub));
        share.putExtra(Intent.EXTRA_TEXT, shareQuote);
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
