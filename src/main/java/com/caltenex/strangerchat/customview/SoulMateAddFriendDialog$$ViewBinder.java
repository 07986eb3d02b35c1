/*
 * Binds the six view fields of a SoulMateAddFriendDialog by resource id and routes clicks on the
 * add-friend button to its simpleOnclick. The InnerUnbinder returned by bind holds the target and
 * the button view, and its unbind later nulls every bound field and detaches that click listener,
 * so it must be called at most once per bind.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.airbnb.lottie.LottieAnimationView;
import com.caltenex.strangerchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SoulMateAddFriendDialog$$ViewBinder<T extends SoulMateAddFriendDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.heart_animaition, "field 'heart_animaition'");
        target.heart_animaition = finder.a(view, R.id.heart_animaition, "field 'heart_animaition'");
        view = finder.a(source, R.id.tv_tips, "field 'tv_tips'");
        target.tv_tips = finder.a(view, R.id.tv_tips, "field 'tv_tips'");
        view = finder.a(source, R.id.user_head_img, "field 'user_head_img'");
        target.user_head_img = finder.a(view, R.id.user_head_img, "field 'user_head_img'");
        view = finder.a(source, R.id.my_head, "field 'my_head'");
        target.my_head = finder.a(view, R.id.my_head, "field 'my_head'");
        view = finder.a(source, R.id.btn_add_friend, "field 'btn_add_friend' and method 'simpleOnclick'");
        target.btn_add_friend = finder.a(view, R.id.btn_add_friend, "field 'btn_add_friend'");
        // Kept on the unbinder so unbind can detach the click listener from the same view it was
        // attached to, independent of the target's field.
        unbinder.btnAddFriendView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View view) {
                target.simpleOnclick(view);
            }
        });
        view = finder.a(source, R.id.heart_img, "field 'heart_img'");
        target.heart_img = finder.a(view, R.id.heart_img, "field 'heart_img'");
        return unbinder;
    }

    /**
     * Overriding this in a subclass changes which unbinder bind hands back.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SoulMateAddFriendDialog> implements Unbinder {
        private T target;
        View btnAddFriendView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Clearing target after the first call makes any second call fail here instead of
            // touching the dialog again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(T target) {
            target.heart_animaition = null;
            target.tv_tips = null;
            target.user_head_img = null;
            target.my_head = null;
            // The listener is removed through the stored view, so this works even though the
            // target field is nulled on the next line.
            btnAddFriendView.setOnClickListener(null);
            target.btn_add_friend = null;
            target.heart_img = null;
        }
    }
}
