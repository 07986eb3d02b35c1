/*
 * Connects a MyEvaluateDialog to its layout: bind assigns the grid field on the target and makes
 * the close view forward clicks to target.OnClick, and the returned unbinder later clears both.
 * The unbinder keeps the close view itself because the target has no field for it.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class MyEvaluateDialog$$ViewBinder<T extends MyEvaluateDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.my_evaluate_container = (MyGridView) finder.a(finder.a(source, R.id.my_evaluate_container, "field 'my_evaluate_container'"), R.id.my_evaluate_container, "field 'my_evaluate_container'");
    View view;
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialog = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyEvaluateDialog> implements Unbinder {
    private T target;

    View closeDialog;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.my_evaluate_container = null;

      // Removing the listener drops the click handler's reference to the target.
      closeDialog.setOnClickListener(null);
    }
  }
}
