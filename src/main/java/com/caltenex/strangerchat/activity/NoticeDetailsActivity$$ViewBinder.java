/*
 * Assigns each of NoticeDetailsActivity's three view fields the result of two nested finder calls,
 * given source, the field's resource id and a description string, cast to that field's type. It
 * returns an InnerUnbinder that later sets the same three fields back to null.
 */
package com.caltenex.strangerchat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeDetailsActivity$$ViewBinder<T extends NoticeDetailsActivity> implements g<T> {
  @Override public Unbinder bind(final b finder, final T target, Object source) {
    // The unbinder is created before any field is assigned. createUnbinder is protected, so a
    // subclass can return its own InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = (SmartRefreshLayout) view;
    view = finder.a(finder.a(source, R.id.notice_container, "field 'notice_container'"), R.id.notice_container, "field 'notice_container'");
    target.notice_container = (RecyclerView) view;
    view = finder.a(finder.a(source, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'");
    target.empty_view = (EmptyStatusView) view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NoticeDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one, so the
      // bindings are cleared only once.
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears only the three fields that bind assigned; no click listeners were attached for this
     * activity, so there is nothing else to remove.
     */
    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.notice_container = null;
      target.empty_view = null;
    }
  }
}
