// Stand-in for SimpleRatingBar's ScaleRatingBar: the base star bar (b); the scale animation is left out.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends b {
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
