/*
 * Connects ActionBaseNoticeDialog's four TextView fields and its OnClick handler to views
 * identified by R ids, then returns an unbinder that reverses the work. bind fills notice_title,
 * notice_content, tv_cancel and tv_confirm. It gives the cancel and confirm views listeners that
 * both forward to the dialog's OnClick, and it saves those two views in the InnerUnbinder. unbind
 * may run only once; it removes both listeners and nulls every field that bind set.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class ActionBaseNoticeDialog$$ViewBinder<T extends ActionBaseNoticeDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.notice_title = (TextView) finder.a(finder.a(source, R.id.notice_title, "field 'notice_title'"),R.id.notice_title, "field 'notice_title'");
        target.notice_content = (TextView) finder.a(finder.a(source, R.id.notice_content, "field 'notice_content'"),R.id.notice_content, "field 'notice_content'");
        view = finder.a(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
        target.tv_cancel = (TextView) finder.a(view, R.id.tv_cancel, "field 'tv_cancel'");
        // Saved so unbind can reach the exact view whose listener it has to remove.
        unbinder.cancelView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clicked) {
                // Both buttons route to one method; OnClick tells them apart by the clicked view's
                // id.
                target.OnClick(clicked);
            }
        });

        view = finder.a(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
        target.tv_confirm = (TextView) finder.a(view, R.id.tv_confirm, "field 'tv_confirm'");
        unbinder.confirmView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ActionBaseNoticeDialog> implements Unbinder {
        View cancelView;
        View confirmView;

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target null and throws, so unbinding twice is reported rather
            // than silently ignored.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Clearing target here is what makes the next call hit the exception above.
            target = null;
        }

        /**
         * Each listener is removed through the saved view, since the matching field on target is
         * nulled right after.
         */
        protected void unbind(T target) {
            target.notice_title = null;
            target.notice_content = null;
            cancelView.setOnClickListener(null);
            target.tv_cancel = null;
            confirmView.setOnClickListener(null);
            target.tv_confirm = null;
        }
    }
}
