/*
 * Wires HallDescDialog's close_dialog view so that its clicks reach the dialog's OnClick; no
 * fields are bound. The InnerUnbinder keeps that view so unbind can remove its listener. The first
 * unbind drops target, and a second call throws IllegalStateException.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class HallDescDialog$$ViewBinder<T extends HallDescDialog> implements g<T> {
    @Override
    public Unbinder bind(final b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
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

    protected static class InnerUnbinder<T extends HallDescDialog> implements Unbinder {
        private T target;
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

        protected void unbind(T target) {
            // Only the listener needs clearing, because bind assigned no field on target.
            closeDialogView.setOnClickListener(null);
        }
    }
}
