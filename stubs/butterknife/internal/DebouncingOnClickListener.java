// Stand-in for ButterKnife's DebouncingOnClickListener under its real name: the debouncing
// listener of butterknife.a.a_2.
package butterknife.internal;

import butterknife.a.a_2;

public abstract class DebouncingOnClickListener extends a_2 {
}
