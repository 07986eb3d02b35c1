/*
 * Connects GiftSendToUserDialog's fields to views in its layout and routes three of those views'
 * clicks to the dialog's OnClick. bind looks up go_recharge, tv_gift and tv_package by id, stores
 * each in the target, and keeps each view in the returned unbinder so its listener can be cleared
 * later. The pager is bound without a listener. Calling unbind clears the listeners and nulls
 * every bound field, and a second call throws.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class GiftSendToUserDialog$$ViewBinder<T extends GiftSendToUserDialog>
        implements g<T> {
    @Override
    public Unbinder bind(final b finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded in it as it is
        // bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.go_recharge, "field 'go_recharge' and method 'OnClick'");
        target.go_recharge = (TextView) finder.a(view, R.id.go_recharge, "field 'go_recharge'");
        // Kept here because unbind must clear this listener even after target.go_recharge has been
        // set to null.
        unbinder.rechargeView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.tv_gift, "field 'tv_gift' and method 'OnClick'");
        target.tv_gift = (TextView) finder.a(view, R.id.tv_gift, "field 'tv_gift'");
        unbinder.giftView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.tv_package, "field 'tv_package' and method 'OnClick'");
        target.tv_package = (TextView) finder.a(view, R.id.tv_package, "field 'tv_package'");
        unbinder.packageView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The pager only receives a field assignment, so the unbinder holds no view for it.
        view = finder.a(source, R.id.gift_dialog_container, "field 'gift_dialog_container'");
        target.gift_dialog_container = (MyNoScrollViewPager) finder.a(view, R.id.gift_dialog_container, "field 'gift_dialog_container'");
        return unbinder;
    }

    /**
     * A factory method, so a subclass can supply its own unbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends GiftSendToUserDialog> implements Unbinder {
        private T target;

        View rechargeView;

        View giftView;

        View packageView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Bindings can be cleared only once; target is set to null after the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * For each clickable view, the listener is cleared before its field is set to null, and
         * the pager field is cleared last.
         */
        protected void unbind(T target) {
            rechargeView.setOnClickListener(null);
            target.go_recharge = null;
            giftView.setOnClickListener(null);
            target.tv_gift = null;
            packageView.setOnClickListener(null);
            target.tv_package = null;
            target.gift_dialog_container = null;
        }
    }
}
