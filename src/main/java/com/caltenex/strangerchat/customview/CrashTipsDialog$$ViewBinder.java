/*
 * Connects the single confirm button of a CrashTipsDialog to its OnClick method and returns an
 * InnerUnbinder that can remove that listener once. The unbinder keeps the button view itself,
 * because the dialog declares no field for it.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class CrashTipsDialog$$ViewBinder<T extends CrashTipsDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.confirm_setting, "method 'OnClick'");
    unbinder.confirmSettingView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CrashTipsDialog> implements Unbinder {
    private T target;

    View confirmSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the listener is cleared makes a second unbind throw
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      confirmSettingView.setOnClickListener(null);
    }
  }
}
