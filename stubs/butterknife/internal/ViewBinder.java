// Stand-in for ButterKnife's internal ViewBinder under its real name: what some binders implement.
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
