/*
 * Binds LauncherActivity's seven view fields and two click handlers from a given source, and
 * returns an Unbinder that undoes this. bind looks up each id through the finder and stores the
 * cast result in the activity's package-visible field. For the two clickable ids it also keeps the
 * view on the unbinder and sends clicks to target.OnClick. unbind may run only once; a second call
 * throws.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.FixedTextureVideoView;

public class LauncherActivity$$ViewBinder<T extends LauncherActivity> implements g<T> {
    @Override
    public Unbinder bind(b finder, T target, Object source) {
        // The unbinder is created first so the clickable views below can be recorded on it as they
        // are found. createUnbinder is protected so a subclass can supply its own.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup is two calls. The first finds the view under the id in source. The second
        // passes that view back with the same id, and its result is cast to the field's type.
        view = finder.a(source, R.id.no_network_tips, "field 'no_network_tips' and method 'OnClick'");
        target.no_network_tips = (LinearLayout) finder.a(view, R.id.no_network_tips, "field 'no_network_tips'");
        unbinder.noNetworkTipsView = view;
        // Both clickable views share the one target.OnClick, which tells them apart by view id.
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = finder.a(source, R.id.login_progress_container, "field 'login_progress_container'");
        target.login_progress_container = (LinearLayout) finder.a(view, R.id.login_progress_container, "field 'login_progress_container'");
        view = finder.a(source, R.id.error_tips, "field 'error_tips'");
        target.error_tips = (TextView) finder.a(view, R.id.error_tips, "field 'error_tips'");
        view = finder.a(source, R.id.error_tips_desc, "field 'error_tips_desc'");
        target.error_tips_desc = (TextView) finder.a(view, R.id.error_tips_desc, "field 'error_tips_desc'");
        view = finder.a(source, R.id.preview_img, "field 'preview_img' and method 'OnClick'");
        target.preview_img = (ImageView) finder.a(view, R.id.preview_img, "field 'preview_img'");
        unbinder.previewImgView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = finder.a(source, R.id.launcher_container, "field 'launcher_container'");
        target.launcher_container = (RelativeLayout) finder.a(view, R.id.launcher_container, "field 'launcher_container'");
        view = finder.a(source, R.id.video_container, "field 'video_container'");
        target.video_container = (FixedTextureVideoView) finder.a(view, R.id.video_container, "field 'video_container'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends LauncherActivity> implements Unbinder {
        private T target;

        /**
         * Kept so unbind can remove the listener that bind set on this view.
         */
        View noNetworkTipsView;

        View previewImgView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the done flag. It is nulled after the first unbind, so a later
            // call throws instead of clearing the fields again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removes the listeners from the two clickable views, then nulls every bound field so the
         * activity no longer refers to the views.
         */
        protected void unbind(T target) {
            noNetworkTipsView.setOnClickListener(null);
            target.no_network_tips = null;
            target.login_progress_container = null;
            target.error_tips = null;
            target.error_tips_desc = null;
            previewImgView.setOnClickListener(null);
            target.preview_img = null;
            target.launcher_container = null;
            target.video_container = null;
        }
    }
}
