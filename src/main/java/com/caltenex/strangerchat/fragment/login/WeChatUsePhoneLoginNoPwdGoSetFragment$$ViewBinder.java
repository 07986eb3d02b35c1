/*
 * Connects the phone-binding layout to its fragment. Five views are stored on the target's fields:
 * the code button, the code input, the password input, the confirm button and the phone label. The
 * code button, the confirm button and back_close also get listeners that forward to
 * target.OnClick. The returned InnerUnbinder keeps those three clickable views, and on unbind it
 * removes their listeners and nulls all five fields.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.SmartEditTextView;

public class WeChatUsePhoneLoginNoPwdGoSetFragment$$ViewBinder<T extends WeChatUsePhoneLoginNoPwdGoSetFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.get_bind_code, "field 'get_bind_code' and method 'OnClick'");
    target.get_bind_code = (TextView) finder.a(view, R.id.get_bind_code, "field 'get_bind_code'");
    viewBinding.getBindCodeView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // input_ver_code, user_password and user_bind_phone are bound as fields only. They get no
    // listener, so the unbinder keeps no reference to them.
    target.input_ver_code = (EditText) finder.a(finder.a(source, R.id.input_ver_code, "field 'input_ver_code'"), R.id.input_ver_code, "field 'input_ver_code'");
    target.user_password = (SmartEditTextView) finder.a(finder.a(source, R.id.user_password, "field 'user_password'"), R.id.user_password, "field 'user_password'");
    view = finder.a(source, R.id.confirm_bind_phone, "field 'confirm_bind_phone' and method 'OnClick'");
    target.confirm_bind_phone = (TextView) finder.a(view, R.id.confirm_bind_phone, "field 'confirm_bind_phone'");
    viewBinding.confirmBindPhoneView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.user_bind_phone = (TextView) finder.a(finder.a(source, R.id.user_bind_phone, "field 'user_bind_phone'"), R.id.user_bind_phone, "field 'user_bind_phone'");
    view = finder.a(source, R.id.back_close, "method 'OnClick'");
    viewBinding.backCloseView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Stores only the views whose listeners must be removed later. The field-only views are reached
   * through the target instead.
   */
  protected static class InnerUnbinder<T extends WeChatUsePhoneLoginNoPwdGoSetFragment> implements Unbinder {
    private T target;

    View getBindCodeView;

    View confirmBindPhoneView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws rather than clearing
      // things twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * After this runs, all five fields are null. Any fragment code that touches them, such as the
     * countdown update, must run between bind and unbind.
     */
    protected void unbind(T target) {
      getBindCodeView.setOnClickListener(null);
      target.get_bind_code = null;
      target.input_ver_code = null;
      target.user_password = null;

      confirmBindPhoneView.setOnClickListener(null);
      target.confirm_bind_phone = null;
      target.user_bind_phone = null;

      backCloseView.setOnClickListener(null);
    }
  }
}
