// Stand-in for the support library's Fragment under its obfuscated name: the real Fragment.
package android.support.v4.app;

public class m extends Fragment {
}
