/*
 * Wires ForceUpdateDialog's three text fields and two click targets from a source object, and
 * returns an unbinder that later clears them. bind stores each result of finder.a on the target
 * and routes clicks on tv_update and close_dialog to target.OnClick. It keeps both clickable views
 * on the unbinder so their listeners can be removed later. unbind may be called at most once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class ForceUpdateDialog$$ViewBinder<T extends ForceUpdateDialog> implements g<T> {
    public ForceUpdateDialog$$ViewBinder() {
    }

    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as soon as
        // its listener is set.
        ForceUpdateDialog$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.tv_tip_content = (TextView) finder.a(finder.a(source, R.id.tv_tip_content, "field 'tv_tip_content'"), R.id.tv_tip_content, "field 'tv_tip_content'");
        View view = finder.a(source, R.id.tv_update, "field 'tv_update' and method 'OnClick'");
        target.tv_update = (TextView) finder.a(view, R.id.tv_update, "field 'tv_update'");
        unbinder.viewTvUpdate = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.version_name = (TextView) finder.a(finder.a(source, R.id.version_name, "field 'version_name'"), R.id.version_name, "field 'version_name'");
        unbinder.viewCloseDialog = finder.a(source, R.id.close_dialog, "method 'OnClick'");
        unbinder.viewCloseDialog.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ForceUpdateDialog> implements Unbinder {
        private T target;
        View viewTvUpdate;
        View viewCloseDialog;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call throws instead of
            // clearing the fields twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.tv_tip_content = null;
            this.viewTvUpdate.setOnClickListener(null);
            target.tv_update = null;
            target.version_name = null;
            this.viewCloseDialog.setOnClickListener(null);
        }
    }
}
