// Stand-in for HighLight's HighLightInterface (obfuscated a.a_2): its callbacks.
package zhy.com.highlight.a;

import android.view.View;

public interface a_2 {
    /** OnClickCallback: the overlay was tapped. */
    interface a_3 {
        void onClick();
    }

    /** OnLayoutCallback: the anchor has been laid out, so targets can be measured. */
    interface b {
        void onLayouted();
    }

    /** OnNextCallback: a highlight step is showing, with its target and its tip view. */
    interface c {
        void onNext(View highLightView, View targetView, View tipView);
    }
}
