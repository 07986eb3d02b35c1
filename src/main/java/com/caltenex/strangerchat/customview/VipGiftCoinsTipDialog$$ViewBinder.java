/*
 * Connects a VipGiftCoinsTipDialog to its views. bind sets tv_coins_count, routes clicks on
 * tv_ikonw to OnClick, and keeps that view in an InnerUnbinder. The first unbind call nulls the
 * field and removes the listener; a second call throws IllegalStateException.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class VipGiftCoinsTipDialog$$ViewBinder<T extends VipGiftCoinsTipDialog> implements g<T> {
  @Override public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tv_coins_count = (TextView) finder.a(finder.a(source, R.id.tv_coins_count, "field 'tv_coins_count'"), R.id.tv_coins_count, "field 'tv_coins_count'");
    // tv_ikonw is not stored on the dialog, only in the unbinder, which is how unbind can later
    // remove its listener.
    view = finder.a(source, R.id.tv_ikonw, "method 'OnClick'");
    unbinder.onClickView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VipGiftCoinsTipDialog> implements Unbinder {
    private T target;
    View onClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_coins_count = null;
      onClickView.setOnClickListener(null);
    }
  }
}
