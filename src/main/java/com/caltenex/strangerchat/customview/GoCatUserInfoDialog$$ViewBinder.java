/*
 * Binds GoCatUserInfoDialog's three clickable TextViews and its not_vip_container layout to the
 * dialog's fields. Clicks on those three views and on close_dialog go to the dialog's OnClick,
 * which tells them apart by view id. bind keeps each view that gets a listener in the
 * InnerUnbinder so that unbind can detach it later. The returned unbinder works once: its first
 * unbind nulls the fields and listeners and drops target, and a second call throws
 * IllegalStateException.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class GoCatUserInfoDialog$$ViewBinder<T extends GoCatUserInfoDialog> implements g<T> {
    @Override
    public Unbinder bind(final b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.cat_user_info, "field 'cat_user_info' and method 'OnClick'");
        // The result is cast to TextView, so a view of another class with this id in the layout
        // fails with ClassCastException.
        target.cat_user_info = (TextView) finder.a(view, R.id.cat_user_info, "field 'cat_user_info'");
        unbinder.catUserInfoView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
        target.tv_cancel = (TextView) finder.a(view, R.id.tv_cancel, "field 'tv_cancel'");
        unbinder.tvCancelView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
        target.tv_confirm = (TextView) finder.a(view, R.id.tv_confirm, "field 'tv_confirm'");
        unbinder.tvConfirmView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // not_vip_container is bound only as a field, with no click listener. The unbinder
        // therefore keeps no view for it, and unbind just nulls the field.
        view = finder.a(source, R.id.not_vip_container, "field 'not_vip_container'");
        target.not_vip_container = (LinearLayout) finder.a(view, R.id.not_vip_container, "field 'not_vip_container'");
        // close_dialog gets a listener but no field, so closeDialogView is the only handle unbind
        // has to detach it.
        view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
        unbinder.closeDialogView = view;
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

    protected static class InnerUnbinder<T extends GoCatUserInfoDialog> implements Unbinder {
        private T target;
        View catUserInfoView;
        View tvCancelView;
        View tvConfirmView;
        View closeDialogView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Listeners are detached through the views saved in bind rather than through target's
         * fields, because those fields are nulled in the same pass.
         */
        protected void unbind(T target) {
            catUserInfoView.setOnClickListener(null);
            target.cat_user_info = null;
            tvCancelView.setOnClickListener(null);
            target.tv_cancel = null;
            tvConfirmView.setOnClickListener(null);
            target.tv_confirm = null;
            target.not_vip_container = null;
            closeDialogView.setOnClickListener(null);
        }
    }
}
