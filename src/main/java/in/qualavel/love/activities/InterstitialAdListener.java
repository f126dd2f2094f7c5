/*
 * Listens to MainActivity's full-screen ad, so that closing it continues to the quote list.
 */
package in.qualavel.love.activities;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

    final MainActivity activity;

    InterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // A shown interstitial cannot be shown again, so a fresh one is requested before moving
        // on, ready for the next click.
        activity.loadInterstitialAd();
        activity.openAllQuotes();
    }

    @Override
    public void onAdLoaded() {

    }
}
