/*
 * Connects a WechatBindPhoneNoPasswordFragment's three fields and two click targets to its layout,
 * and later clears them. bind fills user_bind_phone, user_password and set_input_password, and
 * sends clicks on confirm_bind_phone and back_close to the target's OnClick. The returned
 * InnerUnbinder keeps those two views so that unbind can remove their listeners, and it refuses a
 * second call.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.SmartEditTextView;

public class WechatBindPhoneNoPasswordFragment$$ViewBinder<T extends WechatBindPhoneNoPasswordFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.user_bind_phone, "field 'user_bind_phone'");
    target.user_bind_phone = (TextView) finder.a(view, R.id.user_bind_phone, "field 'user_bind_phone'");
    view = finder.a(source, R.id.user_password, "field 'user_password'");
    target.user_password = (SmartEditTextView) finder.a(view, R.id.user_password, "field 'user_password'");
    view = finder.a(source, R.id.set_input_password, "field 'set_input_password'");
    target.set_input_password = (SmartEditTextView) finder.a(view, R.id.set_input_password, "field 'set_input_password'");
    // confirm_bind_phone gets only a listener and no field here, so the fragment cannot enable or
    // disable it directly.
    view = finder.a(source, R.id.confirm_bind_phone, "method 'OnClick'");
    unbinder.confirmBindPhoneView = view;
    // Both listeners forward to the single OnClick, which tells the two views apart by their id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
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

  protected static class InnerUnbinder<T extends WechatBindPhoneNoPasswordFragment> implements Unbinder {
    private T target;

    View confirmBindPhoneView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is set to null after the first unbind, so calling it again throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Relies on bind having stored both views; if either were null, removing its listener would
     * throw NullPointerException.
     */
    protected void unbind(T target) {
      target.user_bind_phone = null;
      target.user_password = null;
      target.set_input_password = null;
      confirmBindPhoneView.setOnClickListener(null);
      backCloseView.setOnClickListener(null);
    }
  }
}
