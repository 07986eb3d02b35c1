/*
 * Connects the views of a WalletActivity layout to the activity's fields, sends their clicks to
 * one handler, and can undo both later. bind takes each id from source through finder and casts
 * the result to the field's type. For ids that also take clicks, it keeps the view on an
 * InnerUnbinder and installs a listener that calls target.simpleOnClick with the clicked view. The
 * returned InnerUnbinder holds the target and those views. Its unbind clears each listener and
 * nulls each field bound here, and it can run only once.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MenuItemLineButton;
import com.caltenex.strangerchat.customview.MyActionBar;

/**
 * T may be WalletActivity or a subclass; the fields written below are reached directly from this
 * class, so on the activity they cannot be private.
 */
public class WalletActivity$$ViewBinder<T extends WalletActivity> implements g<T> {
    @Override
    public Unbinder bind(final b finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as
        // its listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each plain field takes two finder.a calls. The first passes source, the id and a
        // description naming the field; the second passes that result with the same id and
        // description. The cast then throws ClassCastException if the layout holds another widget
        // type under that id.
        target.myMoney = (TextView) finder.a(finder.a(source, R.id.wallet_money, "field 'myMoney'"), R.id.wallet_money, "field 'myMoney'");
        target.myCoin = (TextView) finder.a(finder.a(source, R.id.wallet_coin, "field 'myCoin'"), R.id.wallet_coin, "field 'myCoin'");
        target.wallet_silver = (TextView) finder.a(finder.a(source, R.id.wallet_silver, "field 'wallet_silver'"), R.id.wallet_silver, "field 'wallet_silver'");
        target.alipay_account = (TextView) finder.a(finder.a(source, R.id.alipay_account, "field 'alipay_account'"), R.id.alipay_account, "field 'alipay_account'");
        target.wallet_cash_commit = (FrameLayout) finder.a(finder.a(source, R.id.wallet_cash_commit, "field 'wallet_cash_commit'"), R.id.wallet_cash_commit, "field 'wallet_cash_commit'");
        // For an id that is both a field and a click target, the view is kept in a local so one
        // object receives the field, the unbinder slot and the listener; the description names
        // both the field and simpleOnClick.
        View view = finder.a(source, R.id.wallet_buy_coin, "field 'wallet_buy_coin' and method 'simpleOnClick'");
        target.wallet_buy_coin = (FrameLayout) finder.a(view, R.id.wallet_buy_coin, "field 'wallet_buy_coin'");
        // Keeping the view on the unbinder lets unbind clear its listener even though the activity
        // field is nulled at the same time.
        unbinder.walletBuyCoinView = view;
        // Every listener in this method forwards to the same target.simpleOnClick, so that method
        // has to tell clicks apart by the view it receives, for example by its id.
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        target.tv_buy_coin = (TextView) finder.a(finder.a(source, R.id.tv_buy_coin, "field 'tv_buy_coin'"), R.id.tv_buy_coin, "field 'tv_buy_coin'");
        View view2 = finder.a(source, R.id.tv_apply_cash, "field 'tv_apply_cash' and method 'simpleOnClick'");
        target.tv_apply_cash = (TextView) finder.a(view2, R.id.tv_apply_cash, "field 'tv_apply_cash'");
        unbinder.tvApplyCashView = view2;
        view2.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        // The same three steps repeat for each clickable id below: look up the view once, cast it
        // into the field, record it on the unbinder, then attach a forwarding listener.
        View view3 = finder.a(source, R.id.tv_coin_to_money, "field 'tv_coin_to_money' and method 'simpleOnClick'");
        target.tv_coin_to_money = (TextView) finder.a(view3, R.id.tv_coin_to_money, "field 'tv_coin_to_money'");
        unbinder.tvCoinToMoneyView = view3;
        view3.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        target.fl_the_cash_bg = (FrameLayout) finder.a(finder.a(source, R.id.fl_the_cash_bg, "field 'fl_the_cash_bg'"), R.id.fl_the_cash_bg, "field 'fl_the_cash_bg'");
        View view4 = finder.a(source, R.id.network_error, "field 'network_error' and method 'simpleOnClick'");
        target.network_error = (FrameLayout) finder.a(view4, R.id.network_error, "field 'network_error'");
        unbinder.networkErrorView = view4;
        view4.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        View view5 = finder.a(source, R.id.money_btn, "field 'money_btn' and method 'simpleOnClick'");
        target.money_btn = (FrameLayout) finder.a(view5, R.id.money_btn, "field 'money_btn'");
        unbinder.moneyBtnView = view5;
        view5.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        View view6 = finder.a(source, R.id.gold_btn, "field 'gold_btn' and method 'simpleOnClick'");
        target.gold_btn = (FrameLayout) finder.a(view6, R.id.gold_btn, "field 'gold_btn'");
        unbinder.goldBtnView = view6;
        view6.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        View view7 = finder.a(source, R.id.silver_btn, "field 'silver_btn' and method 'simpleOnClick'");
        target.silver_btn = (FrameLayout) finder.a(view7, R.id.silver_btn, "field 'silver_btn'");
        unbinder.silverBtnView = view7;
        view7.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        View view8 = finder.a(source, R.id.go_to_task, "field 'go_to_task' and method 'simpleOnClick'");
        target.go_to_task = (FrameLayout) finder.a(view8, R.id.go_to_task, "field 'go_to_task'");
        unbinder.goToTaskView = view8;
        view8.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        target.wallet_container = (ScrollView) finder.a(finder.a(source, R.id.wallet_container, "field 'wallet_container'"), R.id.wallet_container, "field 'wallet_container'");
        target.my_action_bar = (MyActionBar) finder.a(finder.a(source, R.id.my_action_bar, "field 'my_action_bar'"), R.id.my_action_bar, "field 'my_action_bar'");
        target.user_coins = (TextView) finder.a(finder.a(source, R.id.user_coins, "field 'user_coins'"), R.id.user_coins, "field 'user_coins'");
        target.yue_container = (LinearLayout) finder.a(finder.a(source, R.id.yue_container, "field 'yue_container'"), R.id.yue_container, "field 'yue_container'");
        target.user_money = (TextView) finder.a(finder.a(source, R.id.user_money, "field 'user_money'"), R.id.user_money, "field 'user_money'");
        target.yinbi_container = (LinearLayout) finder.a(finder.a(source, R.id.yinbi_container, "field 'yinbi_container'"), R.id.yinbi_container, "field 'yinbi_container'");
        target.user_yinbi = (TextView) finder.a(finder.a(source, R.id.user_yinbi, "field 'user_yinbi'"), R.id.user_yinbi, "field 'user_yinbi'");
        View view9 = finder.a(source, R.id.recharge_coins, "field 'recharge_coins' and method 'simpleOnClick'");
        target.recharge_coins = (MenuItemLineButton) finder.a(view9, R.id.recharge_coins, "field 'recharge_coins'");
        unbinder.rechargeCoinsView = view9;
        view9.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        View view10 = finder.a(source, R.id.exchange_coins, "field 'exchange_coins' and method 'simpleOnClick'");
        target.exchange_coins = (MenuItemLineButton) finder.a(view10, R.id.exchange_coins, "field 'exchange_coins'");
        unbinder.exchangeCoinsView = view10;
        view10.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        View view11 = finder.a(source, R.id.cash_money, "field 'cash_money' and method 'simpleOnClick'");
        target.cash_money = (MenuItemLineButton) finder.a(view11, R.id.cash_money, "field 'cash_money'");
        unbinder.cashMoneyView = view11;
        view11.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        View view12 = finder.a(source, R.id.list_alipay, "field 'list_alipay' and method 'simpleOnClick'");
        target.list_alipay = (MenuItemLineButton) finder.a(view12, R.id.list_alipay, "field 'list_alipay'");
        unbinder.listAlipayView = view12;
        view12.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        // check_apply_cash_list and, further down, wallet_info have no field on the activity, so
        // the unbinder slot is the only reference kept here and the only way unbind can reach
        // their listeners.
        View view13 = finder.a(source, R.id.check_apply_cash_list, "method 'simpleOnClick'");
        unbinder.checkApplyCashListView = view13;
        view13.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        View view14 = finder.a(source, R.id.wallet_info, "method 'simpleOnClick'");
        unbinder.walletInfoView = view14;
        view14.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        // The caller keeps this object to call unbind later; until then every listener holds a
        // reference to target, because each anonymous listener captures it.
        return unbinder;
    }

