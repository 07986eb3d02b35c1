// Stand-in for the support library's AppCompatImageView under its obfuscated name: the real AppCompatImageView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class q extends AppCompatImageView {
    public q(Context context) {
        super(context);
    }

    public q(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public q(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
