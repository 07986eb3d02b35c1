/*
 * Binds three view fields of a NearbyUserFragment: the refresh layout, the recommend list and the
 * empty view. Each is taken through nested finder calls keyed by its resource id and cast to its
 * declared type. The returned InnerUnbinder nulls those three fields once and then releases the
 * fragment.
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

public class NearbyUserFragment$$ViewBinder<T extends NearbyUserFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.smart_refresh_layout = (SmartRefreshLayout) finder.a(
        finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"),
        R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.recommend_container = (RecyclerView) finder.a(
        finder.a(source, R.id.recommend_container, "field 'recommend_container'"),
        R.id.recommend_container, "field 'recommend_container'");
    target.empty_view = (EmptyStatusView) finder.a(
        finder.a(source, R.id.empty_view, "field 'empty_view'"),
        R.id.empty_view, "field 'empty_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NearbyUserFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds target already null and throws rather than clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned; keep both lists in step when a binding is added.
     */
    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.recommend_container = null;
      target.empty_view = null;
    }
  }
}
