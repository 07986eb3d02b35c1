/*
 * Connects a SetYueHouJiFenDialog to its layout. bind stores the confirm_setting view as a
 * TextView in the dialog's field and also gives it a click listener. It gives close_dialog a
 * listener too, and both listeners forward to the dialog's OnClick. The returned InnerUnbinder
 * keeps both views. Its unbind removes the listeners and nulls confirm_setting, and it refuses to
 * run twice.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SetYueHouJiFenDialog$$ViewBinder<T extends SetYueHouJiFenDialog> implements g<T> {
    @Override
    public butterknife.Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        android.view.View view;
        // One lookup serves both the field and the listener, so the label that onCreate sets and
        // the click handler belong to the same view.
        view = finder.a(source, R.id.confirm_setting, "field 'confirm_setting' and method 'OnClick'");
        target.confirm_setting = (android.widget.TextView) finder.a(view, R.id.confirm_setting, "field 'confirm_setting'");
        unbinder.viewConfirmSetting = view;
        view.setOnClickListener(new a_2() {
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


    protected static class InnerUnbinder<T extends SetYueHouJiFenDialog> implements butterknife.Unbinder {

        private T target;

		View viewCloseDialog;

		View viewConfirmSetting;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is null once unbind has run, so a repeated call throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
			viewConfirmSetting.setOnClickListener(null);
			target.confirm_setting = null;
			viewCloseDialog.setOnClickListener(null);
        }
    }
}
