/*
 * Fills four view fields of a MyPartyListActivity and returns an object that clears them again.
 * bind passes the source, then the result, through finder.a with the same resource id and field
 * description for each field. It then returns the InnerUnbinder made for that target, whose unbind
 * sets the same four fields to null.
 */
package com.caltenex.strangerchat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPartyListActivity$$ViewBinder<T extends MyPartyListActivity> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.a(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.a(source, R.id.my_party_container, "field 'my_party_container'");
    target.my_party_container = finder.a(view, R.id.my_party_container, "field 'my_party_container'");
    view = finder.a(source, R.id.no_content, "field 'no_content'");
    target.no_content = finder.a(view, R.id.no_content, "field 'no_content'");
    view = finder.a(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.a(view, R.id.empty_view, "field 'empty_view'");
    return unbinder;
  }

  /**
   * Because this is protected and not final, a subclass binder can override it to return an
   * InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyPartyListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first call, so a second unbind
      // throws here instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept apart from unbind() so an override can clear extra fields; it must null exactly the
     * fields that bind assigned.
     */
    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.my_party_container = null;
      target.no_content = null;
      target.empty_view = null;
    }
  }
}
