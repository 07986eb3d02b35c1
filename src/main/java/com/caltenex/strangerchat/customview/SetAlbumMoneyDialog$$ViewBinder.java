/*
 * Connects a SetAlbumMoneyDialog to its layout. bind stores the input_money EditText in the
 * dialog's field and points the click listeners of close_dialog and confirm_setting at the
 * dialog's OnClick. The returned InnerUnbinder holds those two clickable views, because the dialog
 * has no fields for them. Its unbind clears the listeners and the field, and it can run only once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SetAlbumMoneyDialog$$ViewBinder<T extends SetAlbumMoneyDialog> implements g<T> {
    @Override
    public butterknife.Unbinder bind(b finder, final T target, Object source) {
        // Made before the lookups so that each clickable view can be saved on it as soon as it is
        // found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.input_money = (android.widget.EditText) finder.a(finder.a(source, R.id.input_money, "field 'input_money'"), R.id.input_money, "field 'input_money'");
        unbinder.viewCloseDialog = finder.a(source, R.id.close_dialog, "method 'OnClick'");
        unbinder.viewCloseDialog.setOnClickListener(new a_2() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnClick(p0);
            }
        });
        unbinder.viewConfirmSetting = finder.a(source, R.id.confirm_setting, "method 'OnClick'");
        unbinder.viewConfirmSetting.setOnClickListener(new a_2() {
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


    protected static class InnerUnbinder<T extends SetAlbumMoneyDialog> implements butterknife.Unbinder {

        private T target;

		View viewCloseDialog;

		View viewConfirmSetting;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws rather than clearing
            // the listeners again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.input_money = null;
			viewCloseDialog.setOnClickListener(null);
			viewConfirmSetting.setOnClickListener(null);
        }
    }
}
