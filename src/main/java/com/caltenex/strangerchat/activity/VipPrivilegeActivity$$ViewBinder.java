/*
 * Connects a VipPrivilegeActivity's view fields and click handling to views taken from a source
 * object, and returns an unbinder that undoes this. bind() fills each field on the target and
 * attaches a listener to six views. Each listener's doClick passes the clicked view to
 * target.simpleClick. The six views that get listeners are kept on the InnerUnbinder so unbind()
 * can detach them later. The InnerUnbinder is created first through createUnbinder and keeps the
 * target until unbind() clears it; after that, a second unbind() throws.
 */
package com.caltenex.strangerchat.activity;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;

public class VipPrivilegeActivity$$ViewBinder<T extends VipPrivilegeActivity> implements g<T> {
    public VipPrivilegeActivity$$ViewBinder() {
    }

    /**
     * Each plain field is filled in two steps: finder.a is called with source, the id and a
     * description, and its result goes through a second finder.a call with the same id and
     * description before the cast. Where a view also gets a listener, its description names both
     * the field and simpleClick. For vip_privilege_back, which has no field, the description names
     * only the method.
     */
    public Unbinder bind(b finder, T target, Object source) {
        // Created before any view is fetched, because the views that receive listeners are stored
        // on it as soon as they are obtained.
        InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.vip_container = (RelativeLayout)finder.a(finder.a(source, R.id.vip_container, "field \'vip_container\'"), R.id.vip_container, "field \'vip_container\'");
        target.vip_price_container = (RecyclerView)finder.a(finder.a(source, R.id.vip_price_container, "field \'vip_price_container\'"), R.id.vip_price_container, "field \'vip_price_container\'");
        target.vip_tips_action = (TextView)finder.a(finder.a(source, R.id.vip_tips_action, "field \'vip_tips_action\'"), R.id.vip_tips_action, "field \'vip_tips_action\'");
        target.title_container = (RelativeLayout)finder.a(finder.a(source, R.id.title_container, "field \'title_container\'"), R.id.title_container, "field \'title_container\'");
        target.coins_today_tips = (TextView)finder.a(finder.a(source, R.id.coins_today_tips, "field \'coins_today_tips\'"), R.id.coins_today_tips, "field \'coins_today_tips\'");
        target.black_vip_container = (LinearLayout)finder.a(finder.a(source, R.id.black_vip_container, "field \'black_vip_container\'"), R.id.black_vip_container, "field \'black_vip_container\'");
        // For clickable views, the result of the first call is kept on the unbinder and reused for
        // both the field and setOnClickListener. That same view object is the one whose listener
        // unbind() removes later.
        unbinder.openBlackVipView = finder.a(source, R.id.open_black_vip, "field \'open_black_vip\' and method \'simpleClick\'");
        target.open_black_vip = (Button)finder.a(unbinder.openBlackVipView, R.id.open_black_vip, "field \'open_black_vip\'");
        // All six listeners forward to the same simpleClick, which chooses its action from the
        // clicked view's id.
        unbinder.openBlackVipView.setOnClickListener(new a_2() {
            public void doClick(View p0) {
                target.simpleClick(p0);
            }
        });
        unbinder.tabNormalVipView = finder.a(source, R.id.tab_normal_vip, "field \'tab_normal_vip\' and method \'simpleClick\'");
        target.tab_normal_vip = (TextView)finder.a(unbinder.tabNormalVipView, R.id.tab_normal_vip, "field \'tab_normal_vip\'");
        unbinder.tabNormalVipView.setOnClickListener(new a_2() {
            public void doClick(View p0) {
                target.simpleClick(p0);
            }
        });
        target.normal_vip_bodler = (CardView)finder.a(finder.a(source, R.id.normal_vip_bodler, "field \'normal_vip_bodler\'"), R.id.normal_vip_bodler, "field \'normal_vip_bodler\'");
        unbinder.tabBlackgoldVipView = finder.a(source, R.id.tab_blackgold_vip, "field \'tab_blackgold_vip\' and method \'simpleClick\'");
        target.tab_blackgold_vip = (TextView)finder.a(unbinder.tabBlackgoldVipView, R.id.tab_blackgold_vip, "field \'tab_blackgold_vip\'");
        unbinder.tabBlackgoldVipView.setOnClickListener(new a_2() {
            public void doClick(View p0) {
                target.simpleClick(p0);
            }
        });
        target.blackgold_vip_bodler = (CardView)finder.a(finder.a(source, R.id.blackgold_vip_bodler, "field \'blackgold_vip_bodler\'"), R.id.blackgold_vip_bodler, "field \'blackgold_vip_bodler\'");
        target.normal_vip_container = (LinearLayout)finder.a(finder.a(source, R.id.normal_vip_container, "field \'normal_vip_container\'"), R.id.normal_vip_container, "field \'normal_vip_container\'");
        unbinder.vipPrivilegeCommitView = finder.a(source, R.id.vip_privilege_commit, "field \'vip_privilege_commit\' and method \'simpleClick\'");
        target.vip_privilege_commit = (Button)finder.a(unbinder.vipPrivilegeCommitView, R.id.vip_privilege_commit, "field \'vip_privilege_commit\'");
        unbinder.vipPrivilegeCommitView.setOnClickListener(new a_2() {
            public void doClick(View p0) {
                target.simpleClick(p0);
            }
        });
        target.black_vip_desc = (SelfAdaptionImageView)finder.a(finder.a(source, R.id.black_vip_desc, "field \'black_vip_desc\'"), R.id.black_vip_desc, "field \'black_vip_desc\'");
        unbinder.chatGaunjiaView = finder.a(source, R.id.chat_gaunjia, "field \'chat_gaunjia\' and method \'simpleClick\'");
        target.chat_gaunjia = (ImageView)finder.a(unbinder.chatGaunjiaView, R.id.chat_gaunjia, "field \'chat_gaunjia\'");
        unbinder.chatGaunjiaView.setOnClickListener(new a_2() {
            public void doClick(View p0) {
                target.simpleClick(p0);
            }
        });
        // vip_privilege_back gets a listener but has no field on the activity, so only the
        // unbinder keeps a reference to its view.
        unbinder.vipPrivilegeBackView = finder.a(source, R.id.vip_privilege_back, "method \'simpleClick\'");
        unbinder.vipPrivilegeBackView.setOnClickListener(new a_2() {
            public void doClick(View p0) {
                target.simpleClick(p0);
            }
        });
        // The caller must keep this object to release the bindings, since the views holding
        // listeners can only be reached through it.
        return unbinder;
    }

