/*
 * Binds an AlreadyDianZanFragment's recyclerView_container and smart_refresh_layout fields to
 * views with the matching resource ids, then returns an unbinder. That unbinder later sets both
 * fields back to null.
 */
package com.caltenex.strangerchat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlreadyDianZanFragment$$ViewBinder<T extends AlreadyDianZanFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    // The unbinder is created first and keeps the target, so the same fragment can have its fields
    // cleared later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(finder.a(source, R.id.recyclerView_container, "field 'recyclerView_container'"), R.id.recyclerView_container, "field 'recyclerView_container'");
    // The cast fails with a ClassCastException if the layout's view with this id is not a
    // RecyclerView.
    target.recyclerView_container = (RecyclerView) view;
    view = finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = (SmartRefreshLayout) view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AlreadyDianZanFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is an error, because the first call drops the target reference below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the fragment reachable after its
      // views are released.
      target = null;
    }

    /**
     * Protected so a subclass binder can clear further fields, ideally also nulling these two.
     */
    protected void unbind(T target) {
      target.recyclerView_container = null;
      target.smart_refresh_layout = null;
    }
  }
}
