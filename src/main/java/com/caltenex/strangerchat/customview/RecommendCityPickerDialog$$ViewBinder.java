/*
 * Binds RecommendCityPickerDialog to its layout. bind fills the dialog's four view fields from the
 * source, each through two nested finder calls that take the view id and a description of the
 * field. It also sends clicks on the close and confirm views to target.OnClick. The returned
 * InnerUnbinder keeps those two views and the target, so unbind can null the fields and remove the
 * listeners. A second unbind throws.
 */
package com.caltenex.strangerchat.customview;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class RecommendCityPickerDialog$$ViewBinder<T extends RecommendCityPickerDialog> implements g<T> {
    /**
     * The unbinder is created first because it must hold the two clickable views for later
     * listener removal.
     */
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.xiongweidaxiao_container = (SingleSelectWhereView) finder.a(finder.a(source, R.id.xiongweidaxiao_container, "field 'xiongweidaxiao_container'"), R.id.xiongweidaxiao_container, "field 'xiongweidaxiao_container'");
        target.zhaobei_container = (SingleSelectWhereView) finder.a(finder.a(source, R.id.zhaobei_container, "field 'zhaobei_container'"), R.id.zhaobei_container, "field 'zhaobei_container'");
        target.tv_title = (TextView) finder.a(finder.a(source, R.id.title, "field 'tv_title'"), R.id.title, "field 'tv_title'");
        target.dialog_container = (CardView) finder.a(finder.a(source, R.id.dialog_container, "field 'dialog_container'"), R.id.dialog_container, "field 'dialog_container'");
        unbinder.closeDialogView = finder.a(source, R.id.close_dialog, "method 'OnClick'");
        // Both listeners pass the clicked view on, so OnClick tells close from confirm by the view
        // id.
        unbinder.closeDialogView.setOnClickListener(new a_2() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        unbinder.confirmSettingView = finder.a(source, R.id.confirm_setting, "method 'OnClick'");
        unbinder.confirmSettingView.setOnClickListener(new a_2() {
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own unbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends RecommendCityPickerDialog> implements Unbinder {
        View closeDialogView;
        View confirmSettingView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is cleared after unbinding, so calling unbind twice throws IllegalStateException
         * instead of acting on a released dialog.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Nulls exactly the four fields that bind assigned and detaches both click listeners set
         * in bind.
         */
        protected void unbind(T target) {
            target.xiongweidaxiao_container = null;
            target.zhaobei_container = null;
            target.tv_title = null;
            target.dialog_container = null;
            this.closeDialogView.setOnClickListener(null);
            this.confirmSettingView.setOnClickListener(null);
        }
    }
}
