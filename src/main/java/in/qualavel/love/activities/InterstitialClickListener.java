/*
 * Handles the "all quotes" button: it shows the loaded interstitial ad, or opens the list at once
 * when no ad is ready.
 */
package in.qualavel.love.activities;

import android.view.View;

class InterstitialClickListener implements View.OnClickListener {

    final MainActivity activity;

    InterstitialClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.openAllQuotes();
        }
    }
}