    /**
     * Protected and non-final so a subclass binder can return its own InnerUnbinder subclass; bind
     * only relies on the view slots it fills.
     */
    protected InnerUnbinder<T> createUnbinder(T activity) {
        return new InnerUnbinder<>(activity);
    }

    /**
     * Holds the target until unbind plus one View per click-bound id. The slots are filled only by
     * bind, so unbind must run after bind has finished, or the setOnClickListener(null) calls meet
     * null slots.
     */
    protected static class InnerUnbinder<T extends WalletActivity> implements Unbinder {
        View cashMoneyView;
        View checkApplyCashListView;
        View exchangeCoinsView;
        View goToTaskView;
        View goldBtnView;
        View listAlipayView;
        View moneyBtnView;
        View networkErrorView;
        View rechargeCoinsView;
        View silverBtnView;
        View tvApplyCashView;
        View tvCoinToMoneyView;
        View walletBuyCoinView;
        View walletInfoView;
        /**
         * Non-null while bindings are live; unbind sets it to null, and that null is how a second
         * unbind is detected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            if (this.target != null) {
                unbind(this.target);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        /**
         * Walks the bindings in the order bind made them, nulling each activity field and
         * detaching listeners through the views saved on this unbinder. It is protected so a
         * subclass unbinder can extend the clearing.
         */
        protected void unbind(T activity) {
            activity.myMoney = null;
            activity.myCoin = null;
            activity.wallet_silver = null;
            activity.alipay_account = null;
            activity.wallet_cash_commit = null;
            // The listener is cleared through the saved view, not through
            // activity.wallet_buy_coin, because that field is nulled on the next line.
            this.walletBuyCoinView.setOnClickListener(null);
            activity.wallet_buy_coin = null;
            activity.tv_buy_coin = null;
            this.tvApplyCashView.setOnClickListener(null);
            activity.tv_apply_cash = null;
            this.tvCoinToMoneyView.setOnClickListener(null);
            activity.tv_coin_to_money = null;
            activity.fl_the_cash_bg = null;
            this.networkErrorView.setOnClickListener(null);
            activity.network_error = null;
            this.moneyBtnView.setOnClickListener(null);
            activity.money_btn = null;
            this.goldBtnView.setOnClickListener(null);
            activity.gold_btn = null;
            this.silverBtnView.setOnClickListener(null);
            activity.silver_btn = null;
            this.goToTaskView.setOnClickListener(null);
            activity.go_to_task = null;
            activity.wallet_container = null;
            activity.my_action_bar = null;
            activity.user_coins = null;
            activity.yue_container = null;
            activity.user_money = null;
            activity.yinbi_container = null;
            activity.user_yinbi = null;
            this.rechargeCoinsView.setOnClickListener(null);
            activity.recharge_coins = null;
            this.exchangeCoinsView.setOnClickListener(null);
            activity.exchange_coins = null;
            this.cashMoneyView.setOnClickListener(null);
            activity.cash_money = null;
            this.listAlipayView.setOnClickListener(null);
            activity.list_alipay = null;
            // These two ids were bound for clicks only, so there is no activity field to null,
            // just the listener.
            this.checkApplyCashListView.setOnClickListener(null);
            this.walletInfoView.setOnClickListener(null);
        }
    }
}
