/*
 * Fills the fragment's refresh layout, list and empty-status fields from the given source by their
 * resource ids, and returns an unbinder that keeps the fragment until unbind sets those same three
 * fields to null.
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

public class RecommendWomenFragment$$ViewBinder<T extends RecommendWomenFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // The unbinder is made before any field is set, and it keeps a reference to target until
    // unbind runs.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.smart_refresh_layout = (SmartRefreshLayout) finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'" );
    target.recommend_container = (RecyclerView) finder.a(finder.a(source, R.id.recommend_container, "field 'recommend_container'"), R.id.recommend_container, "field 'recommend_container'" );
    target.empty_view = (EmptyStatusView) finder.a(finder.a(source, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'" );
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecommendWomenFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call always throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigns, so any view added to bind needs a
     * matching line here.
     */
    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.recommend_container = null;
      target.empty_view = null;
    }
  }
}
