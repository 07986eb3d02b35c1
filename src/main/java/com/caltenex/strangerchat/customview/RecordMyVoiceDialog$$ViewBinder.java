/*
 * Connects RecordMyVoiceDialog's fields to the views of its layout and sends clicks on three of
 * those views to its OnClick method, then undoes all of it on request. bind casts each result to
 * the field's type and assigns it. For each clickable view it also stores the view on the returned
 * InnerUnbinder so the listener can be removed later. unbind is meant to run once after bind; a
 * second call throws, because the target reference has been cleared.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class RecordMyVoiceDialog$$ViewBinder<T extends RecordMyVoiceDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // Created first so that each clickable view can be recorded on it while binding goes on.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each field is set by a nested pair of finder calls: the inner call gets source, and the
    // outer call gets the id again. The quoted text names the field and, for clickable views, the
    // handler method.
    target.touch_record_voice = (ImageButton) finder.a(finder.a(source, R.id.touch_record_voice, "field 'touch_record_voice'"), R.id.touch_record_voice, "field 'touch_record_voice'");
    View view;
    view = finder.a(source, R.id.save_my_voice, "field 'save_my_voice' and method 'OnClick'");
    target.save_my_voice = (TextView) finder.a(view, R.id.save_my_voice, "field 'save_my_voice'");
    // Kept on the unbinder so unbind can detach this listener after the target's field has been
    // nulled.
    unbinder.saveMyVoiceView = view;
    // All three listeners forward to the same target.OnClick, which tells the views apart by id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.voice_wave_view = (SiriWaveViewNine2) finder.a(finder.a(source, R.id.voice_wave_view, "field 'voice_wave_view'"), R.id.voice_wave_view, "field 'voice_wave_view'");
    view = finder.a(source, R.id.voice_play_container, "field 'voice_play_container' and method 'OnClick'");
    target.voice_play_container = (RelativeLayout) finder.a(view, R.id.voice_play_container, "field 'voice_play_container'");
    unbinder.voicePlayContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.voice_play_btn = (VoicePlayButtonView) finder.a(finder.a(source, R.id.voice_play_btn, "field 'voice_play_btn'"), R.id.voice_play_btn, "field 'voice_play_btn'");
    target.voice_time = (TextView) finder.a(finder.a(source, R.id.voice_time, "field 'voice_time'"), R.id.voice_time, "field 'voice_time'");
    target.record_container = (RelativeLayout) finder.a(finder.a(source, R.id.record_container, "field 'record_container'"), R.id.record_container, "field 'record_container'");
    target.start_status = (ImageView) finder.a(finder.a(source, R.id.start_status, "field 'start_status'"), R.id.start_status, "field 'start_status'");
    // close_dialog has no field on the target, so its view is kept only on the unbinder, for
    // removing the listener.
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
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the three views that got listeners, and keeps them referenced until
   * unbind.
   */
  protected static class InnerUnbinder<T extends RecordMyVoiceDialog> implements Unbinder {
    private T target;

    View saveMyVoiceView;

    View voicePlayContainerView;

    View closeDialogView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // fails here instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields and listeners that bind set, in the same order. Being protected, it
     * can be overridden to clear more.
     */
    protected void unbind(T target) {
      target.touch_record_voice = null;
      saveMyVoiceView.setOnClickListener(null);
      target.save_my_voice = null;
      target.voice_wave_view = null;
      voicePlayContainerView.setOnClickListener(null);
      target.voice_play_container = null;
      target.voice_play_btn = null;
      target.voice_time = null;
      target.record_container = null;
      target.start_status = null;
      closeDialogView.setOnClickListener(null);
    }
  }
}
