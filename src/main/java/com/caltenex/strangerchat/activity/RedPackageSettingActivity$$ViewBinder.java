/*
 * Connects three views of the settings screen to the activity's OnClick handler and returns an
 * unbinder that can remove those listeners later. The bind method resolves each id through the
 * finder, records the view on the unbinder and installs a listener that forwards the click to
 * target.OnClick. Calling unbind clears all three listeners and then drops the target, so it works
 * only once.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class RedPackageSettingActivity$$ViewBinder<T extends RedPackageSettingActivity> implements g<T> {


    @Override
    public Unbinder bind(final b finder, final T target, Object source) {

        // The unbinder is created before any lookup so each resolved view can be recorded on it as
        // soon as it is wired; createUnbinder is protected so a subclass can supply its own
        // InnerUnbinder.
        final RedPackageSettingActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view = finder.a(source, R.id.setting_red_container, "method 'OnClick'");
        // Keeping the view here is what lets unbind(T) remove the listener later; the anonymous
        // listener holds target, so the view would otherwise keep the activity reachable.
        unbinder.settingRedContainer = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        view = finder.a(source, R.id.yuehoujifen_container, "method 'OnClick'");
        unbinder.yuehoujifenContainer = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });

        view = finder.a(source, R.id.photo_count, "method 'OnClick'");
        unbinder.photoCount = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends RedPackageSettingActivity> implements Unbinder {
        private T target;
        View settingRedContainer;
        View yuehoujifenContainer;
        View photoCount;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so listeners are cleared only
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Relies on bind having filled all three fields; on an unbinder that bind never filled,
         * these calls throw NullPointerException.
         */
        protected void unbind(T target) {
            settingRedContainer.setOnClickListener(null);
            yuehoujifenContainer.setOnClickListener(null);
            photoCount.setOnClickListener(null);
        }
    }
}
