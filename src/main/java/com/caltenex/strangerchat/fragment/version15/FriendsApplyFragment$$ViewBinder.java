/*
 * Fills the three view fields of a FriendsApplyFragment from the source view, each cast to its
 * field type, and returns an unbinder that later nulls those same fields. The fragment may use the
 * fields only between bind and unbind.
 */
package com.caltenex.strangerchat.fragment.version15;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendsApplyFragment$$ViewBinder<T extends FriendsApplyFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.smart_refresh_layout = (SmartRefreshLayout) finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.friends_container = (RecyclerView) finder.a(finder.a(source, R.id.friends_container, "field 'friends_container'"), R.id.friends_container, "field 'friends_container'");
    target.no_content = (TextView) finder.a(finder.a(source, R.id.no_content, "field 'no_content'"), R.id.no_content, "field 'no_content'");
    return unbinder;
  }

  /**
   * Factory hook that a subclass binder can override to return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FriendsApplyFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call sets target to null.
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept protected and separate from unbind() so a subclass binder can clear extra fields and
     * still call this for the three fields here.
     */
    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.friends_container = null;
      target.no_content = null;
    }
  }
}
