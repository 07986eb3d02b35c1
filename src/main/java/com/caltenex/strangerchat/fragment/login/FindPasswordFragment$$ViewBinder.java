/*
 * Binds the password-recovery code screen: a phone label, a code input, a resend button and a back
 * button. Only the resend and back views get listeners, and both forward to the fragment's
 * OnClick, which tells them apart by id. The unbinder keeps those two views so it can clear their
 * listeners. back_close has no field on the fragment, so the unbinder holds its only reference.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.CodeEditTextView;

public class FindPasswordFragment$$ViewBinder<T extends FindPasswordFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.user_phone, "field 'user_phone'");
    target.user_phone = finder.a(view, R.id.user_phone, "field 'user_phone'");
    view = finder.a(source, R.id.my_input_code, "field 'my_input_code'");
    target.my_input_code = finder.a(view, R.id.my_input_code, "field 'my_input_code'");
    // The resend button is both a field and a click source, so its view is kept for unbinding.
    view = finder.a(source, R.id.again_get_code, "field 'again_get_code' and method 'OnClick'");
    target.again_get_code = finder.a(view, R.id.again_get_code, "field 'again_get_code'");
    unbinder.againGetCodeView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // back_close is bound only for its click, with no fragment field.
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

  protected static class InnerUnbinder<T extends FindPasswordFragment> implements Unbinder {
    private T target;

    View againGetCodeView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views, and the three fields are nulled.
     */
    protected void unbind(T target) {
      target.user_phone = null;
      target.my_input_code = null;
      againGetCodeView.setOnClickListener(null);
      target.again_get_code = null;
      backCloseView.setOnClickListener(null);
    }
  }
}
