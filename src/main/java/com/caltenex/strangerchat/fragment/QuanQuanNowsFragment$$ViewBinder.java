/*
 * Binds three views of a QuanQuanNowsFragment into its fields and returns an unbinder that clears
 * them again. bind looks each id up in source through the finder, casts the result to the field's
 * type and stores it on the target. The InnerUnbinder is made before any lookup and keeps the
 * target, so unbind can null the same three fields later.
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

public class QuanQuanNowsFragment$$ViewBinder<T extends QuanQuanNowsFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(finder.a(source, R.id.party_post_container, "field 'party_post_container'"), R.id.party_post_container, "field 'party_post_container'");
    target.party_post_container = (RecyclerView) view;
    view = finder.a(finder.a(source, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'");
    target.empty_view = (EmptyStatusView) view;
    view = finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = (SmartRefreshLayout) view;
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuanQuanNowsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so any second call always throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.party_post_container = null;
      target.empty_view = null;
      target.smart_refresh_layout = null;
    }
  }
}
