// Stand-in for the support library's FragmentStatePagerAdapter under its obfuscated name: the real
// adapter, built from a FragmentManager or its wrapper.
package android.support.v4.app;

public abstract class x extends FragmentStatePagerAdapter {
    public x(FragmentManager fm) {
        super(fm);
    }

    public x(r fm) {
        super(fm.f);
    }
}
