/*
 * Assigns SetPasswordFragment's password input to its field and routes clicks on confirm_set and
 * back_close to the fragment's OnClick. bind keeps both clickable views in the returned
 * InnerUnbinder. Its unbind nulls the field, removes both listeners, and throws if called twice.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.SmartEditTextView;

public class SetPasswordFragment$$ViewBinder<T extends SetPasswordFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.set_input_password = (SmartEditTextView) finder.a(finder.a(source, R.id.set_input_password, "field 'set_input_password'"), R.id.set_input_password, "field 'set_input_password'");
    // confirm_set and back_close have no fields on the fragment, so the unbinder's stored views
    // are the only way to detach their listeners.
    view = finder.a(source, R.id.confirm_set, "method 'OnClick'");
    unbinder.confirmSetView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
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

  protected static class InnerUnbinder<T extends SetPasswordFragment> implements Unbinder {
    private T target;

    View confirmSetView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call fails here instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.set_input_password = null;
      confirmSetView.setOnClickListener(null);
      backCloseView.setOnClickListener(null);
    }
  }
}
