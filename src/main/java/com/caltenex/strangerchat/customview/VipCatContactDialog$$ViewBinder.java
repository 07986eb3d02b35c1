/*
 * Connects a VipCatContactDialog to its views. bind sets the dialog's two TextView fields from
 * finder calls and routes clicks on tv_vip_free_cat to the dialog's OnClick. The returned
 * InnerUnbinder undoes this once, clearing both fields and removing the listener.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class VipCatContactDialog$$ViewBinder<T extends VipCatContactDialog> implements g<T> {
  @Override public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tv_can_cat_count = (TextView) finder.a(finder.a(source, R.id.tv_can_cat_count, "field 'tv_can_cat_count'"), R.id.tv_can_cat_count, "field 'tv_can_cat_count'");
    // This one view becomes both the tv_vip_free_cat field and the click source. It is also kept
    // in the unbinder, so unbind does not depend on the dialog's field.
    view = finder.a(source, R.id.tv_vip_free_cat, "field 'tv_vip_free_cat' and method 'OnClick'");
    target.tv_vip_free_cat = (TextView) finder.a(view, R.id.tv_vip_free_cat, "field 'tv_vip_free_cat'");
    unbinder.onClickView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory: a subclass binder can override it to return an InnerUnbinder subclass with
   * its own unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VipCatContactDialog> implements Unbinder {
    private T target;
    View onClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: a second call finds target null and throws IllegalStateException. target is
     * dropped only after unbind(T) has finished clearing.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_can_cat_count = null;
      onClickView.setOnClickListener(null);
      target.tv_vip_free_cat = null;
    }
  }
}
