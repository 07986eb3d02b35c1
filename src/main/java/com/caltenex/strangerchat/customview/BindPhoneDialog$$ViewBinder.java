/*
 * Wires a BindPhoneDialog's view fields and click handling from a view source: bind assigns each
 * annotated field and attaches a listener to the four clickable ids, every one forwarding to
 * target.OnClick, then returns an InnerUnbinder holding those four views. Calling unbind on that
 * object later detaches the listeners and nulls the fields, and it may be called only once per
 * bind.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class BindPhoneDialog$$ViewBinder<T extends BindPhoneDialog> implements g<T> {

    @Override
    public Unbinder bind(b finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded in it as soon as it
        // is found; createUnbinder is the hook a subclass can override to return its own
        // InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each field goes through finder twice, once on source and once on the view that call
        // returned, with the same id and a text naming the field and method being bound.
        View view = finder.a(source, R.id.code_container, "field 'code_container' and method 'OnClick'");
        target.code_container = (RelativeLayout) finder.a(view, R.id.code_container, "field 'code_container'");
        unbinder.codeContainerView = view;
        // All four listeners call the same OnClick, which tells the views apart by getId.
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = finder.a(source, R.id.next_step, "field 'next_step' and method 'OnClick'");
        target.next_step = (TextView) finder.a(view, R.id.next_step, "field 'next_step'");
        unbinder.nextStepView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        view = finder.a(source, R.id.again_get_code, "field 'again_get_code' and method 'OnClick'");
        target.again_get_code = (TextView) finder.a(view, R.id.again_get_code, "field 'again_get_code'");
        unbinder.againGetCodeView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // These views are only assigned, not stored in the unbinder, because they get no listener
        // that would later need detaching.
        target.et_phone = (EditText) finder.a(finder.a(source, R.id.et_phone, "field 'et_phone'"), R.id.et_phone, "field 'et_phone'");
        target.input_code = (EditText) finder.a(finder.a(source, R.id.input_code, "field 'input_code'"), R.id.input_code, "field 'input_code'");
        target.tv_code1 = (TextView) finder.a(finder.a(source, R.id.tv_code1, "field 'tv_code1'"), R.id.tv_code1, "field 'tv_code1'");
        target.tv_code2 = (TextView) finder.a(finder.a(source, R.id.tv_code2, "field 'tv_code2'"), R.id.tv_code2, "field 'tv_code2'");
        target.tv_code3 = (TextView) finder.a(finder.a(source, R.id.tv_code3, "field 'tv_code3'"), R.id.tv_code3, "field 'tv_code3'");
        target.tv_code4 = (TextView) finder.a(finder.a(source, R.id.tv_code4, "field 'tv_code4'"), R.id.tv_code4, "field 'tv_code4'");
        target.tv_code5 = (TextView) finder.a(finder.a(source, R.id.tv_code5, "field 'tv_code5'"), R.id.tv_code5, "field 'tv_code5'");
        target.tv_code6 = (TextView) finder.a(finder.a(source, R.id.tv_code6, "field 'tv_code6'"), R.id.tv_code6, "field 'tv_code6'");
        target.phone_tips = (TextView) finder.a(finder.a(source, R.id.phone_tips, "field 'phone_tips'"), R.id.phone_tips, "field 'phone_tips'");
        // close_dialog is bound to the method only, so no dialog field is set; its view is kept
        // solely so unbind can clear its listener.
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
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the target and the four views whose listeners bind attached; the view fields are
     * package-visible so bind can fill them after construction.
     */
    protected static class InnerUnbinder<T extends BindPhoneDialog> implements Unbinder {
        private T target;
        View closeDialogView;
        View codeContainerView;
        View nextStepView;
        View againGetCodeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings already cleared, so a second unbind throws instead of
            // touching the views again; the target is nulled only after unbind(target) returns.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removes each click listener bind attached and nulls every field bind assigned;
         * close_dialog has no field, so only its listener is cleared.
         */
        protected void unbind(T target) {
            codeContainerView.setOnClickListener(null);
            target.code_container = null;
            nextStepView.setOnClickListener(null);
            target.next_step = null;
            againGetCodeView.setOnClickListener(null);
            target.again_get_code = null;
            target.et_phone = null;
            target.input_code = null;
            target.tv_code1 = null;
            target.tv_code2 = null;
            target.tv_code3 = null;
            target.tv_code4 = null;
            target.tv_code5 = null;
            target.tv_code6 = null;
            target.phone_tips = null;
            closeDialogView.setOnClickListener(null);
        }
    }
}
