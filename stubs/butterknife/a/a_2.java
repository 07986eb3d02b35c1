// Stand-in for ButterKnife's (obfuscated) DebouncingOnClickListener: passes a click on to doClick,
// ignoring further clicks on any view until the current main-loop message is done (or until the
// re-enabling message is gone from the main looper, as when a test's looper is reset).
package butterknife.a;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class a_2 implements View.OnClickListener {
    private static boolean enabled = true;
    private static Handler main;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (!enabled && !main.hasCallbacks(ENABLE_AGAIN)) {
            enabled = true;
        }
        if (enabled) {
            enabled = false;
            if (main == null || main.getLooper() != Looper.getMainLooper()) {
                main = new Handler(Looper.getMainLooper());
            }
            main.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
