/*
 * Binds three views of the fragment's layout to its RecyclerView, refresh layout and empty-view
 * fields. It returns an unbinder that later nulls those fields. Each field is filled by two finder
 * calls, one on the source and one on the returned view, and each call carries a text naming the
 * field. None of these views gets a click listener, so the unbinder holds no view references of
 * its own.
 */
package com.caltenex.strangerchat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WhoHasSeenMeFragment$$ViewBinder<T extends WhoHasSeenMeFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    // The unbinder is created first so that it holds the target before any field is assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.rank_container, "field 'rank_container'");
    target.rank_container = finder.a(view, R.id.rank_container, "field 'rank_container'");
    view = finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.a(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.a(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.a(view, R.id.empty_view, "field 'empty_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WhoHasSeenMeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled below after the first unbind, so any second call lands here and
      // throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses may override this to clear more fields. Nulling these three lets the fragment
     * drop its view references once its view is gone.
     */
    protected void unbind(T target) {
      target.rank_container = null;
      target.smart_refresh_layout = null;
      target.empty_view = null;
    }
  }
}
