/*
 * Connects RecordDynamicVoiceDialogActivity to its layout: bind fills seven view fields and gives
 * four views a listener whose doClick forwards to OnClick. Three views get both a field and a
 * listener, four get only a field, and close_dialog gets only a listener. The returned
 * InnerUnbinder keeps the four views that have listeners, so unbind can remove those listeners and
 * null the seven fields. A second unbind throws.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.VoicePlayButtonView;
import com.caltenex.strangerchat.customview.waveline.WaveLineDialogView;

public class RecordDynamicVoiceDialogActivity$$ViewBinder<T extends RecordDynamicVoiceDialogActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // For a view that gets both a field and a listener, one lookup against source is made per id.
    // Its result is passed on for the field, kept in the unbinder and given the listener.
    view = finder.a(source, R.id.touch_record_voice, "field 'touch_record_voice' and method 'OnClick'");
    target.touch_record_voice = (ImageButton) finder.a(view, R.id.touch_record_voice, "field 'touch_record_voice'");
    unbinder.touchRecordVoiceView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.save_my_voice, "field 'save_my_voice' and method 'OnClick'");
    target.save_my_voice = (TextView) finder.a(view, R.id.save_my_voice, "field 'save_my_voice'");
    unbinder.saveMyVoiceView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.voice_play_container, "field 'voice_play_container' and method 'OnClick'");
    target.voice_play_container = (RelativeLayout) finder.a(view, R.id.voice_play_container, "field 'voice_play_container'");
    unbinder.voicePlayContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These four fields get no listener, so they are not stored in the unbinder and unbind only
    // nulls them.
    target.voice_play_btn = (VoicePlayButtonView) finder.a(finder.a(source, R.id.voice_play_btn, "field 'voice_play_btn'"), R.id.voice_play_btn, "field 'voice_play_btn'");
    target.voice_time = (TextView) finder.a(finder.a(source, R.id.voice_time, "field 'voice_time'"), R.id.voice_time, "field 'voice_time'");
    target.record_container = (RelativeLayout) finder.a(finder.a(source, R.id.record_container, "field 'record_container'"), R.id.record_container, "field 'record_container'");
    target.wave_line_container = (WaveLineDialogView) finder.a(finder.a(source, R.id.wave_line_container, "field 'wave_line_container'"), R.id.wave_line_container, "field 'wave_line_container'");
    // close_dialog has a listener but no field in the activity, so unbind only removes its
    // listener.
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

  protected static class InnerUnbinder<T extends RecordDynamicVoiceDialogActivity> implements Unbinder {
    private T target;

    View touchRecordVoiceView;

    View saveMyVoiceView;

    View voicePlayContainerView;

    View closeDialogView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder already cleared. target is nulled only after the protected
      // unbind finishes, so that hook never sees null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each view with a listener has it removed next to the field for the same id. This depends on
     * bind having filled all four stored view fields.
     */
    protected void unbind(final T target) {
      touchRecordVoiceView.setOnClickListener(null);
      target.touch_record_voice = null;
      saveMyVoiceView.setOnClickListener(null);
      target.save_my_voice = null;
      voicePlayContainerView.setOnClickListener(null);
      target.voice_play_container = null;
      target.voice_play_btn = null;
      target.voice_time = null;
      target.record_container = null;
      target.wave_line_container = null;
      closeDialogView.setOnClickListener(null);
    }
  }
}
