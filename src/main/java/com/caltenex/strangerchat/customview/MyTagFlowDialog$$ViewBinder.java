/*
 * Wires MyTagFlowDialog's views and clicks. bind fills the dialog's view fields from finder
 * lookups by id, casting each result to its field's type. It also hooks four views so that their
 * clicks reach the dialog's single OnClick method. The views that get listeners are recorded in an
 * InnerUnbinder. Its unbind later detaches those listeners and nulls the dialog's fields. A second
 * unbind throws IllegalStateException.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyTagFlowDialog$$ViewBinder<T extends MyTagFlowDialog> implements g<T> {
    @Override
    public Unbinder bind(final b finder, final T target, Object source) {
        // The unbinder is created first so each click view can be recorded on it as soon as its
        // listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.tv_select_title = (TextView) finder.a(finder.a(source, R.id.tv_select_title, "field 'tv_select_title'"),
                R.id.tv_select_title, "field 'tv_select_title'");
        // alert_close is both a field and a click target, so the looked-up view is kept in view
        // for the listener and the unbinder, as well as being cast into the field.
        view = finder.a(source, R.id.alert_close, "field 'alert_close' and method 'OnClick'");
        target.alert_close = (ImageView) finder.a(view, R.id.alert_close, "field 'alert_close'");
        unbinder.alertCloseView = view;
        // Every listener forwards to the same OnClick, which tells the four views apart by their
        // ids.
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.tv_max_select_count = (TextView) finder.a(finder.a(source, R.id.tv_max_select_count,
                "field 'tv_max_select_count'"), R.id.tv_max_select_count, "field 'tv_max_select_count'");
        target.alert_tag_flow = (TagFlowLayout) finder.a(finder.a(source, R.id.alert_tag_flow, "field 'alert_tag_flow'"),
                R.id.alert_tag_flow, "field 'alert_tag_flow'");
        view = finder.a(source, R.id.add_my_tag, "field 'add_my_tag' and method 'OnClick'");
        target.add_my_tag = (TextView) finder.a(view, R.id.add_my_tag, "field 'add_my_tag'");
        unbinder.addMyTagView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        view = finder.a(source, R.id.confirm_add, "field 'confirm_add' and method 'OnClick'");
        target.confirm_add = (TextView) finder.a(view, R.id.confirm_add, "field 'confirm_add'");
        unbinder.confirmAddView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        target.input_tag = (EditText) finder.a(finder.a(source, R.id.input_tag, "field 'input_tag'"),
                R.id.input_tag, "field 'input_tag'");
        // comfirm_upload has no field on the dialog; it is looked up only to attach the click
        // handler and to be remembered for unbind.
        view = finder.a(source, R.id.comfirm_upload, "method 'OnClick'");
        unbinder.comfirmUploadView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        // The returned unbinder holds the target until unbind is called on it.
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps the target and the four click views so unbind can detach exactly the listeners that
     * bind attached.
     */
    protected static class InnerUnbinder<T extends MyTagFlowDialog> implements Unbinder {
        private T target;

        View alertCloseView;
        View addMyTagView;
        View confirmAddView;
        View comfirmUploadView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target doubles as a "still bound" flag: it is set to null after the first unbind, so a
         * repeated call throws instead of clearing twice.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removes each click listener and nulls each bound field; comfirm_upload only loses its
         * listener because bind set no field for it.
         */
        protected void unbind(T target) {
            target.tv_select_title = null;
            alertCloseView.setOnClickListener(null);
            target.alert_close = null;
            target.tv_max_select_count = null;
            target.alert_tag_flow = null;
            addMyTagView.setOnClickListener(null);
            target.add_my_tag = null;
            confirmAddView.setOnClickListener(null);
            target.confirm_add = null;
            target.input_tag = null;
            comfirmUploadView.setOnClickListener(null);
        }
    }
}
