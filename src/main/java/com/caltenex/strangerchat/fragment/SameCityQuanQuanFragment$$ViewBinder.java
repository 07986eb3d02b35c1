/*
 * Fills the three view fields of a SameCityQuanQuanFragment from a bind source and returns an
 * unbinder that clears them again. bind creates the unbinder before touching any field, assigns
 * each field, then returns it. unbind nulls the same three fields and drops its fragment
 * reference, so the binding can be cleared only once.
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

public class SameCityQuanQuanFragment$$ViewBinder<T extends SameCityQuanQuanFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // The outer result is cast to the field's declared type, so a view of another class under this
    // id fails here with a ClassCastException.
    target.party_post_container = (RecyclerView) finder.a(finder.a(source, R.id.party_post_container, "field 'party_post_container'"), R.id.party_post_container, "field 'party_post_container'");
    target.empty_view = (EmptyStatusView) finder.a(finder.a(source, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'");
    target.smart_refresh_layout = (SmartRefreshLayout) finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    return viewBinding;
  }

  /**
   * bind uses whatever this returns, so an override can supply an unbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SameCityQuanQuanFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first clear, so any second call lands here.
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
