/*
 * Binds the video_container field of a RedPackageVideoActivity to the layout view with that id. It
 * returns an unbinder that keeps the activity only until the first unbind, then sets the field
 * back to null.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import cn.jzvd.JzvdStd;

import com.caltenex.strangerchat.R;

public class RedPackageVideoActivity$$ViewBinder<T extends RedPackageVideoActivity> implements g<T> {
    @Override
    public Unbinder bind(b finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view = finder.a(source, R.id.video_container, "field 'video_container'");
        target.video_container = (JzvdStd) finder.a(view, R.id.video_container, "field 'video_container'");
        return unbinder;
    }

    /**
     * Hook that lets bind return a subclass of InnerUnbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RedPackageVideoActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws, so each unbinder clears its bindings
            // exactly once.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T activity) {
            activity.video_container = null;
        }
    }
}
