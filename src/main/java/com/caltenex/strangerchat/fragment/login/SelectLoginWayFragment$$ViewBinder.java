/*
 * Assigns SelectLoginWayFragment's phone input, its container and the check-phone button to the
 * fragment's fields, and routes clicks on go_check_phone and wechat_login to the fragment's
 * OnClick. bind returns an InnerUnbinder holding both clickable views. Its unbind nulls the three
 * fields, removes the listeners, and throws if called a second time.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.DefaultStyleButton;
import com.caltenex.strangerchat.customview.SmartEditTextView;

public class SelectLoginWayFragment$$ViewBinder<T extends SelectLoginWayFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // go_check_phone is both a field and a click source, so one lookup serves both the field and
    // the unbinder.
    view = finder.a(source, R.id.go_check_phone, "field 'go_check_phone' and method 'OnClick'");
    target.go_check_phone = (DefaultStyleButton) finder.a(view, R.id.go_check_phone, "field 'go_check_phone'");
    unbinder.goCheckPhoneView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.phone_num = (SmartEditTextView) finder.a(finder.a(source, R.id.phone_num, "field 'phone_num'"), R.id.phone_num, "field 'phone_num'");
    target.phone_container = (LinearLayout) finder.a(finder.a(source, R.id.phone_container, "field 'phone_container'"), R.id.phone_container, "field 'phone_container'");
    // wechat_login is bound only for clicks, so the unbinder's reference is the only handle for
    // removing its listener.
    view = finder.a(source, R.id.wechat_login, "method 'OnClick'");
    unbinder.wechatLoginView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectLoginWayFragment> implements Unbinder {
    private T target;

    View goCheckPhoneView;

    View wechatLoginView;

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
     * Listeners are removed through the stored views rather than the target fields, which are
     * nulled in the same pass.
     */
    protected void unbind(T target) {
      goCheckPhoneView.setOnClickListener(null);
      target.go_check_phone = null;
      target.phone_num = null;
      target.phone_container = null;
      wechatLoginView.setOnClickListener(null);
    }
  }
}
