/*
 * Binds the views of UserInfoCenterFragment's layout to its fields and routes clicks from ten of
 * those views to the fragment's single OnClick method. bind sets each field from the source. For
 * each clickable view it also stores the view in an InnerUnbinder and attaches a listener whose
 * doClick passes the clicked view to target.OnClick. The InnerUnbinder that bind returns is what
 * later removes those listeners and nulls the same fields. A second unbind call on it throws
 * instead of clearing twice.
 */
package com.caltenex.strangerchat.fragment;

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
import com.caltenex.strangerchat.customview.MenuItemLineButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The binder is generic over any subtype of UserInfoCenterFragment, so a subclass that keeps these
 * fields can reuse it unchanged.
 */
public class UserInfoCenterFragment$$ViewBinder<T extends UserInfoCenterFragment> implements g<T> {
    @Override public Unbinder bind(b finder, final T target, Object source) {
        // The unbinder is created before any view is bound, because each clickable view is stored
        // in one of its slots as soon as that view is looked up.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // In each plain field binding, the inner call's result is passed to the outer call with
        // the same id and description, and the result is then cast to the field's type. If the
        // layout holds a view of another class under that id, the cast throws ClassCastException.
        target.title_container = (RelativeLayout) finder.a(finder.a(source, R.id.title_container, "field 'title_container'"), R.id.title_container, "field 'title_container'");
        // For a clickable view, the first result is kept in `view` so that one instance goes to
        // the field, the unbinder slot and the listener. The description names both the field and
        // the handler.
        view = finder.a(source, R.id.man_sign, "field 'man_sign' and method 'OnClick'");
        target.man_sign = (TextView) finder.a(view, R.id.man_sign, "field 'man_sign'");
        unbinder.viewManSign = view;
        // The listener's doClick passes the clicked view on to target.OnClick, which chooses the
        // action by view id. target is a final parameter, so the anonymous class can capture it.
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.women_guide, "field 'women_guide' and method 'OnClick'");
        target.women_guide = (TextView) finder.a(view, R.id.women_guide, "field 'women_guide'");
        unbinder.viewWomenGuide = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.user_name = (EmojiTextView) finder.a(finder.a(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
        target.user_sex = (ImageView) finder.a(finder.a(source, R.id.user_sex, "field 'user_sex'"), R.id.user_sex, "field 'user_sex'");
        target.user_isvip = (TextView) finder.a(finder.a(source, R.id.user_isvip, "field 'user_isvip'"), R.id.user_isvip, "field 'user_isvip'");
        target.user_isauth = (TextView) finder.a(finder.a(source, R.id.user_isauth, "field 'user_isauth'"), R.id.user_isauth, "field 'user_isauth'");
        target.user_age = (TextView) finder.a(finder.a(source, R.id.user_age, "field 'user_age'"), R.id.user_age, "field 'user_age'");
        target.user_city = (TextView) finder.a(finder.a(source, R.id.user_city, "field 'user_city'"), R.id.user_city, "field 'user_city'");
        target.tv_user_occu = (TextView) finder.a(finder.a(source, R.id.tv_user_occu, "field 'tv_user_occu'"), R.id.tv_user_occu, "field 'tv_user_occu'");
        target.user_head = (ImageView) finder.a(finder.a(source, R.id.user_head, "field 'user_head'"), R.id.user_head, "field 'user_head'");
        target.user_coins = (TextView) finder.a(finder.a(source, R.id.user_coins, "field 'user_coins'"), R.id.user_coins, "field 'user_coins'");
        target.user_vip_count = (TextView) finder.a(finder.a(source, R.id.user_vip_count, "field 'user_vip_count'"), R.id.user_vip_count, "field 'user_vip_count'");
        target.user_is_black_vip = (TextView) finder.a(finder.a(source, R.id.user_is_black_vip, "field 'user_is_black_vip'"), R.id.user_is_black_vip, "field 'user_is_black_vip'");
        target.user_auth_status = (TextView) finder.a(finder.a(source, R.id.user_auth_status, "field 'user_auth_status'"), R.id.user_auth_status, "field 'user_auth_status'");
        view = finder.a(source, R.id.user_auth_container, "field 'user_auth_container' and method 'OnClick'");
        target.user_auth_container = (LinearLayout) finder.a(view, R.id.user_auth_container, "field 'user_auth_container'");
        unbinder.viewUserAuthContainer = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.user_vip_container, "field 'user_vip_container' and method 'OnClick'");
        target.user_vip_container = (LinearLayout) finder.a(view, R.id.user_vip_container, "field 'user_vip_container'");
        unbinder.viewUserVipContainer = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.smart_refresh_layout = (SmartRefreshLayout) finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
        target.user_score = (TextView) finder.a(finder.a(source, R.id.user_score, "field 'user_score'"), R.id.user_score, "field 'user_score'");
        view = finder.a(source, R.id.my_comment, "field 'my_comment' and method 'OnClick'");
        target.my_comment = (MenuItemLineButton) finder.a(view, R.id.my_comment, "field 'my_comment'");
        unbinder.viewMyComment = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // From here on the bound views have no field on the fragment; they are only clickable. The
        // unbinder slot is the one place this code keeps them, so that unbind can remove their
        // listeners.
        view = finder.a(source, R.id.my_photo_grelly, "method 'OnClick'");
        unbinder.viewMyPhotoGrelly = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.my_quanquan, "method 'OnClick'");
        unbinder.viewMyQuanquan = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.setting, "method 'OnClick'");
        unbinder.viewSetting = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.info_container, "method 'OnClick'");
        unbinder.viewInfoContainer = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.user_wallte, "method 'OnClick'");
        unbinder.viewUserWallte = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The caller keeps this unbinder and calls unbind on it to release the fragment's view
        // references.
        return unbinder;
    }

    /**
     * This is a protected hook: a subclass binder can override it to return its own InnerUnbinder
     * subclass, which bind then fills the same way.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the fragment and the ten clickable views for as long as the bindings are live. The
     * view slots are package-private so that bind can fill them directly.
     */
    protected static class InnerUnbinder<T extends UserInfoCenterFragment> implements Unbinder {
        /**
         * This is non-null while the bindings are live; unbind() sets it to null to mark them as
         * cleared.
         */
        private T target;
        View viewManSign;
        View viewWomenGuide;
        View viewUserAuthContainer;
        View viewUserVipContainer;
        View viewMyComment;
        View viewMyPhotoGrelly;
        View viewMyQuanquan;
        View viewSetting;
        View viewInfoContainer;
        View viewUserWallte;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind a second time lands here, because the first call left target null.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            // The reference is dropped only after unbind(target) has finished clearing. If
            // clearing throws, target stays set and a retry is still possible.
            this.target = null;
        }

        /**
         * Follows the same order as bind. For each clickable view the listener is removed from the
         * stored view, and then the matching fragment field, if it has one, is nulled. The
         * unbinder's own view slots are left as they are.
         */
        protected void unbind(T target) {
            target.title_container = null;
            viewManSign.setOnClickListener(null);
            target.man_sign = null;
            viewWomenGuide.setOnClickListener(null);
            target.women_guide = null;
            target.user_name = null;
            target.user_sex = null;
            target.user_isvip = null;
            target.user_isauth = null;
            target.user_age = null;
            target.user_city = null;
            target.tv_user_occu = null;
            target.user_head = null;
            target.user_coins = null;
            target.user_vip_count = null;
            target.user_is_black_vip = null;
            target.user_auth_status = null;
            viewUserAuthContainer.setOnClickListener(null);
            target.user_auth_container = null;
            viewUserVipContainer.setOnClickListener(null);
            target.user_vip_container = null;
            target.smart_refresh_layout = null;
            target.user_score = null;
            viewMyComment.setOnClickListener(null);
            target.my_comment = null;
            viewMyPhotoGrelly.setOnClickListener(null);
            viewMyQuanquan.setOnClickListener(null);
            viewSetting.setOnClickListener(null);
            viewInfoContainer.setOnClickListener(null);
            viewUserWallte.setOnClickListener(null);
        }
    }
}
