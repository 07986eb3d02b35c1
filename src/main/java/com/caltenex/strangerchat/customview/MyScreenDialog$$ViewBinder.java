/*
 * Wires a MyScreenDialog to its layout. bind assigns each annotated field from calls on the
 * supplied finder keyed by the view's resource id, and gives the four clickable views (close, all,
 * rz, commit) listeners that all forward to the dialog's single simpleOnclick handler. The
 * returned InnerUnbinder keeps the target and those four views, so unbind can later remove the
 * listeners and null every field that bind set. bind must come before unbind, and unbind may run
 * only once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyScreenDialog$$ViewBinder<T extends MyScreenDialog> implements g<T> {

    @Override
    public Unbinder bind(final b finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded on it as soon
        // as its listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tittle = (TextView) finder.a(finder.a(source, R.id.dialog_tittle, "field 'tittle'"), R.id.dialog_tittle, "field 'tittle'");
        // For clickable views the raw result is kept in its own variable, because the same
        // instance is cast into the typed field, stored on the unbinder and given the listener.
        View view = finder.a(source, R.id.check_wx_dialog_close, "field 'close' and method 'simpleOnclick'");
        target.close = (ImageView) finder.a(view, R.id.check_wx_dialog_close, "field 'close'");
        unbinder.closeView = view;
        // Each listener only forwards the clicked view to simpleOnclick, which dispatches on the
        // view id; the all, rz and commit views below follow the same pattern.
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.simpleOnclick(p0);
            }
        });
        target.women_age_flow_container = (TagFlowLayout) finder.a(finder.a(source, R.id.women_age_flow_container, "field 'women_age_flow_container'"), R.id.women_age_flow_container, "field 'women_age_flow_container'");
        target.weight_screen_container = (LinearLayout) finder.a(finder.a(source, R.id.weight_screen_container, "field 'weight_screen_container'"), R.id.weight_screen_container, "field 'weight_screen_container'");
        target.women_weight_container = (TagFlowLayout) finder.a(finder.a(source, R.id.women_weight_container, "field 'women_weight_container'"), R.id.women_weight_container, "field 'women_weight_container'");
        // Fields declared as plain View need no cast, so a single finder result is assigned
        // directly.
        target.weight_screen_container_line = finder.a(source, R.id.weight_screen_container_line, "field 'weight_screen_container_line'");
        View view2 = finder.a(source, R.id.all, "field 'all' and method 'simpleOnclick'");
        target.all = (LinearLayout) finder.a(view2, R.id.all, "field 'all'");
        unbinder.allView = view2;
        view2.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.simpleOnclick(p0);
            }
        });
        target.all_right = finder.a(source, R.id.all_right, "field 'all_right'");
        target.all_left = finder.a(source, R.id.all_left, "field 'all_left'");
        View view3 = finder.a(source, R.id.rz, "field 'rz' and method 'simpleOnclick'");
        target.rz = (LinearLayout) finder.a(view3, R.id.rz, "field 'rz'");
        unbinder.rzView = view3;
        view3.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.simpleOnclick(p0);
            }
        });
        target.rz_right = finder.a(source, R.id.rz_right, "field 'rz_right'");
        target.rz_left = finder.a(source, R.id.rz_left, "field 'rz_left'");
        View view4 = finder.a(source, R.id.tv_commit, "field 'tv_commit' and method 'simpleOnclick'");
        target.tv_commit = (TextView) finder.a(view4, R.id.tv_commit, "field 'tv_commit'");
        unbinder.commitView = view4;
        view4.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.simpleOnclick(p0);
            }
        });
        target.all_text = (TextView) finder.a(finder.a(source, R.id.all_text, "field 'all_text'"), R.id.all_text, "field 'all_text'");
        target.rz_text = (TextView) finder.a(finder.a(source, R.id.rz_text, "field 'rz_text'"), R.id.rz_text, "field 'rz_text'");
        // The caller must keep this Unbinder; without it the dialog's fields and listeners cannot
        // be released through this class.
        return unbinder;
    }


    /**
     * Protected factory, so a subclass binder can return its own InnerUnbinder subclass and extend
     * unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyScreenDialog> implements Unbinder {
        private T target;
        /**
         * Views that received click listeners in bind. They are held here so unbind(T) can clear
         * the listeners through these references rather than through the dialog's fields.
         */
        View allView;
        View closeView;
        View commitView;
        View rzView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final entry point that blocks a second call: target is nulled after the first unbind, so
         * a repeat throws IllegalStateException instead of touching fields that are already
         * cleared.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Clears fields in the same order that bind assigned them. The four stored views must be
         * non-null, so this only works after bind has completed.
         */
        protected void unbind(T target) {
            target.tittle = null;
            this.closeView.setOnClickListener(null);
            target.close = null;
            target.women_age_flow_container = null;
            target.weight_screen_container = null;
            target.women_weight_container = null;
            target.weight_screen_container_line = null;
            this.allView.setOnClickListener(null);
            target.all = null;
            target.all_right = null;
            target.all_left = null;
            this.rzView.setOnClickListener(null);
            target.rz = null;
            target.rz_right = null;
            target.rz_left = null;
            this.commitView.setOnClickListener(null);
            target.tv_commit = null;
            target.all_text = null;
            target.rz_text = null;
        }
    }
}
