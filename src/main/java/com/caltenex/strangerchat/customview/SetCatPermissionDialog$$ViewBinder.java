/*
 * Connects a SetCatPermissionDialog to its layout without filling any field. bind finds the
 * gongkai, pay_cat_photo and close_dialog views in source and gives each of them a click listener
 * that forwards to the dialog's OnClick. The returned InnerUnbinder keeps all three views so that
 * its unbind can remove the listeners.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SetCatPermissionDialog$$ViewBinder<T extends SetCatPermissionDialog> implements g<T> {
    @Override
    public butterknife.Unbinder bind(b finder, final T target, Object source) {
        // Made before the lookups so that each view can be stored on it as soon as it is found.
        // These references are the only record of the three views.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        unbinder.viewGongkai = finder.a(source, R.id.gongkai, "method 'OnClick'");
        unbinder.viewGongkai.setOnClickListener(new a_2() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        unbinder.viewPayCatPhoto = finder.a(source, R.id.pay_cat_photo, "method 'OnClick'");
        unbinder.viewPayCatPhoto.setOnClickListener(new a_2() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        unbinder.viewCloseDialog = finder.a(source, R.id.close_dialog, "method 'OnClick'");
        unbinder.viewCloseDialog.setOnClickListener(new a_2() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }


    protected static class InnerUnbinder<T extends SetCatPermissionDialog> implements butterknife.Unbinder {

        private T target;

		View viewGongkai;

		View viewPayCatPhoto;

		View viewCloseDialog;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so calling unbind twice throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Only listeners are cleared here. The dialog has no bound fields to reset, so the target
         * argument is not read.
         */
        protected void unbind(T target) {
            viewGongkai.setOnClickListener(null);
			viewPayCatPhoto.setOnClickListener(null);
			viewCloseDialog.setOnClickListener(null);
        }
    }
}
