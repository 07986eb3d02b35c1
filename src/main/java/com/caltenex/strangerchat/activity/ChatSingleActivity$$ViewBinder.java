/*
 * Wires the views of ChatSingleActivity's layout into the activity's fields and routes clicks on
 * nine of them to its OnClick method. bind looks up each view by resource id in source through the
 * Finder and casts it to the field's type. For each clickable view it also attaches a
 * DebouncingOnClickListener and records the view in an InnerUnbinder. The returned InnerUnbinder
 * is the only handle for reversing this work: its unbind detaches those nine listeners, nulls
 * every bound field, and may be called just once. bind must run before the activity reads any of
 * these fields.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.strangerchat.R;

/**
 * Implements ButterKnife's ViewBinder contract for any ChatSingleActivity subtype T, so a
 * subclass's binder can reuse these bindings for the fields it inherits.
 */
public class ChatSingleActivity$$ViewBinder<T extends ChatSingleActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be stored in it as soon as its
        // listener is attached. If a later lookup throws, the exception leaves bind before the
        // unbinder is returned, and fields assigned so far stay set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws IllegalStateException when the id is missing from source, and
        // the quoted description goes into the message. castView then throws if the view is not of
        // the field's type. The same two-step pattern repeats for each plain field below.
        target.open_ext_container = finder.castView(finder.findRequiredView(source, R.id.open_ext_container, "field 'open_ext_container'"), R.id.open_ext_container, "field 'open_ext_container'");
        target.chat_photo_container = finder.castView(finder.findRequiredView(source, R.id.chat_photo_container, "field 'chat_photo_container'"), R.id.chat_photo_container, "field 'chat_photo_container'");
        target.chat_video_container = finder.castView(finder.findRequiredView(source, R.id.chat_video_container, "field 'chat_video_container'"), R.id.chat_video_container, "field 'chat_video_container'");
        target.chat_send_press_speak_container = finder.castView(finder.findRequiredView(source, R.id.chat_send_press_speak_container, "field 'chat_send_press_speak_container'"), R.id.chat_send_press_speak_container, "field 'chat_send_press_speak_container'");
        // For a view that is both a field and a click target, the found view is kept in a local.
        // That way the same instance gets the cast field, the unbinder slot and the listener.
        View view = finder.findRequiredView(source, R.id.iv_send_photo, "field 'iv_send_photo' and method 'OnClick'");
        target.iv_send_photo = finder.castView(view, R.id.iv_send_photo, "field 'iv_send_photo'");
        // The unbinder keeps its own reference because unbind detaches the listener through this
        // slot, not through the target field it nulls.
        unbinder.sendPhotoView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before its posted reset
        // runs, so a quick double tap reaches OnClick once. Every listener here forwards to the
        // same OnClick, which has to tell the buttons apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The anonymous listener captures target, so this view holds a reference to the
                // activity until unbind sets its listener to null.
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_send_video, "field 'iv_send_video' and method 'OnClick'");
        target.iv_send_video = finder.castView(view, R.id.iv_send_video, "field 'iv_send_video'");
        unbinder.sendVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.open_more, "field 'open_more' and method 'OnClick'");
        target.open_more = finder.castView(view, R.id.open_more, "field 'open_more'");
        unbinder.openMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.voice_msg, "field 'voice_msg' and method 'OnClick'");
        target.voice_msg = finder.castView(view, R.id.voice_msg, "field 'voice_msg'");
        unbinder.voiceMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.chat_expression, "field 'chat_expression' and method 'OnClick'");
        target.chat_expression = finder.castView(view, R.id.chat_expression, "field 'chat_expression'");
        unbinder.chatExpressionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.btn_send_message = finder.castView(finder.findRequiredView(source, R.id.btn_send_message, "field 'btn_send_message'"), R.id.btn_send_message, "field 'btn_send_message'");
        target.bqmm_keyboard = finder.castView(finder.findRequiredView(source, R.id.bqmm_keyboard, "field 'bqmm_keyboard'"), R.id.bqmm_keyboard, "field 'bqmm_keyboard'");
        target.bqmm_content = finder.castView(finder.findRequiredView(source, R.id.bqmm_content, "field 'bqmm_content'"), R.id.bqmm_content, "field 'bqmm_content'");
        target.ll_rootEmojiPanel = finder.castView(finder.findRequiredView(source, R.id.ll_rootEmojiPanel, "field 'll_rootEmojiPanel'"), R.id.ll_rootEmojiPanel, "field 'll_rootEmojiPanel'");
        target.message_container = finder.castView(finder.findRequiredView(source, R.id.message_container, "field 'message_container'"), R.id.message_container, "field 'message_container'");
        target.smart_refresh_layout = finder.castView(finder.findRequiredView(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
        target.my_action_bar = finder.castView(finder.findRequiredView(source, R.id.my_action_bar, "field 'my_action_bar'"), R.id.my_action_bar, "field 'my_action_bar'");
        target.voice_button = finder.castView(finder.findRequiredView(source, R.id.voice_button, "field 'voice_button'"), R.id.voice_button, "field 'voice_button'");
        target.no_auth_tips_container = finder.castView(finder.findRequiredView(source, R.id.no_auth_tips_container, "field 'no_auth_tips_container'"), R.id.no_auth_tips_container, "field 'no_auth_tips_container'");
        // view1 to view4 are separate locals, but they play the same role as view above.
        // close_tips, voice_call, send_gift and lottie_heart are bound with the identical
        // field-slot-listener pattern.
        View view1 = finder.findRequiredView(source, R.id.close_tips, "field 'close_tips' and method 'OnClick'");
        target.close_tips = finder.castView(view1, R.id.close_tips, "field 'close_tips'");
        unbinder.closeTipsView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.new_action_tips = finder.castView(finder.findRequiredView(source, R.id.new_action_tips, "field 'new_action_tips'"), R.id.new_action_tips, "field 'new_action_tips'");
        target.new_action_tips2 = finder.castView(finder.findRequiredView(source, R.id.new_action_tips2, "field 'new_action_tips2'"), R.id.new_action_tips2, "field 'new_action_tips2'");
        // There is no castView step here, so the field receives the found View as is. The same
        // holds for chat_msg_container below.
        target.check_is_permission_click = finder.findRequiredView(source, R.id.check_is_permission_click, "field 'check_is_permission_click'");
        View view2 = finder.findRequiredView(source, R.id.voice_call, "field 'voice_call' and method 'OnClick'");
        target.voice_call = finder.castView(view2, R.id.voice_call, "field 'voice_call'");
        unbinder.voiceCallView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View view3 = finder.findRequiredView(source, R.id.send_gift, "field 'send_gift' and method 'OnClick'");
        target.send_gift = finder.castView(view3, R.id.send_gift, "field 'send_gift'");
        unbinder.sendGiftView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.gift_container = finder.castView(finder.findRequiredView(source, R.id.gift_container, "field 'gift_container'"), R.id.gift_container, "field 'gift_container'");
        target.horizontal_scrollview = finder.castView(finder.findRequiredView(source, R.id.horizontal_scrollview, "field 'horizontal_scrollview'"), R.id.horizontal_scrollview, "field 'horizontal_scrollview'");
        target.chat_msg_container = finder.findRequiredView(source, R.id.chat_msg_container, "field 'chat_msg_container'");
        target.wave_line_container = finder.castView(finder.findRequiredView(source, R.id.wave_line_container, "field 'wave_line_container'"), R.id.wave_line_container, "field 'wave_line_container'");
        target.voice_action_tips = finder.castView(finder.findRequiredView(source, R.id.voice_action_tips, "field 'voice_action_tips'"), R.id.voice_action_tips, "field 'voice_action_tips'");
        target.soul_tips = finder.castView(finder.findRequiredView(source, R.id.soul_tips, "field 'soul_tips'"), R.id.soul_tips, "field 'soul_tips'");
        View view4 = finder.findRequiredView(source, R.id.lottie_heart, "field 'lottie_heart' and method 'OnClick'");
        target.lottie_heart = finder.castView(view4, R.id.lottie_heart, "field 'lottie_heart'");
        unbinder.lottieHeartView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.heart_tips = finder.castView(finder.findRequiredView(source, R.id.heart_tips, "field 'heart_tips'"), R.id.heart_tips, "field 'heart_tips'");
        target.magic_preview_view = finder.castView(finder.findRequiredView(source, R.id.magic_preview_view, "field 'magic_preview_view'"), R.id.magic_preview_view, "field 'magic_preview_view'");
        // The caller must keep this unbinder and call unbind once to release the listeners and the
        // field references. A second call throws.
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return an InnerUnbinder subclass whose unbind(T)
     * also clears its own extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target and the nine click-bound views. The package-visible view slots are filled
     * directly by bind before it returns the instance.
     */
    protected static class InnerUnbinder<T extends ChatSingleActivity> implements Unbinder {
        /**
         * Non-null until the first unbind; after that, null acts as the already-cleared marker.
         */
        private T target;
        View sendPhotoView;
        View sendVideoView;
        View openMoreView;
        View voiceMsgView;
        View chatExpressionView;
        View closeTipsView;
        View voiceCallView;
        View sendGiftView;
        View lottieHeartView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so the one-shot guard cannot be bypassed. A second call finds target null and
         * throws IllegalStateException instead of touching the views again.
         */
        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(this.target);
                // target is cleared only after unbind(T) finishes, so an exception thrown inside
                // it leaves the guard unset.
                this.target = null;
            }
        }

        /**
         * Reverses bind in the same order: each clickable view loses its listener through its
         * stored slot before its field is nulled, and plain fields are simply nulled. Every slot
         * has to have been filled by a completed bind, or the setOnClickListener calls throw
         * NullPointerException.
         */
        protected void unbind(T target) {
            target.open_ext_container = null;
            target.chat_photo_container = null;
            target.chat_video_container = null;
            target.chat_send_press_speak_container = null;
            // The view still exists after its field is nulled, so clearing the listener is what
            // removes the anonymous class's hold on the activity.
            this.sendPhotoView.setOnClickListener(null);
            target.iv_send_photo = null;
            this.sendVideoView.setOnClickListener(null);
            target.iv_send_video = null;
            this.openMoreView.setOnClickListener(null);
            target.open_more = null;
            this.voiceMsgView.setOnClickListener(null);
            target.voice_msg = null;
            this.chatExpressionView.setOnClickListener(null);
            target.chat_expression = null;
            target.btn_send_message = null;
            target.bqmm_keyboard = null;
            target.bqmm_content = null;
            target.ll_rootEmojiPanel = null;
            target.message_container = null;
            target.smart_refresh_layout = null;
            target.my_action_bar = null;
            target.voice_button = null;
            target.no_auth_tips_container = null;
            this.closeTipsView.setOnClickListener(null);
            target.close_tips = null;
            target.new_action_tips = null;
            target.new_action_tips2 = null;
            target.check_is_permission_click = null;
            this.voiceCallView.setOnClickListener(null);
            target.voice_call = null;
            this.sendGiftView.setOnClickListener(null);
            target.send_gift = null;
            target.gift_container = null;
            target.horizontal_scrollview = null;
            target.chat_msg_container = null;
            target.wave_line_container = null;
            target.voice_action_tips = null;
            target.soul_tips = null;
            this.lottieHeartView.setOnClickListener(null);
            target.lottie_heart = null;
            target.heart_tips = null;
            target.magic_preview_view = null;
        }
    }
}
