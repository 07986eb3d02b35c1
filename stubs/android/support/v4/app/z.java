// Stand-in for the support library's FragmentTransaction under its obfuscated name: hands each call on
// to the real FragmentTransaction it wraps.
package android.support.v4.app;

public class z {
    private final FragmentTransaction t;

    z(FragmentTransaction t) {
        this.t = t;
    }

    /** addToBackStack */
    public z a(String name) {
        t.addToBackStack(name);
        return this;
    }

    /** replace */
    public z b(int containerId, Fragment fragment) {
        t.replace(containerId, fragment);
        return this;
    }

    /** replace with a tag */
    public z b(int containerId, Fragment fragment, String tag) {
        t.replace(containerId, fragment, tag);
        return this;
    }

    /** commit */
    public int i() {
        return t.commit();
    }
}
