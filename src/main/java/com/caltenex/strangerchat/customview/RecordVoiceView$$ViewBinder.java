/*
 * Binds a RecordVoiceView's views and click handling. bind looks up each view id in source through
 * the finder and stores the result in the matching target field. For the five clickable views it
 * also attaches a listener that forwards to target.OnClick. Those clickable views are recorded on
 * an InnerUnbinder made for the same target, so that unbind can later remove their listeners and
 * null the target's fields. close_dialog gets a listener but no field. unbind works once per bind;
 * a second call throws.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class RecordVoiceView$$ViewBinder<T extends RecordVoiceView> implements g<T> {

  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;

    // Each view is looked up twice: once from source, then passed back into finder.a with the same
    // id to produce the value stored in the typed field.
    view = finder.a(source, R.id.touch_record_voice, "field 'touch_record_voice' and method 'OnClick'");
    target.touch_record_voice = finder.a(view, R.id.touch_record_voice, "field 'touch_record_voice'");
    // Kept so that unbind can remove this listener; the views without a click method
    // (record_voice_button through action_tips) are not stored on the unbinder.
    unbinder.touchRecordVoiceView = view;
    // Every listener leads to the same OnClick, which tells the buttons apart by switching on the
    // clicked view's id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });

    view = finder.a(source, R.id.voice_play_container, "field 'voice_play_container' and method 'OnClick'");
    target.voice_play_container = finder.a(view, R.id.voice_play_container, "field 'voice_play_container'");
    unbinder.voicePlayContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });

    view = finder.a(source,
        R.id.record_voice_button, "field 'record_voice_button'");
    target.record_voice_button = finder.a(view,
        R.id.record_voice_button, "field 'record_voice_button'");

    view = finder.a(source,
        R.id.voice_time, "field 'voice_time'");
    target.voice_time = finder.a(view,
        R.id.voice_time, "field 'voice_time'");

    view = finder.a(source,
        R.id.record_container, "field 'record_container'");
    target.record_container = finder.a(view,
        R.id.record_container, "field 'record_container'");

    view = finder.a(source,
        R.id.wave_line_container, "field 'wave_line_container'");
    target.wave_line_container = finder.a(view,
        R.id.wave_line_container, "field 'wave_line_container'");

    view = finder.a(source,
        R.id.action_tips, "field 'action_tips'");
    target.action_tips = finder.a(view,
        R.id.action_tips, "field 'action_tips'");

    view = finder.a(source, R.id.delete_voice, "field 'delete_voice' and method 'OnClick'");
    target.delete_voice = finder.a(view, R.id.delete_voice, "field 'delete_voice'");
    unbinder.deleteVoiceView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });

    view = finder.a(source, R.id.save_voice, "field 'save_voice' and method 'OnClick'");
    target.save_voice = finder.a(view, R.id.save_voice, "field 'save_voice'");
    unbinder.saveVoiceView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });

    // The target has no field for close_dialog, so only its listener is set and recorded.
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialogView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    return unbinder;
  }

  /** Simplest unbinder, avoids allocating the View references array. */
  protected static class InnerUnbinder<T extends RecordVoiceView>
      implements Unbinder {

    /**
     * Set to null after the first unbind, and that null is what makes a repeated unbind throw.
     */
    private T target;

    View touchRecordVoiceView;

    View voicePlayContainerView;

    View deleteVoiceView;

    View saveVoiceView;

    View closeDialogView;

    protected InnerUnbinder(T target) {this.target = target;}

    @Override
    public final void unbind() {
      // Without this guard, a second call would pass null into unbind(T) and fail on the first
      // field assignment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the five stored views and nulls all eight target fields; the
     * views themselves stay in the layout.
     */
    protected void unbind(T target) {
      touchRecordVoiceView.setOnClickListener(null);
      target.touch_record_voice = null;

      voicePlayContainerView.setOnClickListener(null);
      target.voice_play_container = null;
      target.record_voice_button = null;
      target.voice_time = null;
      target.record_container = null;
      target.wave_line_container = null;
      target.action_tips = null;

      deleteVoiceView.setOnClickListener(null);
      target.delete_voice = null;

      saveVoiceView.setOnClickListener(null);
      target.save_voice = null;

      closeDialogView.setOnClickListener(null);
    }
  }

  /**
   * bind gets its unbinder from here, so a subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }
}
