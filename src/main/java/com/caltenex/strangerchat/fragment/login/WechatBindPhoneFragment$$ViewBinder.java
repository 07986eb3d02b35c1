/*
 * Connects a WechatBindPhoneFragment's fields and click handler to its layout, and later clears
 * them again. bind fills five target fields and sends clicks on four views to the target's single
 * OnClick. It keeps those four views in the InnerUnbinder it returns. That unbinder's unbind must
 * be called once afterwards to remove the listeners and null the fields; a second call throws.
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
import com.caltenex.strangerchat.customview.DefaultStyleButton;
import com.caltenex.strangerchat.customview.SmartEditTextView;

public class WechatBindPhoneFragment$$ViewBinder<T extends WechatBindPhoneFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subclass with
    // extra cleanup while bind stays the same.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.get_bind_code, "field 'get_bind_code' and method 'OnClick'");
    // The cast throws ClassCastException if the result under this id is not a TextView, so the
    // layout and the field type must agree.
    target.get_bind_code = (TextView) finder.a(view, R.id.get_bind_code, "field 'get_bind_code'");
    // Stored so unbind can remove this listener later; without it the view would still call
    // OnClick on a fragment whose fields are null.
    unbinder.getBindCodeView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.input_ver_code, "field 'input_ver_code'");
    target.input_ver_code = (EditText) finder.a(view, R.id.input_ver_code, "field 'input_ver_code'");
    view = finder.a(source, R.id.set_input_password, "field 'set_input_password'");
    target.set_input_password = (SmartEditTextView) finder.a(view, R.id.set_input_password, "field 'set_input_password'");
    view = finder.a(source, R.id.user_phone, "field 'user_phone'");
    target.user_phone = (SmartEditTextView) finder.a(view, R.id.user_phone, "field 'user_phone'");
    view = finder.a(source, R.id.confirm_bind_phone, "field 'confirm_bind_phone' and method 'OnClick'");
    target.confirm_bind_phone = (DefaultStyleButton) finder.a(view, R.id.confirm_bind_phone, "field 'confirm_bind_phone'");
    unbinder.confirmBindPhoneView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // back_close and user_agreement get only a click listener and no field, so the fragment tells
    // them apart solely by view id inside OnClick.
    view = finder.a(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.user_agreement, "method 'OnClick'");
    unbinder.userAgreementView = view;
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

  protected static class InnerUnbinder<T extends WechatBindPhoneFragment> implements Unbinder {
    private T target;

    View getBindCodeView;

    View confirmBindPhoneView;

    View backCloseView;

    View userAgreementView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is set to null after the first run, so a repeated unbind throws instead of touching
      // views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Relies on bind having stored all four views; a null one here would throw
     * NullPointerException.
     */
    protected void unbind(T target) {
      getBindCodeView.setOnClickListener(null);
      target.get_bind_code = null;
      target.input_ver_code = null;
      target.set_input_password = null;
      target.user_phone = null;
      confirmBindPhoneView.setOnClickListener(null);
      target.confirm_bind_phone = null;
      backCloseView.setOnClickListener(null);
      userAgreementView.setOnClickListener(null);
    }
  }
}
