/*
 * Wires the dialog's three clickable views to its OnClick handler and undoes that wiring later.
 * bind gets each view by id from source through finder, records it on an InnerUnbinder and
 * installs a listener that forwards the click to target.OnClick. The returned Unbinder clears
 * those listeners one time only.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class FreeChatOneTimeTipsDialog$$ViewBinder<T extends FreeChatOneTimeTipsDialog> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // Created first so each fetched view can be recorded on it before its listener is set, which
    // the later unbind(T) depends on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.tv_confirm, "method 'OnClick'");
    unbinder.tvConfirm = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.tv_cancel, "method 'OnClick'");
    unbinder.tvCancel = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialog = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FreeChatOneTimeTipsDialog> implements Unbinder {
    private T target;

    View tvConfirm;

    View tvCancel;

    View closeDialog;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listeners from the three views recorded during bind, so clicks no longer reach
     * target.OnClick.
     */
    protected void unbind(T target) {
      tvConfirm.setOnClickListener(null);
      tvCancel.setOnClickListener(null);
      closeDialog.setOnClickListener(null);
    }
  }
}
