/*
 * Binds SelectBuyCoinsPayWayDialog's two text fields and routes clicks on its three buttons to the
 * dialog's OnClick. bind assigns the texts through nested finder calls. For each button it then
 * stores the view in the unbinder and sets a listener that forwards the clicked view. unbind()
 * nulls the texts and removes the three listeners, and may be called once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SelectBuyCoinsPayWayDialog$$ViewBinder<T extends SelectBuyCoinsPayWayDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    SelectBuyCoinsPayWayDialog$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    target.tv_coins_count = (TextView) finder.a(finder.a(source, R.id.tv_coins_count, "field 'tv_coins_count'"), R.id.tv_coins_count, "field 'tv_coins_count'");
    target.tv_coins_money = (TextView) finder.a(finder.a(source, R.id.tv_coins_money, "field 'tv_coins_money'"), R.id.tv_coins_money, "field 'tv_coins_money'");
    // One local is reused for all three buttons; each view is saved in its own unbinder field
    // before the next lookup overwrites the local.
    View view;
    view = finder.a(source, R.id.wechat_pay, "method 'OnClick'");
    unbinder.wechatPayView = view;
    // All three listeners call the same OnClick, which tells the buttons apart by the clicked
    // view's id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.a(source, R.id.ali_pay, "method 'OnClick'");
    unbinder.aliPayView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.a(source, R.id.close, "method 'OnClick'");
    unbinder.closeView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder that clears more
   * state.
   */
  protected SelectBuyCoinsPayWayDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SelectBuyCoinsPayWayDialog$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectBuyCoinsPayWayDialog> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can detach this button's listener; the dialog has no field for the
     * button views themselves.
     */
    View wechatPayView;

    View aliPayView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tv_coins_count = null;
      target.tv_coins_money = null;
      // Setting the listeners to null drops the views' references to the anonymous listeners,
      // which hold the target dialog.
      wechatPayView.setOnClickListener(null);
      aliPayView.setOnClickListener(null);
      closeView.setOnClickListener(null);
    }
  }
}
