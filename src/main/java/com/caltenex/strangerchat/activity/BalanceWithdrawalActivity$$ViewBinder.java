/*
 * Connects the widgets of the balance withdrawal screen to fields of a BalanceWithdrawalActivity
 * and sends clicks on two of its views to the activity's OnClick. bind fills the fields and
 * installs the listeners, and it records each clicked view on an InnerUnbinder. Calling unbind on
 * that object later reverses both steps, and it may be called only once.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class BalanceWithdrawalActivity$$ViewBinder<T extends BalanceWithdrawalActivity> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // The unbinder is made before any lookup so that each view that gets a listener can be stored
    // on it in the same pass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.zhifubao_num, "field 'zhifubao_num'");
    target.zhifubao_num = (TextView) finder.a(view, R.id.zhifubao_num, "field 'zhifubao_num'");
    view = finder.a(source, R.id.exchange_money_num, "field 'exchange_money_num'");
    target.exchange_money_num = (EditText) finder.a(view, R.id.exchange_money_num, "field 'exchange_money_num'");
    view = finder.a(source, R.id.coin_to_money_commit, "field 'coin_to_money_commit' and method 'OnClick'");
    target.coin_to_money_commit = (TextView) finder.a(view, R.id.coin_to_money_commit, "field 'coin_to_money_commit'");
    unbinder.coinToMoneyCommitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.current_balance, "field 'current_balance'");
    target.current_balance = (TextView) finder.a(view, R.id.current_balance, "field 'current_balance'");
    view = finder.a(source, R.id.close, "method 'OnClick'");
    // The close view has no field on the activity, so this reference is the only way unbind can
    // reach it to drop its listener.
    unbinder.closeView = view;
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

  protected static class InnerUnbinder<T extends BalanceWithdrawalActivity> implements Unbinder {
    private T target;

    View coinToMoneyCommitView;

    View closeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws instead of touching fields
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is protected so that a subclass returned from an overridden createUnbinder can add its
     * own clearing steps. Every bound field is set to null and both stored views lose their
     * listeners.
     */
    protected void unbind(T target) {
      target.zhifubao_num = null;
      target.exchange_money_num = null;
      coinToMoneyCommitView.setOnClickListener(null);
      target.coin_to_money_commit = null;
      target.current_balance = null;
      closeView.setOnClickListener(null);
    }
  }
}
