/*
 * Fills a CoinToMoneyActivity's view fields from source and wires three clickable views to the
 * activity's simpleOnclick. It returns an InnerUnbinder that keeps those clickable views. Calling
 * unbind later nulls the fields and detaches the listeners, so bind must run before unbind, and
 * unbind can succeed only once.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class CoinToMoneyActivity$$ViewBinder<T extends CoinToMoneyActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two finder.a calls, the first on source and the second on the view it
    // returns, and the result is cast to the field's widget type. The description string names the
    // field or method being bound.
    view = finder.a(source, R.id.coin_num, "field 'coin_num'");
    target.coin_num = (TextView) finder.a(view, R.id.coin_num, "field 'coin_num'");
    view = finder.a(source, R.id.can_exchange_money_num, "field 'can_exchange_money_num'");
    target.can_exchange_money_num = (TextView) finder.a(view, R.id.can_exchange_money_num, "field 'can_exchange_money_num'");
    view = finder.a(source, R.id.exchange_coin_num, "field 'exchange_coin_num'");
    target.exchange_coin_num = (EditText) finder.a(view, R.id.exchange_coin_num, "field 'exchange_coin_num'");
    view = finder.a(source, R.id.wallet_coin_status_bar, "field 'wallet_coin_status_bar'");
    target.wallet_coin_status_bar = (FrameLayout) finder.a(view, R.id.wallet_coin_status_bar, "field 'wallet_coin_status_bar'");
    // network_error is both a field and a click target, so its view is also saved in the unbinder
    // for later listener removal.
    view = finder.a(source, R.id.network_error, "field 'network_error' and method 'simpleOnclick'");
    target.network_error = (FrameLayout) finder.a(view, R.id.network_error, "field 'network_error'");
    unbinder.networkError = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    // The commit and close views have no field on the activity, so only the unbinder holds them,
    // which lets their listeners be cleared later.
    view = finder.a(source, R.id.coin_to_money_commit, "method 'simpleOnclick'");
    unbinder.coinToMoneyCommit = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.wallet_coin_close, "method 'simpleOnclick'");
    unbinder.walletCoinClose = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CoinToMoneyActivity> implements Unbinder {
    private T target;

    View networkError;

    View coinToMoneyCommit;

    View walletCoinClose;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.coin_num = null;
      target.can_exchange_money_num = null;
      target.exchange_coin_num = null;
      target.wallet_coin_status_bar = null;
      // Listeners are removed through the views saved during bind, because the commit and close
      // views cannot be reached from target.
      networkError.setOnClickListener(null);
      target.network_error = null;
      coinToMoneyCommit.setOnClickListener(null);
      walletCoinClose.setOnClickListener(null);
    }
  }
}
