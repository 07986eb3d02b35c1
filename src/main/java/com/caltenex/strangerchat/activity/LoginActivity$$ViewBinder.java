/*
 * Binds and releases the two views that LoginActivity declares with @BindView. bind fills
 * login_container and video_container through the finder and returns an InnerUnbinder that holds
 * the activity; that unbinder's unbind nulls both fields and can be called only once.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.FixedTextureVideoView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements g<T> {
    @Override
    public Unbinder bind(b finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each field is looked up by its view id through two nested finder.a calls, with a string
        // naming the field, and the result is cast to the field's declared type.
        target.login_container = (RelativeLayout) finder.a(finder.a(source, R.id.login_container, "field 'login_container'"), R.id.login_container, "field 'login_container'");
        target.video_container = (FixedTextureVideoView) finder.a(finder.a(source, R.id.video_container, "field 'video_container'"), R.id.video_container, "field 'video_container'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call finds target already null and throws IllegalStateException.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.login_container = null;
            target.video_container = null;
        }
    }
}
