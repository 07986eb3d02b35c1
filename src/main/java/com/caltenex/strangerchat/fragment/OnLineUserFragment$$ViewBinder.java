/*
 * Binds three views from the online-user fragment's layout by resource id into its package-visible
 * fields, and returns an unbinder that later sets those fields back to null. If a required id is
 * not in the layout, the finder fails the bind.
 */
package com.caltenex.strangerchat.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.strangerchat.R;

public class OnLineUserFragment$$ViewBinder<T extends OnLineUserFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.castView(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.findRequiredView(source, R.id.recommend_container, "field 'recommend_container'");
    target.recommend_container = finder.castView(view, R.id.recommend_container, "field 'recommend_container'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.castView(view, R.id.empty_view, "field 'empty_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnLineUserFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can be used only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling after the fields are cleared marks this unbinder as spent and drops its reference
      // to the fragment.
      target = null;
    }

    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.recommend_container = null;
      target.empty_view = null;
    }
  }
}
