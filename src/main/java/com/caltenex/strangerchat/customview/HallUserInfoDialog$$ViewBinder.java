package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds user_head, user_name, user_sex and routes user_head, send_gift, close_dialog clicks to
 * OnClick.
 */
public class HallUserInfoDialog$$ViewBinder<T extends HallUserInfoDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.user_head, "field 'user_head' and method 'OnClick'");
        target.user_head = finder.a(view, R.id.user_head, "field 'user_head'");
        unbinder.userHeadView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.user_name, "field 'user_name'");
        target.user_name = finder.a(view, R.id.user_name, "field 'user_name'");
        view = finder.a(source, R.id.user_sex, "field 'user_sex'");
        target.user_sex = finder.a(view, R.id.user_sex, "field 'user_sex'");
        view = finder.a(source, R.id.send_gift, "method 'OnClick'");
        unbinder.sendGiftView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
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

    protected static class InnerUnbinder<T extends HallUserInfoDialog> implements Unbinder {
        private T target;
        View userHeadView;
        View sendGiftView;
        View closeDialogView;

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
            target.user_head = null;
            target.user_name = null;
            target.user_sex = null;
            userHeadView.setOnClickListener(null);
            sendGiftView.setOnClickListener(null);
            closeDialogView.setOnClickListener(null);
        }
    }
}
