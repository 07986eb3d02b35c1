/*
 * Connects a CoinsTipsDialog to its layout. bind takes the view returned for R.id.tv_confirm,
 * keeps it in an InnerUnbinder and gives it a click listener that forwards each click to
 * target.OnClick. The returned unbinder removes that listener again and can be used only once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class CoinsTipsDialog$$ViewBinder<T extends com.caltenex.strangerchat.customview.CoinsTipsDialog> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.tv_confirm, "method 'OnClick'");
    viewBinding.tv_confirm = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the confirm view so that unbind can detach the listener. target is nulled
   * after the first unbind, so a second call throws IllegalStateException.
   */
  protected static class InnerUnbinder<T extends com.caltenex.strangerchat.customview.CoinsTipsDialog> implements Unbinder {
    private T target;

    View tv_confirm;

    @SuppressWarnings("WeakerAccess")
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    @SuppressWarnings("WeakerAccess")
    protected void unbind(T target) {
      tv_confirm.setOnClickListener(null);
    }
  }
}
