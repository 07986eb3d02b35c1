/*
 * Binds RecommendManFragment's refresh layout, list view and empty-state view from the source into
 * its fields. There are no click bindings, so the returned InnerUnbinder needs only the target.
 * unbind clears the three fields once and rejects a second call, because the target reference is
 * nulled after the first.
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

public class RecommendManFragment$$ViewBinder<T extends RecommendManFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own InnerUnbinder here.
    RecommendManFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.smart_refresh_layout = finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.recommend_container = finder.a(finder.a(source, R.id.recommend_container, "field 'recommend_container'"), R.id.recommend_container, "field 'recommend_container'");
    target.empty_view = finder.a(finder.a(source, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Simple unbinder that just sets all of the view references in the
   * target to null.
   */
  protected static class InnerUnbinder<T extends RecommendManFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned; any new binding needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.recommend_container = null;
      target.empty_view = null;
    }
  }
}
