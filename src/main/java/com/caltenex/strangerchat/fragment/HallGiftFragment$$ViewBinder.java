/*
 * Binds the three view fields of a HallGiftFragment from a given source and returns an Unbinder
 * that clears them. No click handlers are wired, so the unbinder holds only the fragment, and
 * unbind may run once.
 */
package com.caltenex.strangerchat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;

public class HallGiftFragment$$ViewBinder<T extends HallGiftFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // The unbinder is created through the overridable factory before any field is bound.
    HallGiftFragment$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
    View view;
    view = finder.a(source, R.id.gift_container, "field 'gift_container'");
    // As in the other binders, the first result is passed back with the same id and cast to the
    // field's type, so a mismatched layout view fails with ClassCastException.
    target.gift_container = (MyNoScrollViewPager)finder.a(view, R.id.gift_container, "field 'gift_container'");
    view = finder.a(source, R.id.indicator_container, "field 'indicator_container'");
    target.indicator_container = (LinearLayout)finder.a(view, R.id.indicator_container, "field 'indicator_container'");
    view = finder.a(source, R.id.loaging_tips, "field 'loaging_tips'");
    target.loaging_tips = (TextView)finder.a(view, R.id.loaging_tips, "field 'loaging_tips'");
    return unbinder;
  }

  protected HallGiftFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HallGiftFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws if unbind is called a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields bind set.
     */
    protected void unbind(T target) {
      target.gift_container = null;
      target.indicator_container = null;
      target.loaging_tips = null;
    }
  }
}
