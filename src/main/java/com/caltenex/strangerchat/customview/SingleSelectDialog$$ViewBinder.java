/*
 * Binds a SingleSelectDialog's picker and title fields and sends taps on close_dialog and
 * confirm_setting to its OnClick. Neither button has a field on the dialog, so the returned
 * InnerUnbinder keeps both views to detach their listeners on unbind, which may run once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SingleSelectDialog$$ViewBinder<T extends SingleSelectDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.single_select_container, "field 'single_select_container'");
    target.single_select_container = finder.a(view, R.id.single_select_container, "field 'single_select_container'");
    // The view with id title fills the field tv_title; the name and the id differ.
    view = finder.a(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.a(view, R.id.title, "field 'tv_title'");
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialog = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Both buttons share one OnClick, and the dialog tells them apart by view id.
    view = finder.a(source, R.id.confirm_setting, "method 'OnClick'");
    unbinder.confirmSetting = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SingleSelectDialog> implements Unbinder {
    private T target;

    View closeDialog;

    View confirmSetting;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind throws instead of
      // repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the picker and title fields and removes both listeners through the unbinder's own
     * references.
     */
    protected void unbind(T target) {
      target.single_select_container = null;
      target.tv_title = null;
      closeDialog.setOnClickListener(null);
      confirmSetting.setOnClickListener(null);
    }
  }
}
