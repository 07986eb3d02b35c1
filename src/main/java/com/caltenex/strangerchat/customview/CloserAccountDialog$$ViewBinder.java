package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * Binds notice_content and routes tv_confirm clicks to OnClick.
 */
public class CloserAccountDialog$$ViewBinder<T extends CloserAccountDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.notice_content, "field 'notice_content'");
        target.notice_content = finder.a(view, R.id.notice_content, "field 'notice_content'");
        view = finder.a(source, R.id.tv_confirm, "method 'OnClick'");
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

    protected static class InnerUnbinder<T extends CloserAccountDialog> implements Unbinder {
        private T target;
        View tvConfirmView;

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
            target.notice_content = null;
            tvConfirmView.setOnClickListener(null);
        }
    }
}
