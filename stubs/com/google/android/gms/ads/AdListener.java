// Stand-in for the ads SDK's AdListener, which no registry here serves: the callbacks the app
// overrides, empty.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
