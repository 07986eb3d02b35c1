/*
 * Wires ResetInputPasswordFragment's two password inputs and confirm button into its fields, and
 * routes clicks on confirm_reset and back_close to its single OnClick method. bind fills the
 * fields from views obtained through the finder on source, and keeps the two clickable views in an
 * InnerUnbinder, which it returns. Calling unbind on that object later nulls the fields and
 * removes both listeners. It may be called only once.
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

public class ResetInputPasswordFragment$$ViewBinder<T extends ResetInputPasswordFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // Created first so each clickable view can be recorded as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.et_input_pwd1 = (SmartEditTextView) finder.a(finder.a(source, R.id.et_input_pwd1, "field 'et_input_pwd1'"), R.id.et_input_pwd1, "field 'et_input_pwd1'");
    target.et_input_password = (SmartEditTextView) finder.a(finder.a(source, R.id.et_input_password, "field 'et_input_password'"), R.id.et_input_password, "field 'et_input_password'");
    view = finder.a(source, R.id.confirm_reset, "field 'confirm_reset' and method 'OnClick'");
    target.confirm_reset = (TextView) finder.a(view, R.id.confirm_reset, "field 'confirm_reset'");
    unbinder.confirmResetView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // back_close has no field on the fragment, so the unbinder's reference is the only way to
    // clear its listener later.
    view = finder.a(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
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

  protected static class InnerUnbinder<T extends ResetInputPasswordFragment> implements Unbinder {
    private T target;

    View confirmResetView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.et_input_pwd1 = null;
      target.et_input_password = null;
      confirmResetView.setOnClickListener(null);
      target.confirm_reset = null;
      backCloseView.setOnClickListener(null);
    }
  }
}
