/*
 * Fills the view fields of a UserInfoDetailsActivity from a source object and attaches click
 * listeners to five views, each of which forwards the click to the activity's OnClick. bind does
 * the work and returns an InnerUnbinder that keeps both the activity and the five clickable views.
 * Calling unbind() on that object nulls every field set by bind and removes the five listeners.
 * The unbinder can be used once: it drops its activity reference afterwards, and a second call
 * throws. bind must have run to its end before unbind(), because the unbind step reads every
 * stored view.
 */
package com.caltenex.strangerchat.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.UserInfoDetailTabView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Bound to UserInfoDetailsActivity and its subclasses, so every field assignment and OnClick call
 * below checks against that class's members.
 */
public class UserInfoDetailsActivity$$ViewBinder<T extends UserInfoDetailsActivity> implements g<T> {

    /**
     * Each field is set by passing source and a resource id through finder.a twice, then casting
     * the result to the field's declared type; a result of the wrong type fails with
     * ClassCastException. The final two arguments of each call name the field, or the field and
     * method, that the id is for.
     */
    public Unbinder bind(final b finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored in it as
        // soon as its listener is attached.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.appbar = (AppBarLayout) finder.a(finder.a(source, R.id.appbar, "field 'appbar'"), R.id.appbar, "field 'appbar'");
        target.toolbar_layout = (CollapsingToolbarLayout) finder.a(finder.a(source, R.id.toolbar_layout, "field 'toolbar_layout'"), R.id.toolbar_layout, "field 'toolbar_layout'");
        target.home_me_bar = (Toolbar) finder.a(finder.a(source, R.id.home_me_bar, "field 'home_me_bar'"), R.id.home_me_bar, "field 'home_me_bar'");
        target.user_name = (EmojiTextView) finder.a(finder.a(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
        target.user_sex = (ImageView) finder.a(finder.a(source, R.id.user_sex, "field 'user_sex'"), R.id.user_sex, "field 'user_sex'");
        target.tv_user_isvip = (TextView) finder.a(finder.a(source, R.id.tv_user_isvip, "field 'tv_user_isvip'"), R.id.tv_user_isvip, "field 'tv_user_isvip'");
        target.user_is_auth = (TextView) finder.a(finder.a(source, R.id.user_is_auth, "field 'user_is_auth'"), R.id.user_is_auth, "field 'user_is_auth'");
        target.user_age = (TextView) finder.a(finder.a(source, R.id.user_age, "field 'user_age'"), R.id.user_age, "field 'user_age'");
        target.user_city = (TextView) finder.a(finder.a(source, R.id.user_city, "field 'user_city'"), R.id.user_city, "field 'user_city'");
        target.tv_user_occu = (TextView) finder.a(finder.a(source, R.id.tv_user_occu, "field 'tv_user_occu'"), R.id.tv_user_occu, "field 'tv_user_occu'");
        target.score_rating_bar = (ScaleRatingBar) finder.a(finder.a(source, R.id.score_rating_bar, "field 'score_rating_bar'"), R.id.score_rating_bar, "field 'score_rating_bar'");
        target.user_score = (TextView) finder.a(finder.a(source, R.id.user_score, "field 'user_score'"), R.id.user_score, "field 'user_score'");
        target.tv_user_introduce = (EmojiTextView) finder.a(finder.a(source, R.id.tv_user_introduce, "field 'tv_user_introduce'"), R.id.tv_user_introduce, "field 'tv_user_introduce'");
        target.user_head = (ImageView) finder.a(finder.a(source, R.id.user_head, "field 'user_head'"), R.id.user_head, "field 'user_head'");
        target.user_info_tab = (UserInfoDetailTabView) finder.a(finder.a(source, R.id.user_info_tab, "field 'user_info_tab'"), R.id.user_info_tab, "field 'user_info_tab'");
        target.user_height = (TextView) finder.a(finder.a(source, R.id.user_height, "field 'user_height'"), R.id.user_height, "field 'user_height'");
        target.user_weight = (TextView) finder.a(finder.a(source, R.id.user_weight, "field 'user_weight'"), R.id.user_weight, "field 'user_weight'");
        target.chumodidian = (TextView) finder.a(finder.a(source, R.id.chumodidian, "field 'chumodidian'"), R.id.chumodidian, "field 'chumodidian'");
        target.no_tag_tips = (TextView) finder.a(finder.a(source, R.id.no_tag_tips, "field 'no_tag_tips'"), R.id.no_tag_tips, "field 'no_tag_tips'");
        target.tag_flow_layout = (TagFlowLayout) finder.a(finder.a(source, R.id.tag_flow_layout, "field 'tag_flow_layout'"), R.id.tag_flow_layout, "field 'tag_flow_layout'");
        target.user_base_info_container = (RelativeLayout) finder.a(finder.a(source, R.id.user_base_info_container, "field 'user_base_info_container'"), R.id.user_base_info_container, "field 'user_base_info_container'");
        target.photo_grid_container = (MyGridView) finder.a(finder.a(source, R.id.photo_grid_container, "field 'photo_grid_container'"), R.id.photo_grid_container, "field 'photo_grid_container'");
        target.photo_container = (RelativeLayout) finder.a(finder.a(source, R.id.photo_container, "field 'photo_container'"), R.id.photo_container, "field 'photo_container'");
        target.no_photo_tips = (TextView) finder.a(finder.a(source, R.id.no_photo_tips, "field 'no_photo_tips'"), R.id.no_photo_tips, "field 'no_photo_tips'");
        target.smart_refresh_layout = (SmartRefreshLayout) finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
        target.quanquan_parent = (RelativeLayout) finder.a(finder.a(source, R.id.quanquan_parent, "field 'quanquan_parent'"), R.id.quanquan_parent, "field 'quanquan_parent'");
        target.quanquan_container = (RecyclerView) finder.a(finder.a(source, R.id.quanquan_container, "field 'quanquan_container'"), R.id.quanquan_container, "field 'quanquan_container'");
        target.no_quanquan_tips = (TextView) finder.a(finder.a(source, R.id.no_quanquan_tips, "field 'no_quanquan_tips'"), R.id.no_quanquan_tips, "field 'no_quanquan_tips'");
        target.tv_user_online_status = (TextView) finder.a(finder.a(source, R.id.tv_user_online_status, "field 'tv_user_online_status'"), R.id.tv_user_online_status, "field 'tv_user_online_status'");
        target.user_contact = (LinearLayout) finder.a(finder.a(source, R.id.user_contact, "field 'user_contact'"), R.id.user_contact, "field 'user_contact'");
        // tv_contact is both a field and a click source, so the first lookup is kept in view and
        // reused for the cast, the stored reference and the listener.
        View view = finder.a(source, R.id.tv_contact, "field 'tv_contact' and method 'OnClick'");
        target.tv_contact = (TextView) finder.a(view, R.id.tv_contact, "field 'tv_contact'");
        // Storing the view lets InnerUnbinder.unbind(T) remove this listener later without looking
        // the view up again.
        unbinder.view2131297597 = view;
        // The listener captures the final target parameter, so clicks reach this activity instance
        // even after the unbinder has cleared its own reference.
        view.setOnClickListener(new a_2() {
            public void doClick(View clicked) {
                // All five listeners call the same OnClick and pass the clicked view, so that one
                // method receives clicks from tv_contact, go_single_chat, go_send_voice,
                // back_close and more_action.
                target.OnClick(clicked);
            }
        });
        target.photo_empty = (EmptyStatusView) finder.a(finder.a(source, R.id.photo_empty, "field 'photo_empty'"), R.id.photo_empty, "field 'photo_empty'");
        target.quanquan_empty = (EmptyStatusView) finder.a(finder.a(source, R.id.quanquan_empty, "field 'quanquan_empty'"), R.id.quanquan_empty, "field 'quanquan_empty'");
        target.tv_user_is_black_vip = (TextView) finder.a(finder.a(source, R.id.tv_user_is_black_vip, "field 'tv_user_is_black_vip'"), R.id.tv_user_is_black_vip, "field 'tv_user_is_black_vip'");
        // go_single_chat and the three click sources after it have no matching field; each view is
        // kept only in the unbinder and the local variable.
        view = finder.a(source, R.id.go_single_chat, "method 'OnClick'");
        unbinder.view2131296757 = view;
        view.setOnClickListener(new a_2() {
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // Same pattern as above: the view is stored for unbinding, then given a listener that
        // forwards to OnClick.
        view = finder.a(source, R.id.go_send_voice, "method 'OnClick'");
        unbinder.view2131296756 = view;
        view.setOnClickListener(new a_2() {
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.a(source, R.id.back_close, "method 'OnClick'");
        unbinder.view2131296388 = view;
        view.setOnClickListener(new a_2() {
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = finder.a(source, R.id.more_action, "method 'OnClick'");
        unbinder.view2131297025 = view;
        view.setOnClickListener(new a_2() {
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        // The returned unbinder holds references to the activity and the five views until unbind()
        // is called.
        return unbinder;
    }

    /**
     * Subclasses of this binder can override this to return a subclass of InnerUnbinder that does
     * extra clearing.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the state needed to undo bind: the target activity and the five views that got
     * listeners.
     */
    protected static class InnerUnbinder<T extends UserInfoDetailsActivity> implements Unbinder {

        /**
         * Each of these five view fields is assigned exactly once in bind, and the unbind step
         * reads all five.
         */
        View view2131296388;

        View view2131296756;

        View view2131296757;

        View view2131297025;

        View view2131297597;

        /**
         * Non-null until the first unbind() call; null afterwards, which marks the bindings as
         * cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the once-only check and the clearing of target cannot be bypassed by a
         * subclass, which may only extend unbind(T).
         */
        public final void unbind() {
            // A second call finds target null and throws IllegalStateException instead of clearing
            // fields twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Set to null only after unbind(T) returns normally; if that step throws, target
                // stays set and a later call runs the clearing again.
                this.target = null;
            }
        }

        /**
         * Nulls the same fields that bind assigned and sets each stored view's listener to null.
         * Each setOnClickListener call needs its view field to have been set by bind, or it throws
         * NullPointerException.
         */
        protected void unbind(T target) {
            target.appbar = null;
            target.toolbar_layout = null;
            target.home_me_bar = null;
            target.user_name = null;
            target.user_sex = null;
            target.tv_user_isvip = null;
            target.user_is_auth = null;
            target.user_age = null;
            target.user_city = null;
            target.tv_user_occu = null;
            target.score_rating_bar = null;
            target.user_score = null;
            target.tv_user_introduce = null;
            target.user_head = null;
            target.user_info_tab = null;
            target.user_height = null;
            target.user_weight = null;
            target.chumodidian = null;
            target.no_tag_tips = null;
            target.tag_flow_layout = null;
            target.user_base_info_container = null;
            target.photo_grid_container = null;
            target.photo_container = null;
            target.no_photo_tips = null;
            target.smart_refresh_layout = null;
            target.quanquan_parent = null;
            target.quanquan_container = null;
            target.no_quanquan_tips = null;
            target.tv_user_online_status = null;
            target.user_contact = null;
            // The tv_contact listener is removed here before the field is nulled, but the removal
            // goes through the view stored in the unbinder, so the order relative to the next line
            // does not matter.
            view2131297597.setOnClickListener(null);
            target.tv_contact = null;
            target.photo_empty = null;
            target.quanquan_empty = null;
            target.tv_user_is_black_vip = null;
            // The last four listeners belong to views that have no field on the activity, so the
            // references stored in the unbinder are the only way to reach them here.
            view2131296757.setOnClickListener(null);
            view2131296756.setOnClickListener(null);
            view2131296388.setOnClickListener(null);
            view2131297025.setOnClickListener(null);
        }
    }
}
