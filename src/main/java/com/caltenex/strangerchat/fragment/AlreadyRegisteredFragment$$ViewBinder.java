/*
 * Binds an AlreadyRegisteredFragment's recyclerView_container and smart_refresh_layout fields to
 * views with the matching resource ids. It returns an unbinder that sets both fields back to null
 * when run once.
 */
package com.caltenex.strangerchat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlreadyRegisteredFragment$$ViewBinder<T extends AlreadyRegisteredFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    // The unbinder is made before the fields are set and keeps the target so it can clear them
    // later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(finder.a(source, R.id.recyclerView_container, "field 'recyclerView_container'"), R.id.recyclerView_container, "field 'recyclerView_container'");
    target.recyclerView_container = (RecyclerView) view;
    view = finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    // The cast fails with a ClassCastException if the view with this id is not a
    // SmartRefreshLayout.
    target.smart_refresh_layout = (SmartRefreshLayout) view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AlreadyRegisteredFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first one already dropped the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference keeps the unbinder from holding on to the fragment once its views
      // are released.
      target = null;
    }

    /**
     * Protected hook that subclass binders can override to clear extra fields.
     */
    protected void unbind(T target) {
      target.recyclerView_container = null;
      target.smart_refresh_layout = null;
    }
  }
}
