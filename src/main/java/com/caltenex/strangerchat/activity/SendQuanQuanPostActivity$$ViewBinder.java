/*
 * Connects the views of a SendQuanQuanPostActivity to its fields and its one click handler, and
 * later removes those connections. bind looks up each view in source by its R.id and assigns it to
 * the matching target field. For clickable views it also attaches a listener whose doClick
 * forwards to target.OnClick, and it records the view in an InnerUnbinder, which bind returns.
 * Calling that unbinder's unbind once detaches every listener and nulls the target's fields. bind
 * must run first, and each returned unbinder accepts only one unbind.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.RecordVoiceView;
import com.caltenex.strangerchat.customview.VoiceQuanQuanButtonView;

public class SendQuanQuanPostActivity$$ViewBinder<T extends SendQuanQuanPostActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each plain field uses two chained calls with the same id and description: the inner one gets
    // source, and the outer one gets the inner call's result. The outcome is then cast to the
    // field's type, so an object of another class throws ClassCastException here.
    target.select_photo_container = (MyGridView) finder.a(finder.a(source, R.id.select_photo_container, "field 'select_photo_container'"), R.id.select_photo_container, "field 'select_photo_container'");
    target.et_input_content = (EmojiEditText) finder.a(finder.a(source, R.id.et_input_content, "field 'et_input_content'"), R.id.et_input_content, "field 'et_input_content'");
    target.my_action_bar = (MyActionBar) finder.a(finder.a(source, R.id.my_action_bar, "field 'my_action_bar'"), R.id.my_action_bar, "field 'my_action_bar'");
    target.quanquan_voice_container = (RelativeLayout) finder.a(finder.a(source, R.id.quanquan_voice_container, "field 'quanquan_voice_container'"), R.id.quanquan_voice_container, "field 'quanquan_voice_container'");
    // For views that need both a field and the handler, the first lookup result is kept in the
    // local view, so one object can be cast into the field, stored in the unbinder and given a
    // listener.
    view = finder.a(source, R.id.quanquan_voice, "field 'quanquan_voice' and method 'OnClick'");
    target.quanquan_voice = (VoiceQuanQuanButtonView) finder.a(view, R.id.quanquan_voice, "field 'quanquan_voice'");
    // Stored here so unbind can still reach the view after target.quanquan_voice has been nulled.
    unbinder.quanquanVoiceView=view;
    // All eight clickable views get the same forwarding listener, so OnClick must tell the
    // controls apart by the view it receives.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.clear_voice, "field 'clear_voice' and method 'OnClick'");
    target.clear_voice = (TextView) finder.a(view, R.id.clear_voice, "field 'clear_voice'");
    unbinder.clearVoiceView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.record_voice_view = (RecordVoiceView) finder.a(finder.a(source, R.id.record_voice_view, "field 'record_voice_view'"), R.id.record_voice_view, "field 'record_voice_view'");
    view = finder.a(source, R.id.send_post, "field 'send_post' and method 'OnClick'");
    target.send_post = (Button) finder.a(view, R.id.send_post, "field 'send_post'");
    unbinder.sendPostView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.tv_creat_topic, "field 'tv_creat_topic' and method 'OnClick'");
    target.tv_creat_topic = (TextView) finder.a(view, R.id.tv_creat_topic, "field 'tv_creat_topic'");
    unbinder.tvCreatTopicView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.tv_select_location, "field 'tv_select_location' and method 'OnClick'");
    target.tv_select_location = (TextView) finder.a(view, R.id.tv_select_location, "field 'tv_select_location'");
    unbinder.tvSelectLocationView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.delete_topic, "field 'delete_topic' and method 'OnClick'");
    target.delete_topic = (ImageView) finder.a(view, R.id.delete_topic, "field 'delete_topic'");
    unbinder.deleteTopicView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.delete_select_location, "field 'delete_select_location' and method 'OnClick'");
    target.delete_select_location = (ImageView) finder.a(view, R.id.delete_select_location, "field 'delete_select_location'");
    unbinder.deleteSelectLocationView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // cancel_send has no activity field: only its listener is set, and cancelSendView is the only
    // reference kept to it.
    view = finder.a(source, R.id.cancel_send, "method 'OnClick'");
    unbinder.cancelSendView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SendQuanQuanPostActivity> implements Unbinder {
    View quanquanVoiceView;
    View clearVoiceView;
    View sendPostView;
    View tvCreatTopicView;
    View tvSelectLocationView;
    View deleteTopicView;
    View deleteSelectLocationView;
    View cancelSendView;
    /**
     * Set from construction until the first unbind; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second call, which would otherwise pass a null target to unbind(T).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so the unbinder stops holding the activity and
      // a repeat call is caught above.
      target = null;
    }

    /**
     * The parameter shadows the field and is the still-set target. Each listener is removed before
     * its field is nulled, so the view no longer calls OnClick; the five plain fields are only
     * nulled.
     */
    protected void unbind(T target) {
      target.select_photo_container = null;
      target.et_input_content = null;
      target.my_action_bar = null;
      target.quanquan_voice_container = null;
      quanquanVoiceView.setOnClickListener(null);
      target.quanquan_voice = null;
      clearVoiceView.setOnClickListener(null);
      target.clear_voice = null;
      target.record_voice_view = null;
      sendPostView.setOnClickListener(null);
      target.send_post = null;
      tvCreatTopicView.setOnClickListener(null);
      target.tv_creat_topic = null;
      tvSelectLocationView.setOnClickListener(null);
      target.tv_select_location = null;
      deleteTopicView.setOnClickListener(null);
      target.delete_topic = null;
      deleteSelectLocationView.setOnClickListener(null);
      target.delete_select_location = null;
      // cancel_send has no field to null, so only its listener is cleared.
      cancelSendView.setOnClickListener(null);
    }
  }
}
