/*
 * Wires the views of ConnectWheatSettingActivity to its fields and click handler, and later undoes
 * that wiring. bind works through a fixed list of ids against the given source. It casts each
 * result to the field's type and stores it on the target. Seven of those views also get a listener
 * that calls target.OnClick, and they are recorded in the InnerUnbinder that bind returns. Calling
 * unbind on that object removes those listeners and nulls every field bind set, and it can succeed
 * once per bind.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MenuItemLineButton;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.RecordVoiceView;
import com.caltenex.strangerchat.customview.VoiceRecordButtonView;
import com.suke.widget.SwitchButton;

/**
 * T may be ConnectWheatSettingActivity or any subclass of it; target receives the fields, while
 * source is only passed on to finder.a.
 */
public class ConnectWheatSettingActivity$$ViewBinder<T extends ConnectWheatSettingActivity> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        // The unbinder is made before any view is touched so that each clickable view can be
        // recorded into it as soon as its listener is set.
        InnerUnbinder<T> innerUnbinder = createUnbinder(target);
        View view;
        // Each clickable binding follows one pattern: the result of finder.a for the id is cast to
        // the field's type and stored on the target, the same view is recorded in innerUnbinder,
        // and a listener passes clicks to target.OnClick with the clicked view as argument, so one
        // handler serves all seven views.
        view = finder.a(source, R.id.already_audio_file, "field 'already_audio_file' and method 'OnClick'");
        target.already_audio_file = (VoiceRecordButtonView) finder.a(view, R.id.already_audio_file, "field 'already_audio_file'");
        innerUnbinder.alreadyAudioFileView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                // The listener captures the final target, so the view keeps the activity reachable
                // until unbind clears the listener.
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.setting_charging, "field 'setting_charging' and method 'OnClick'");
        target.setting_charging = (MenuItemLineButton) finder.a(view, R.id.setting_charging, "field 'setting_charging'");
        innerUnbinder.settingChargingView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.user_privacy_setting, "field 'user_privacy_setting' and method 'OnClick'");
        target.user_privacy_setting = (MenuItemLineButton) finder.a(view, R.id.user_privacy_setting, "field 'user_privacy_setting'");
        innerUnbinder.userPrivacySettingView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.confirm_tips_content, "field 'confirm_tips_content' and method 'OnClick'");
        target.confirm_tips_content = (TextView) finder.a(view, R.id.confirm_tips_content, "field 'confirm_tips_content'");
        innerUnbinder.confirmTipsContentView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.start_record, "field 'start_record' and method 'OnClick'");
        target.start_record = (ImageView) finder.a(view, R.id.start_record, "field 'start_record'");
        innerUnbinder.startRecordView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Bindings whose description names no 'OnClick' get no listener and are not recorded;
        // unbind only nulls their fields.
        view = finder.a(source, R.id.tips_second, "field 'tips_second'");
        target.tips_second = (TextView) finder.a(view, R.id.tips_second, "field 'tips_second'");
        view = finder.a(source, R.id.switch_open_voice, "field 'switch_open_voice'");
        target.switch_open_voice = (SwitchButton) finder.a(view, R.id.switch_open_voice, "field 'switch_open_voice'");
        view = finder.a(source, R.id.no_open_voice_container, "field 'no_open_voice_container'");
        target.no_open_voice_container = (LinearLayout) finder.a(view, R.id.no_open_voice_container, "field 'no_open_voice_container'");
        view = finder.a(source, R.id.voice_record_content, "field 'voice_record_content'");
        target.voice_record_content = (LinearLayout) finder.a(view, R.id.voice_record_content, "field 'voice_record_content'");
        view = finder.a(source, R.id.voice_tips, "field 'voice_tips'");
        target.voice_tips = (TextView) finder.a(view, R.id.voice_tips, "field 'voice_tips'");
        view = finder.a(source, R.id.voice_container, "field 'voice_container'");
        target.voice_container = (LinearLayout) finder.a(view, R.id.voice_container, "field 'voice_container'");
        view = finder.a(source, R.id.clear_voice, "field 'clear_voice' and method 'OnClick'");
        target.clear_voice = (TextView) finder.a(view, R.id.clear_voice, "field 'clear_voice'");
        innerUnbinder.clearVoiceView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.my_action_bar, "field 'my_action_bar'");
        target.my_action_bar = (MyActionBar) finder.a(view, R.id.my_action_bar, "field 'my_action_bar'");
        view = finder.a(source, R.id.open_voice_parent, "field 'open_voice_parent' and method 'OnClick'");
        target.open_voice_parent = (TextView) finder.a(view, R.id.open_voice_parent, "field 'open_voice_parent'");
        innerUnbinder.openVoiceParentView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.record_voice_view, "field 'record_voice_view'");
        target.record_voice_view = (RecordVoiceView) finder.a(view, R.id.record_voice_view, "field 'record_voice_view'");
        // The caller keeps this object to release the bindings later, since it holds the seven
        // views whose listeners must be removed.
        return innerUnbinder;
    }

    /**
     * Protected hook: a subclass binder can override it to return its own InnerUnbinder subclass,
     * whose unbind(T) can clear extra bindings after calling super.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ConnectWheatSettingActivity> implements Unbinder {
        /**
         * Non-null from construction until the first successful unbind; null then marks the
         * bindings as released.
         */
        private T target;

        /**
         * Set by bind for the seven views that got a click listener and read by unbind(T) to
         * remove those listeners.
         */
        View alreadyAudioFileView;
        View settingChargingView;
        View userPrivacySettingView;
        View confirmTipsContentView;
        View startRecordView;
        View clearVoiceView;
        View openVoiceParentView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call fails here instead of running unbind(T) on a null target; target is
            // cleared only after unbind(T) returns, so a throw inside it leaves the bindings open
            // to another attempt.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removing each listener drops the view's reference to the target; the recorded views are
         * used without null checks, so this assumes bind ran to the end.
         */
        protected void unbind(T target) {
            alreadyAudioFileView.setOnClickListener(null);
            target.already_audio_file = null;

            settingChargingView.setOnClickListener(null);
            target.setting_charging = null;

            userPrivacySettingView.setOnClickListener(null);
            target.user_privacy_setting = null;

            confirmTipsContentView.setOnClickListener(null);
            target.confirm_tips_content = null;

            startRecordView.setOnClickListener(null);
            target.start_record = null;

            target.tips_second = null;

            target.switch_open_voice = null;

            target.no_open_voice_container = null;

            target.voice_record_content = null;

            target.voice_tips = null;

            target.voice_container = null;

            clearVoiceView.setOnClickListener(null);
            target.clear_voice = null;

            target.my_action_bar = null;

            openVoiceParentView.setOnClickListener(null);
            target.open_voice_parent = null;

            target.record_voice_view = null;
        }
    }
}
