// Stand-in for the support library's FragmentPagerAdapter under its obfuscated name: the real adapter,
// built from the wrapped FragmentManager.
package android.support.v4.app;

public abstract class v extends FragmentPagerAdapter {
    public v(r fm) {
        super(fm.f);
    }
}
