/*
 * Wires a DeleteMyDatingDialog's views. bind assigns the dialog's notice_title, tv_notice_content
 * and tv_confirm fields from the views that finder yields, and routes clicks on the confirm and
 * close views to the dialog's OnClick. The two views that get listeners are kept on an
 * InnerUnbinder, which bind returns. Calling its unbind once nulls the dialog's fields and removes
 * both listeners.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class DeleteMyDatingDialog$$ViewBinder<T extends DeleteMyDatingDialog> implements g<T>
{
    public Unbinder bind(final b finder, final T target, Object source)
    {
        DeleteMyDatingDialog$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        View view = finder.a(source, R.id.notice_title, "field 'notice_title'");
        target.notice_title = (TextView)finder.a(view, R.id.notice_title, "field 'notice_title'");
        view = finder.a(source, R.id.notice_content, "field 'tv_notice_content'");
        target.tv_notice_content = (TextView)finder.a(view, R.id.notice_content, "field 'tv_notice_content'");
        view = finder.a(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
        target.tv_confirm = (TextView)finder.a(view, R.id.tv_confirm, "field 'tv_confirm'");
        // Stored so that unbind can clear this listener later. The close view below is stored for
        // the same reason, since the dialog keeps no field for it.
        unbinder.tvConfirmView = view;
        view.setOnClickListener(new a_2() {
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        View closeView = finder.a(source, R.id.close_dialog, "method 'OnClick'");
        unbinder.closeDialogView = closeView;
        closeView.setOnClickListener(new a_2() {
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        return unbinder;
    }

    protected DeleteMyDatingDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T dialog) {
        return new DeleteMyDatingDialog$$ViewBinder.InnerUnbinder<>(dialog);
    }

    protected static class InnerUnbinder<T extends DeleteMyDatingDialog> implements Unbinder {
        View closeDialogView;
        View tvConfirmView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A second unbind finds target already null and throws, because target is cleared only
            // after the field and listener cleanup has finished.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T dialog) {
            dialog.notice_title = null;
            dialog.tv_notice_content = null;
            this.tvConfirmView.setOnClickListener(null);
            dialog.tv_confirm = null;
            this.closeDialogView.setOnClickListener(null);
        }
    }
}
