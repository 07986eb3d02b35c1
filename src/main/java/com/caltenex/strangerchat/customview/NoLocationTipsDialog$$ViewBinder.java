/*
 * Hooks NoLocationTipsDialog's confirm button so its clicks reach the dialog's OnClick; no view
 * fields are set on the dialog. The button view is kept in an InnerUnbinder so unbind can detach
 * its listener.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class NoLocationTipsDialog$$ViewBinder<T extends NoLocationTipsDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // tv_confirm is looked up only for its click handler, because the dialog has no field for
        // it.
        view = finder.a(source, R.id.tv_confirm, "method 'OnClick'");
        unbinder.confirmView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends NoLocationTipsDialog> implements Unbinder {
        private T target;

        View confirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Nulling target after the first unbind is what makes a repeated unbind throw here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            confirmView.setOnClickListener(null);
        }
    }
}
