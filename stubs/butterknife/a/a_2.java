// Stand-in for ButterKnife's (obfuscated) DebouncingOnClickListener: passes a click on to doClick,
// ignoring further clicks on any view until the current main-loop message is done.
package butterknife.a;

import android.view.View;

public abstract class a_2 implements View.OnClickListener {
    private static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            v.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
