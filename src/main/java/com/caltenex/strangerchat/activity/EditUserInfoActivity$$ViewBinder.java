/*
 * Wires the views of EditUserInfoActivity to its fields and click handler, and later undoes that
 * wiring. bind stores eleven views on the target's fields and puts a listener that calls
 * target.OnClick on six views. Those six are user_head plus five container views that have no
 * field of their own. All six are recorded in the returned InnerUnbinder, whose unbind removes the
 * listeners and nulls the fields, once per bind.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.MyActionBar;

/**
 * T may be EditUserInfoActivity or a subclass; the unbinder is created first so each clickable
 * view can be recorded as soon as its listener is set.
 */
public class EditUserInfoActivity$$ViewBinder<T extends EditUserInfoActivity> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        // The action bar gets no listener here; its save action is set by the activity itself in
        // onCreate.
        view = finder.a(source, R.id.my_action_bar, "field 'my_action_bar'");
        target.my_action_bar = (MyActionBar) finder.a(view, R.id.my_action_bar, "field 'my_action_bar'");
        // user_head is the one view that is both a field and a click target: the same view is cast
        // for the field and recorded for unbind.
        view = finder.a(source, R.id.user_head, "field 'user_head' and method 'OnClick'");
        target.user_head = (ImageView) finder.a(view, R.id.user_head, "field 'user_head'");
        innerUnbinder.userHeadView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Plain field bindings with no listener; these are the views the activity's save action
        // reads.
        view = finder.a(source, R.id.et_user_name, "field 'et_user_name'");
        target.et_user_name = (EmojiEditText) finder.a(view, R.id.et_user_name, "field 'et_user_name'");
        view = finder.a(source, R.id.user_age, "field 'user_age'");
        target.user_age = (TextView) finder.a(view, R.id.user_age, "field 'user_age'");
        view = finder.a(source, R.id.user_weight, "field 'user_weight'");
        target.user_weight = (TextView) finder.a(view, R.id.user_weight, "field 'user_weight'");
        view = finder.a(source, R.id.user_occu, "field 'user_occu'");
        target.user_occu = (TextView) finder.a(view, R.id.user_occu, "field 'user_occu'");
        view = finder.a(source, R.id.user_location, "field 'user_location'");
        target.user_location = (TextView) finder.a(view, R.id.user_location, "field 'user_location'");
        view = finder.a(source, R.id.user_introduce, "field 'user_introduce'");
        target.user_introduce = (EmojiEditText) finder.a(view, R.id.user_introduce, "field 'user_introduce'");
        view = finder.a(source, R.id.user_height, "field 'user_height'");
        target.user_height = (TextView) finder.a(view, R.id.user_height, "field 'user_height'");
        view = finder.a(source, R.id.et_user_qq, "field 'et_user_qq'");
        target.et_user_qq = (EditText) finder.a(view, R.id.et_user_qq, "field 'et_user_qq'");
        view = finder.a(source, R.id.et_user_wechat, "field 'et_user_wechat'");
        target.et_user_wechat = (EditText) finder.a(view, R.id.et_user_wechat, "field 'et_user_wechat'");
        // The five containers are bound for 'OnClick' only: no target field receives them, so the
        // innerUnbinder record is the only reference this code keeps for removing their listeners.
        // Clicks reach target.OnClick with the container as argument, and its id picks the dialog
        // to open.
        view = finder.a(source, R.id.user_age_container, "method 'OnClick'");
        innerUnbinder.userAgeContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.user_weight_container, "method 'OnClick'");
        innerUnbinder.userWeightContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.user_occu_container, "method 'OnClick'");
        innerUnbinder.userOccuContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.user_location_container, "method 'OnClick'");
        innerUnbinder.userLocationContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.user_height_container, "method 'OnClick'");
        innerUnbinder.userHeightContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The caller keeps this object to release the bindings, since it holds the six views whose
        // listeners must be removed.
        return innerUnbinder;
    }

    /**
     * Protected hook so a subclass binder can return its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until the first successful unbind, together with the six views that got a
     * listener.
     */
    protected static class InnerUnbinder<T extends EditUserInfoActivity> implements Unbinder {
        private T target;

        View userHeadView;
        View userAgeContainerView;
        View userWeightContainerView;
        View userOccuContainerView;
        View userLocationContainerView;
        View userHeightContainerView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call fails here; target is cleared only after unbind(T) returns, so a throw
            // inside it leaves the guard open.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls all eleven fields and clears the six listeners; the containers have a listener but
         * no field. The recorded views are used without null checks, so this relies on bind having
         * finished.
         */
        protected void unbind(T target) {
            target.my_action_bar = null;

            userHeadView.setOnClickListener(null);
            target.user_head = null;

            target.et_user_name = null;

            target.user_age = null;

            target.user_weight = null;

            target.user_occu = null;

            target.user_location = null;

            target.user_introduce = null;

            target.user_height = null;

            target.et_user_qq = null;

            target.et_user_wechat = null;

            userAgeContainerView.setOnClickListener(null);

            userWeightContainerView.setOnClickListener(null);

            userOccuContainerView.setOnClickListener(null);

            userLocationContainerView.setOnClickListener(null);

            userHeightContainerView.setOnClickListener(null);
        }
    }
}
