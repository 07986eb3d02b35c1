// Stand-in for the support library's FragmentManager under its obfuscated name: hands each call on to
// the real FragmentManager it wraps.
package android.support.v4.app;

public class r {
    final FragmentManager f;

    public r(FragmentManager f) {
        this.f = f;
    }

    /** beginTransaction */
    public z a() {
        return new z(f.beginTransaction());
    }

    /** getBackStackEntryAt */
    public FragmentManager.BackStackEntry b(int index) {
        return f.getBackStackEntryAt(index);
    }

    /** popBackStack */
    public void d() {
        f.popBackStack();
    }

    /** popBackStackImmediate */
    public boolean e() {
        return f.popBackStackImmediate();
    }

    /** getBackStackEntryCount */
    public int f() {
        return f.getBackStackEntryCount();
    }
}
