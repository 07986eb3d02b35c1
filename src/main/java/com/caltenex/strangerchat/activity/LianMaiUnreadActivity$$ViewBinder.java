/*
 * Connects the three view fields of LianMaiUnreadActivity to a layout source and returns an
 * unbinder that clears them again. For each field, bind calls the finder's a method with the
 * source, the resource id and a description naming the field. It then calls a again on the
 * returned view and stores the result on the target. InnerUnbinder holds the same target so that
 * unbind can null exactly those fields.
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

public class LianMaiUnreadActivity$$ViewBinder<T extends LianMaiUnreadActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // The unbinder is created before any field is assigned and keeps the target for clearing
    // later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.a(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.a(source, R.id.notice_container, "field 'notice_container'");
    target.notice_container = finder.a(view, R.id.notice_container, "field 'notice_container'");
    view = finder.a(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.a(view, R.id.empty_view, "field 'empty_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LianMaiUnreadActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the fields are cleared, so a second unbind call fails here
      // instead of clearing twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.notice_container = null;
      target.empty_view = null;
    }
  }
}
