// Stand-in for the ads SDK's banner view, which no registry here serves: a plain grey box of the
// size the layout gives it. It fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Requests nothing; the SDK's AdView fetches a banner here.
     */
    public void loadAd(AdRequest request) {
    }
}
