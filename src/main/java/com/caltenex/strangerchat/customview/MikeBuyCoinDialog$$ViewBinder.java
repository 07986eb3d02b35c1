package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * Binds coin_grid, selected_coin and routes wechat_pay, ali_pay, close clicks to OnClick.
 */
public class MikeBuyCoinDialog$$ViewBinder<T extends MikeBuyCoinDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.coin_grid, "field 'coin_grid'");
        target.coin_grid = finder.a(view, R.id.coin_grid, "field 'coin_grid'");
        view = finder.a(source, R.id.selected_coin, "field 'selected_coin'");
        target.selected_coin = finder.a(view, R.id.selected_coin, "field 'selected_coin'");
        view = finder.a(source, R.id.wechat_pay, "method 'OnClick'");
        unbinder.wechatPayView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.ali_pay, "method 'OnClick'");
        unbinder.aliPayView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.close, "method 'OnClick'");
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
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MikeBuyCoinDialog> implements Unbinder {
        private T target;
        View wechatPayView;
        View aliPayView;
        View closeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.coin_grid = null;
            target.selected_coin = null;
            wechatPayView.setOnClickListener(null);
            aliPayView.setOnClickListener(null);
            closeView.setOnClickListener(null);
        }
    }
}
