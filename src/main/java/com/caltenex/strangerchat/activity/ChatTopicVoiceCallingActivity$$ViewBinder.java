/*
 * Binds the views of ChatTopicVoiceCallingActivity's layout to the activity's fields and sends
 * clicks on five views to its OnClick. bind resolves each id in source through the Finder and
 * casts the view where a field exists. It records the five clickable views in an InnerUnbinder and
 * returns it. That unbinder's single unbind call detaches the listeners and nulls the fields.
 * close_sence is bound for clicks only and has no field on the activity.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.strangerchat.R;

public class ChatTopicVoiceCallingActivity$$ViewBinder<T extends ChatTopicVoiceCallingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so the listener views can be recorded. A missing required id
        // throws IllegalStateException partway through, leaving earlier fields set and no unbinder
        // returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.target_user_head = finder.castView(finder.findRequiredView(source, R.id.target_user_head, "field 'target_user_head'"), R.id.target_user_head, "field 'target_user_head'");
        target.user_name = finder.castView(finder.findRequiredView(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
        target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.calling_status = finder.castView(finder.findRequiredView(source, R.id.calling_status, "field 'calling_status'"), R.id.calling_status, "field 'calling_status'");
        target.bottom_container = finder.castView(finder.findRequiredView(source, R.id.bottom_container, "field 'bottom_container'"), R.id.bottom_container, "field 'bottom_container'");
        View view = finder.findRequiredView(source, R.id.setting_speaker, "field 'setting_speaker' and method 'OnClick'");
        target.setting_speaker = finder.castView(view, R.id.setting_speaker, "field 'setting_speaker'");
        unbinder.settingSpeakerView = view;
        // As with each listener here, DebouncingOnClickListener ignores a repeat click that
        // arrives before its reset runs. target.OnClick receives the clicked view and uses it to
        // pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.setting_mute, "field 'setting_mute' and method 'OnClick'");
        target.setting_mute = finder.castView(view, R.id.setting_mute, "field 'setting_mute'");
        unbinder.settingMuteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_gift_send, "field 'iv_gift_send' and method 'OnClick'");
        target.iv_gift_send = finder.castView(view, R.id.iv_gift_send, "field 'iv_gift_send'");
        unbinder.giftSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.close_calling, "field 'close_calling' and method 'OnClick'");
        target.close_calling = finder.castView(view, R.id.close_calling, "field 'close_calling'");
        unbinder.closeCallingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.gift_container = finder.castView(finder.findRequiredView(source, R.id.gift_container, "field 'gift_container'"), R.id.gift_container, "field 'gift_container'");
        target.horizontal_scrollview = finder.castView(finder.findRequiredView(source, R.id.horizontal_scrollview, "field 'horizontal_scrollview'"), R.id.horizontal_scrollview, "field 'horizontal_scrollview'");
        target.chatted_tips_view = finder.castView(finder.findRequiredView(source, R.id.chatted_tips_view, "field 'chatted_tips_view'"), R.id.chatted_tips_view, "field 'chatted_tips_view'");
        // Only a click target: the description names just the method, and the view is kept solely
        // in the unbinder, so nothing on target refers to it.
        View view1 = finder.findRequiredView(source, R.id.close_sence, "method \'OnClick\'");
        unbinder.closeSenceView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Static, so it keeps no reference to the binder, only to target and the five click views. A
     * subclass can extend unbind(T) and be supplied through createUnbinder.
     */
    protected static class InnerUnbinder<T extends ChatTopicVoiceCallingActivity> implements Unbinder {
        private T target;
        View settingSpeakerView;
        View settingMuteView;
        View giftSendView;
        View closeCallingView;
        View closeSenceView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws, so each unbinder works only once.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Mirrors bind's order, detaching each listener through its stored view before nulling the
         * matching field. All slots are non-null once bind has returned normally.
         */
        protected void unbind(T target) {
            target.target_user_head = null;
            target.user_name = null;
            target.tv_time = null;
            target.calling_status = null;
            target.bottom_container = null;
            this.settingSpeakerView.setOnClickListener(null);
            target.setting_speaker = null;
            this.settingMuteView.setOnClickListener(null);
            target.setting_mute = null;
            this.giftSendView.setOnClickListener(null);
            target.iv_gift_send = null;
            this.closeCallingView.setOnClickListener(null);
            target.close_calling = null;
            target.gift_container = null;
            target.horizontal_scrollview = null;
            target.chatted_tips_view = null;
            // close_sence has no field, so detaching its listener is its whole cleanup and
            // releases that listener's hold on the activity.
            this.closeSenceView.setOnClickListener(null);
        }
    }
}
