// Stand-in for the support library's AppCompatTextView under its obfuscated name: the real AppCompatTextView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class aa extends AppCompatTextView {
    public aa(Context context) {
        super(context);
    }

    public aa(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public aa(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
