// Stand-in for the ad service's AdView (not served here): a plain grey banner placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF9E9E9E);
        setTextColor(0xFF212121);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
