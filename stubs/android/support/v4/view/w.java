// Stand-in for the support library's PagerAdapter under its obfuscated name: the real PagerAdapter.
package android.support.v4.view;

public abstract class w extends PagerAdapter {
}
