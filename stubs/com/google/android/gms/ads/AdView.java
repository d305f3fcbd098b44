// Stand-in for Google Mobile Ads' AdView (play-services-ads is not served here): it fetches no ad,
// and once loaded it shows a plain solid placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests no ad, unlike the library; it only sets a colour.
     */
    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(0xFFFFC107);
    }
}
