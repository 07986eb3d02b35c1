/*
 * Binds the views of a WalletApplyCashListActivity layout to its fields and sends clicks on four
 * ids to the activity's simpleOnClick. It returns an InnerUnbinder that later detaches those
 * listeners and nulls the fields. bind reads each id from source through two finder.a calls and
 * casts the result to the field type. The clickable views are also saved on the unbinder, which is
 * the only holder of the wallet_close view. unbind can run once; a second call throws
 * IllegalStateException.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletApplyCashListActivity$$ViewBinder<T extends WalletApplyCashListActivity> implements g<T> {
    @Override
    public Unbinder bind(final b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.wallet_cash_list_refresh = (SmartRefreshLayout) finder.a(finder.a(source, R.id.wallet_cash_list_refresh, "field 'wallet_cash_list_refresh'"), R.id.wallet_cash_list_refresh, "field 'wallet_cash_list_refresh'");
        target.wallet_cash_list_container = (ListView) finder.a(finder.a(source, R.id.wallet_cash_list_container, "field 'wallet_cash_list_container'"), R.id.wallet_cash_list_container, "field 'wallet_cash_list_container'");
        // network_error is both a field and a click target, so one view object receives the field,
        // the unbinder slot and the listener.
        View view = finder.a(source, R.id.network_error, "field 'network_error' and method 'simpleOnClick'");
        target.network_error = (FrameLayout) finder.a(view, R.id.network_error, "field 'network_error'");
        unbinder.networkErrorView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        target.wallet_cash_list_status_bar = (FrameLayout) finder.a(finder.a(source, R.id.wallet_cash_list_status_bar, "field 'wallet_cash_list_status_bar'"), R.id.wallet_cash_list_status_bar, "field 'wallet_cash_list_status_bar'");
        View view2 = finder.a(source, R.id.cash_list_type, "field 'cash_list_type' and method 'simpleOnClick'");
        target.cash_list_type = (TextView) finder.a(view2, R.id.cash_list_type, "field 'cash_list_type'");
        unbinder.cashListTypeView = view2;
        view2.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        target.no_list = (FrameLayout) finder.a(finder.a(source, R.id.no_list, "field 'no_list'"), R.id.no_list, "field 'no_list'");
        View view3 = finder.a(source, R.id.server_error, "field 'server_error' and method 'simpleOnClick'");
        target.server_error = (FrameLayout) finder.a(view3, R.id.server_error, "field 'server_error'");
        unbinder.serverErrorView = view3;
        view3.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        // wallet_close is bound for its click only; the activity has no field for it, so the
        // unbinder slot is its only reference here.
        View view4 = finder.a(source, R.id.wallet_close, "method 'simpleOnClick'");
        unbinder.walletCloseView = view4;
        view4.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.simpleOnClick(clickedView);
            }
        });
        // Returned so the caller can call unbind later; until then the listeners keep a reference
        // to target.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T activity) {
        return new InnerUnbinder<>(activity);
    }

    /**
     * The four view slots are filled only by bind and read by unbind(T), so unbind must follow a
     * completed bind.
     */
    protected static class InnerUnbinder<T extends WalletApplyCashListActivity> implements Unbinder {
        View cashListTypeView;
        View networkErrorView;
        View serverErrorView;
        View walletCloseView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            // target doubles as the already-unbound flag: it is nulled after the first unbind, so
            // a repeat call reaches the throw.
            if (this.target != null) {
                unbind(this.target);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }

        protected void unbind(T activity) {
            activity.wallet_cash_list_refresh = null;
            activity.wallet_cash_list_container = null;
            this.networkErrorView.setOnClickListener(null);
            activity.network_error = null;
            activity.wallet_cash_list_status_bar = null;
            this.cashListTypeView.setOnClickListener(null);
            activity.cash_list_type = null;
            activity.no_list = null;
            this.serverErrorView.setOnClickListener(null);
            activity.server_error = null;
            // Cleared through the saved view because no activity field refers to wallet_close.
            this.walletCloseView.setOnClickListener(null);
        }
    }
}
