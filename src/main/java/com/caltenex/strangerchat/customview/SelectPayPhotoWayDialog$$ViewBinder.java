/*
 * Connects SelectPayPhotoWayDialog to its layout. bind fills the dialog's tv_money field and
 * routes clicks on the wechat_pay, ali_pay and close_dialog views to the dialog's single OnClick
 * method, which tells them apart by view id. The three clickable views are kept in an
 * InnerUnbinder because the dialog has no fields for them. unbind later uses those references to
 * detach the listeners and clear tv_money.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SelectPayPhotoWayDialog$$ViewBinder<T extends SelectPayPhotoWayDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as its
    // listener is installed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(finder.a(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'");
    target.tv_money = (TextView) view;
    view = finder.a(source, R.id.wechat_pay, "method 'OnClick'");
    unbinder.wechatPayView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.ali_pay, "method 'OnClick'");
    unbinder.aliPayView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialogView = view;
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

  protected static class InnerUnbinder<T extends SelectPayPhotoWayDialog> implements Unbinder {
    private T target;

    View wechatPayView;

    View aliPayView;

    View closeDialogView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding happens once: target is nulled afterwards, so a second call throws instead of
      // touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_money = null;

      wechatPayView.setOnClickListener(null);
      aliPayView.setOnClickListener(null);
      closeDialogView.setOnClickListener(null);
    }
  }
}
