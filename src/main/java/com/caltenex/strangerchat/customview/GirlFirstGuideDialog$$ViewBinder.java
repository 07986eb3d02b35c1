/*
 * Connects GirlFirstGuideDialog's three TextView fields and its close button to the dialog, and
 * routes every click on them to the dialog's OnClick, which tells them apart by view id. bind
 * fills the fields on target and also records each clickable view in the InnerUnbinder, because
 * unbind needs those views to detach their listeners later. The returned unbinder works once: its
 * first unbind drops target, and any further call throws IllegalStateException.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class GirlFirstGuideDialog$$ViewBinder<T extends GirlFirstGuideDialog> implements g<T> {
    @Override
    public Unbinder bind(final b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.tv_tips1, "field 'tv_tips1'");
        // The second finder.a result is cast to TextView, so a view of another class under
        // tv_tips1 in the layout throws ClassCastException here.
        target.tv_tips1 = (TextView) finder.a(view, R.id.tv_tips1, "field 'tv_tips1'");
        view = finder.a(source, R.id.teach_me_add_money, "field 'teach_me_add_money' and method 'OnClick'");
        target.teach_me_add_money = (TextView) finder.a(view, R.id.teach_me_add_money, "field 'teach_me_add_money'");
        // Kept in the unbinder because unbind clears the listener through this reference, not
        // through the target field that it also nulls.
        unbinder.teachMeAddMoneyView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.no_notice, "field 'no_notice' and method 'OnClick'");
        target.no_notice = (TextView) finder.a(view, R.id.no_notice, "field 'no_notice'");
        unbinder.noNoticeView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // close_dialog has no field on the dialog, so closeDialogView is the only reference unbind
        // has to detach its listener.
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

    protected static class InnerUnbinder<T extends GirlFirstGuideDialog> implements Unbinder {
        private T target;
        View teachMeAddMoneyView;
        View noNoticeView;
        View closeDialogView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, which is how a second call is detected
            // and rejected.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.tv_tips1 = null;
            teachMeAddMoneyView.setOnClickListener(null);
            target.teach_me_add_money = null;
            noNoticeView.setOnClickListener(null);
            target.no_notice = null;
            closeDialogView.setOnClickListener(null);
        }
    }
}
