/*
 * Wires a RecommendFragment to its layout. bind stores the refresh layout and the list view into
 * the fragment's fields, and routes clicks on the filter view and the clear-filter view to the
 * fragment's single OnClick handler. The InnerUnbinder it returns keeps the two clicked views, so
 * that unbind can null the fields and detach both listeners. bind must therefore run before
 * unbind.
 */
package com.caltenex.strangerchat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendFragment$$ViewBinder<T extends RecommendFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as
    // that view is found.
    RecommendFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.smart_refresh_layout = finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.recommend_container = finder.a(finder.a(source, R.id.recommend_container, "field 'recommend_container'"), R.id.recommend_container, "field 'recommend_container'");
    View view;
    view = finder.a(source, R.id.shaixuan_container, "method 'OnClick'");
    unbinder.shaixuanContainer = view;
    // Both listeners forward to the same target.OnClick, which tells the two views apart by their
    // id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.clear_filter, "method 'OnClick'");
    unbinder.clearFilter = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Simple unbinder that just sets all of the view references in the
   * target to null.
   */
  protected static class InnerUnbinder<T extends RecommendFragment> implements Unbinder {
    private T target;

    View shaixuanContainer;

    View clearFilter;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here, because the first call clears the target below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.recommend_container = null;
      shaixuanContainer.setOnClickListener(null);
      clearFilter.setOnClickListener(null);
    }
  }
}
