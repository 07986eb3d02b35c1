/*
 * Connects CancelRedPackageMoneyDialog to its layout. bind fills the dialog's tv_photo_money field
 * and sends clicks on close_dialog and cancel_setting to the dialog's OnClick, keeping both
 * clicked views in an InnerUnbinder. One call to unbind on that unbinder clears the field and
 * removes both click listeners.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class CancelRedPackageMoneyDialog$$ViewBinder<T extends CancelRedPackageMoneyDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tv_photo_money = (TextView) finder.a(finder.a(source, R.id.tv_photo_money, "field 'tv_photo_money'"), R.id.tv_photo_money, "field 'tv_photo_money'");
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    // The view is kept on the unbinder so unbind can remove this listener later without looking it
    // up again.
    unbinder.closeDialog = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.cancel_setting, "method 'OnClick'");
    unbinder.cancelSetting = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is protected, so a subclass can return its own InnerUnbinder that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CancelRedPackageMoneyDialog> implements Unbinder {
    private T target;

    View closeDialog;

    View cancelSetting;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_photo_money = null;

      closeDialog.setOnClickListener(null);

      cancelSetting.setOnClickListener(null);
    }
  }
}
