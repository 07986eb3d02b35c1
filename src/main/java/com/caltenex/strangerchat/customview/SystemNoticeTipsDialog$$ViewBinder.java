/*
 * Wires the two clickable views of a SystemNoticeTipsDialog, close_dialog and go_cat_message, so
 * that a click on either is forwarded to the dialog's OnClick. bind returns an InnerUnbinder that
 * holds both views. Its unbind clears their click listeners and then drops the target, so it can
 * be used only once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SystemNoticeTipsDialog$$ViewBinder<T extends SystemNoticeTipsDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    // Neither view is a field on the dialog, so the unbinder keeps its own reference, which unbind
    // needs later to detach the listener.
    unbinder.closeDialogView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.go_cat_message, "method 'OnClick'");
    unbinder.goCatMessageView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this protected factory to return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SystemNoticeTipsDialog> implements Unbinder {
    private T target;

    View closeDialogView;

    View goCatMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null at the end of unbind, so it doubles as the flag that the bindings
      // were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      closeDialogView.setOnClickListener(null);
      goCatMessageView.setOnClickListener(null);
    }
  }
}