    /**
     * bind() relies on this returning an InnerUnbinder whose view fields it can fill, so an
     * override must keep that type.
     */
    protected VipPrivilegeActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new VipPrivilegeActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Holds the activity until the first unbind() and the six views that received click listeners
     * in bind().
     */
    protected static class InnerUnbinder<T extends VipPrivilegeActivity> implements Unbinder {
        private T target;
        View openBlackVipView;
        View tabNormalVipView;
        View tabBlackgoldVipView;
        View vipPrivilegeCommitView;
        View chatGaunjiaView;
        View vipPrivilegeBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Being final, this once-only guard cannot be bypassed. After the first call target is
         * null, so a second call throws IllegalStateException instead of running the cleanup
         * twice.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Sets each of the fifteen activity fields that bind() assigned back to null and removes
         * all six listeners, in the same order bind() set them up. After this, clicks no longer
         * reach simpleClick.
         */
        protected void unbind(T target) {
            target.vip_container = null;
            target.vip_price_container = null;
            target.vip_tips_action = null;
            target.title_container = null;
            target.coins_today_tips = null;
            target.black_vip_container = null;
            this.openBlackVipView.setOnClickListener(null);
            target.open_black_vip = null;
            this.tabNormalVipView.setOnClickListener(null);
            target.tab_normal_vip = null;
            target.normal_vip_bodler = null;
            this.tabBlackgoldVipView.setOnClickListener(null);
            target.tab_blackgold_vip = null;
            target.blackgold_vip_bodler = null;
            target.normal_vip_container = null;
            this.vipPrivilegeCommitView.setOnClickListener(null);
            target.vip_privilege_commit = null;
            target.black_vip_desc = null;
            this.chatGaunjiaView.setOnClickListener(null);
            target.chat_gaunjia = null;
            this.vipPrivilegeBackView.setOnClickListener(null);
        }
    }
}
