/*
 * Wires a DetailsTipsDialog's views. bind assigns the dialog_tittle, dialog_content and
 * dialog_commit fields from the views that finder yields, and sends clicks on the commit and close
 * views to simpleOnclick. Both clicked views are remembered on the returned InnerUnbinder. Its
 * unbind may be called once; it nulls the three fields and removes the two listeners.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class DetailsTipsDialog$$ViewBinder<T extends DetailsTipsDialog> implements g<T>
{
    public DetailsTipsDialog$$ViewBinder() {
    }

    public Unbinder bind(final b finder, final T target, Object source) {
        DetailsTipsDialog$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        View view = finder.a(source, R.id.dialog_tittle, "field 'dialog_tittle'");
        target.dialog_tittle = (TextView)finder.a(view, R.id.dialog_tittle, "field 'dialog_tittle'");
        view = finder.a(source, R.id.dialog_content, "field 'dialog_content'");
        target.dialog_content = (TextView)finder.a(view, R.id.dialog_content, "field \'dialog_content\'");
        view = finder.a(source, R.id.dialog_commit, "field \'dialog_commit\' and method \'simpleOnclick\'");
        target.dialog_commit = (TextView)finder.a(view, R.id.dialog_commit, "field \'dialog_commit\'");
        unbinder.commitView = view;
        view.setOnClickListener(new a_2() {
            public void doClick(View clicked) {
                target.simpleOnclick(clicked);
            }
        });
        View closeView = finder.a(source, R.id.dialog_close, "method \'simpleOnclick\'");
        // The dialog has no field for the close view, so this reference is the only way unbind can
        // later remove its listener.
        unbinder.closeView = closeView;
        closeView.setOnClickListener(new a_2() {
            public void doClick(View clicked) {
                target.simpleOnclick(clicked);
            }
        });
        return unbinder;
    }

    protected DetailsTipsDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T dialog) {
        return new DetailsTipsDialog$$ViewBinder.InnerUnbinder<>(dialog);
    }

    protected static class InnerUnbinder<T extends DetailsTipsDialog> implements Unbinder {
        View closeView;
        View commitView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // Throws on a second call, because target is nulled only after the cleanup runs.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Reached only through unbind(), which has already checked that target is non-null. Both
         * stored views are dereferenced here, so bind must have set commitView and closeView
         * first.
         */
        protected void unbind(T dialog) {
            dialog.dialog_tittle = null;
            dialog.dialog_content = null;
            this.commitView.setOnClickListener(null);
            dialog.dialog_commit = null;
            this.closeView.setOnClickListener(null);
        }
    }
}
