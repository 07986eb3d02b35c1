// Stand-in for ButterKnife's (obfuscated) internal ViewBinder: what the generated binders implement.
package butterknife.a;

import butterknife.Unbinder;

public interface g<T> {
    Unbinder bind(b finder, T target, Object source);
}
