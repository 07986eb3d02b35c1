// Stand-in for ButterKnife's internal Finder under its real name: the finder of butterknife.a.b
// with the findRequiredView/castView names some binders call.
package butterknife.internal;

import android.view.View;

import butterknife.a.b;

public class Finder extends b {
    public View findRequiredView(Object source, int id, String who) {
        return a(source, id, who);
    }

    public <T> T castView(View view, int id, String who) {
        return a(view, id, who);
    }
}
