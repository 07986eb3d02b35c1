package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.waveline.WaveLineDialogView;

/**
 * Binds touch_record_voice, save_my_voice, voice_play_container, voice_play_btn, voice_time,
 * wave_line_container and routes voice_play_container, touch_record_voice, save_my_voice,
 * close_dialog clicks to OnClick.
 */
public class RecordDynamicVoiceDialog$$ViewBinder<T extends RecordDynamicVoiceDialog> implements g<T> {
    @Override
    public Unbinder bind(b finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.a(source, R.id.touch_record_voice, "field 'touch_record_voice' and method 'OnClick'");
        target.touch_record_voice = finder.a(view, R.id.touch_record_voice, "field 'touch_record_voice'");
        unbinder.touchRecordVoiceView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.save_my_voice, "field 'save_my_voice' and method 'OnClick'");
        target.save_my_voice = finder.a(view, R.id.save_my_voice, "field 'save_my_voice'");
        unbinder.saveMyVoiceView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.voice_play_container, "field 'voice_play_container' and method 'OnClick'");
        target.voice_play_container = finder.a(view, R.id.voice_play_container, "field 'voice_play_container'");
        unbinder.voicePlayContainerView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = finder.a(source, R.id.voice_play_btn, "field 'voice_play_btn'");
        target.voice_play_btn = finder.a(view, R.id.voice_play_btn, "field 'voice_play_btn'");
        view = finder.a(source, R.id.voice_time, "field 'voice_time'");
        target.voice_time = finder.a(view, R.id.voice_time, "field 'voice_time'");
        view = finder.a(source, R.id.wave_line_container, "field 'wave_line_container'");
        target.wave_line_container = finder.a(view, R.id.wave_line_container, "field 'wave_line_container'");
        view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
        unbinder.closeDialogView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends RecordDynamicVoiceDialog> implements Unbinder {
        private T target;
        View voicePlayContainerView;
        View touchRecordVoiceView;
        View saveMyVoiceView;
        View closeDialogView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.touch_record_voice = null;
            target.save_my_voice = null;
            target.voice_play_container = null;
            target.voice_play_btn = null;
            target.voice_time = null;
            target.wave_line_container = null;
            voicePlayContainerView.setOnClickListener(null);
            touchRecordVoiceView.setOnClickListener(null);
            saveMyVoiceView.setOnClickListener(null);
            closeDialogView.setOnClickListener(null);
        }
    }
}
