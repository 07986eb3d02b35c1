/*
 * Fills the view fields of a CatOtherUserPhotoActivity from a layout source, wires its back
 * control to simpleOnclick, and returns an unbinder that undoes this work. bind must run before
 * the activity reads any of these fields. The returned InnerUnbinder keeps both the target and the
 * back view, so one later unbind call can null every field and detach the click listener.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.CatOtherPhotoPagerView;

public class CatOtherUserPhotoActivity$$ViewBinder<T extends CatOtherUserPhotoActivity> implements g<T> {

    @Override
    public Unbinder bind(b finder, T target, Object source) {
        // The unbinder is created first so the back view can be stored on it while binding goes
        // on.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each field takes the result of two finder calls keyed by the same resource id, plus a
        // label string that names the field.
        target.mPager = (CatOtherPhotoPagerView) finder.a(finder.a(source, R.id.photo_container, "field 'mPager'"), R.id.photo_container, "field 'mPager'");
        target.empty_bar = finder.a(source, R.id.cat_progress_bar_empty, "field 'empty_bar'");
        view = finder.a(source, R.id.cat_other_user_button, "field 'buttonBack'");
        target.buttonBack = (FrameLayout) finder.a(view, R.id.cat_other_user_button, "field 'buttonBack'");
        view = finder.a(source, R.id.cat_other_user_background, "field 'background'");
        target.background = (FrameLayout) finder.a(view, R.id.cat_other_user_background, "field 'background'");
        view = finder.a(source, R.id.photo_count, "field 'count'");
        target.count = (TextView) finder.a(view, R.id.photo_count, "field 'count'");
        view = finder.a(source, R.id.other_photo, "field 'otherPhoto'");
        target.otherPhoto = (TextView) finder.a(view, R.id.other_photo, "field 'otherPhoto'");
        view = finder.a(source, R.id.cat_progress_bar, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.a(view, R.id.cat_progress_bar, "field 'progressBar'");
        view = finder.a(source, R.id.cat_other_user_time, "field 'catTime'");
        target.catTime = (TextView) finder.a(view, R.id.cat_other_user_time, "field 'catTime'");
        view = finder.a(source, R.id.cat_other_photo_status_bar, "field 'cat_other_photo_status_bar'");
        target.cat_other_photo_status_bar = (FrameLayout) finder.a(view, R.id.cat_other_photo_status_bar, "field 'cat_other_photo_status_bar'");
        // The back view gets no field on the activity; it is kept only on the unbinder so unbind
        // can clear its listener later.
        view = finder.a(source, R.id.cat_other_user_back, "method 'simpleOnclick'");
        unbinder.catOtherUserBackView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on, so simpleOnclick can branch on its id.
                target.simpleOnclick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends CatOtherUserPhotoActivity> implements Unbinder {
        private T target;

        View catOtherUserBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws here instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference marks this unbinder as used.
            this.target = null;
        }

        protected void unbind(T target) {
            target.mPager = null;
            target.empty_bar = null;
            target.buttonBack = null;
            target.background = null;
            target.count = null;
            target.otherPhoto = null;
            target.progressBar = null;
            target.catTime = null;
            target.cat_other_photo_status_bar = null;
            // The back view is reached through the reference stored during bind, so this needs
            // bind to have run first.
            catOtherUserBackView.setOnClickListener(null);
        }
    }

}
