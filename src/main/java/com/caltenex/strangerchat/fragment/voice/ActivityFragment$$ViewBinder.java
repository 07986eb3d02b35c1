/*
 * Connects an ActivityFragment to its layout: bind fills the fragment's list, refresh-layout and
 * empty-status fields by resource id, and returns an InnerUnbinder that later sets the same three
 * fields back to null. Each field is looked up by passing the source to finder.a, then passing the
 * found view to finder.a again. An unbinder works once; a second unbind throws
 * IllegalStateException.
 */
package com.caltenex.strangerchat.fragment.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // Created before any lookup, through a protected factory, so a subclass can supply its own
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.voice_list_container, "field 'voice_list_container'");
    target.voice_list_container = finder.a(view, R.id.voice_list_container, "field 'voice_list_container'");
    view = finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.a(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.a(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.a(view, R.id.empty_view, "field 'empty_view'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ActivityFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it from keeping the fragment
      // reachable.
      target = null;
    }

    protected void unbind(T target) {
      target.voice_list_container = null;
      target.smart_refresh_layout = null;
      target.empty_view = null;
    }
  }
}
