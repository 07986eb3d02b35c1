/*
 * Connects SelectPayWayDialog's wechat_pay and ali_pay views to the dialog's single OnClick
 * method, which tells them apart by view id. The dialog has no bound fields, so bind only installs
 * the two listeners and records each view in the InnerUnbinder. Its unbind clears both listeners
 * once and throws if called again.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SelectPayWayDialog$$ViewBinder<T extends SelectPayWayDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectPayWayDialog> implements Unbinder {
    private T target;

    View wechatPayView;

    View aliPayView;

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
     * Only listeners are removed here because this binder sets no fields on the target.
     */
    protected void unbind(T target) {
      wechatPayView.setOnClickListener(null);
      aliPayView.setOnClickListener(null);
    }
  }
}
