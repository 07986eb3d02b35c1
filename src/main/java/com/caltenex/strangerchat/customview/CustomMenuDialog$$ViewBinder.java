package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * Binds notice_title, notice_content, tv_cancel, tv_confirm and routes tv_confirm, tv_cancel
 * clicks to OnClick.
 */
public class CustomMenuDialog$$ViewBinder<T extends CustomMenuDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.notice_title, "field 'notice_title'");
        target.notice_title = finder.a(view, R.id.notice_title, "field 'notice_title'");
        view = finder.a(source, R.id.notice_content, "field 'notice_content'");
        target.notice_content = finder.a(view, R.id.notice_content, "field 'notice_content'");
        view = finder.a(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
        target.tv_cancel = finder.a(view, R.id.tv_cancel, "field 'tv_cancel'");
        unbinder.tvCancelView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
        target.tv_confirm = finder.a(view, R.id.tv_confirm, "field 'tv_confirm'");
        unbinder.tvConfirmView = view;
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

    protected static class InnerUnbinder<T extends CustomMenuDialog> implements Unbinder {
        private T target;
        View tvConfirmView;
        View tvCancelView;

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
            target.notice_title = null;
            target.notice_content = null;
            target.tv_cancel = null;
            target.tv_confirm = null;
            tvConfirmView.setOnClickListener(null);
            tvCancelView.setOnClickListener(null);
        }
    }
}
