/*
 * Attaches a listener to OffLineExitDialog's confirm_setting view that forwards clicks to the
 * dialog's OnClick. The dialog has no bound fields, so the only state kept is that view, held in
 * the InnerUnbinder.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class OffLineExitDialog$$ViewBinder<T extends OffLineExitDialog> implements g<T> {

  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.confirm_setting, "method 'OnClick'");

    unbinder.confirmSettingView = view;
    view.setOnClickListener(new a_2() {

      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });


    return unbinder;
  }
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
  protected static class InnerUnbinder<T extends OffLineExitDialog> implements Unbinder {
    private T target;

    View confirmSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the listener is removed because the dialog has no bound fields to clear; the outer
     * unbind then nulls target, so calling it again throws.
     */
    protected void unbind(T target) {
        confirmSettingView.setOnClickListener(null);
    }
  }
}
