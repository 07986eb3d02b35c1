/*
 * Connects the views of a SendVoiceCallActivity to its fields and click handler, and later
 * disconnects them. bind assigns 23 target fields from views looked up in source by id. Nine of
 * those views also get a listener that forwards doClick to target.OnClick and are recorded in the
 * returned InnerUnbinder. The other fourteen are display-only: they are assigned but get no
 * listener and no unbinder slot. A single later call to the unbinder's unbind removes the nine
 * listeners and nulls all 23 fields, in the same order bind set them.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.airbnb.lottie.LottieAnimationView;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.ChattedTipsInCallingView;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.GiftAnimaitionParentInCallView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SendVoiceCallActivity$$ViewBinder<T extends SendVoiceCallActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // If any lookup or cast below throws, bind exits before returning this unbinder, so fields
    // already set on target stay set and there is no unbinder to clear them.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Cast to LottieAnimationView from the Lottie library; it is looked up and assigned with no
    // listener.
    target.lottie_container = (LottieAnimationView) finder.a(finder.a(source, R.id.lottie_container, "field 'lottie_container'"), R.id.lottie_container, "field 'lottie_container'");
    // iv_close and close_calling are separate views with the same handler; any difference between
    // them has to come from the view OnClick receives.
    view = finder.a(source, R.id.iv_close, "field 'iv_close' and method 'OnClick'");
    target.iv_close = (ImageView) finder.a(view, R.id.iv_close, "field 'iv_close'");
    // The unbinder keeps its own reference because unbind nulls target.iv_close before the
    // listener could be reached through it.
    unbinder.ivCloseView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.close_calling, "field 'close_calling' and method 'OnClick'");
    target.close_calling = (TextView) finder.a(view, R.id.close_calling, "field 'close_calling'");
    unbinder.closeCallingView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // user_head through tv_time are display-only. user_head is a CircleImageView from the
    // de.hdodenhof library, and user_name is the app's EmojiTextView.
    target.user_head = (CircleImageView) finder.a(finder.a(source, R.id.user_head, "field 'user_head'"), R.id.user_head, "field 'user_head'");
    target.user_name = (EmojiTextView) finder.a(finder.a(source, R.id.user_name, "field 'user_name'"), R.id.user_name, "field 'user_name'");
    target.top_head_container = (LinearLayout) finder.a(finder.a(source, R.id.top_head_container, "field 'top_head_container'"), R.id.top_head_container, "field 'top_head_container'");
    target.tv_time = (TextView) finder.a(finder.a(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
    // setting_mute and setting_speaker follow the same pattern as iv_close: hold the first lookup
    // result, cast it into the field, record it, then attach the forwarding listener.
    view = finder.a(source, R.id.setting_mute, "field 'setting_mute' and method 'OnClick'");
    target.setting_mute = (TextView) finder.a(view, R.id.setting_mute, "field 'setting_mute'");
    unbinder.settingMuteView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.setting_speaker, "field 'setting_speaker' and method 'OnClick'");
    target.setting_speaker = (TextView) finder.a(view, R.id.setting_speaker, "field 'setting_speaker'");
    unbinder.settingSpeakerView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // refuse_the_call, accept_the_call and call_action are three more separate controls that all
    // reach the same OnClick.
    view = finder.a(source, R.id.refuse_the_call, "field 'refuse_the_call' and method 'OnClick'");
    target.refuse_the_call = (TextView) finder.a(view, R.id.refuse_the_call, "field 'refuse_the_call'");
    unbinder.refuseTheCallView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.accept_the_call, "field 'accept_the_call' and method 'OnClick'");
    target.accept_the_call = (TextView) finder.a(view, R.id.accept_the_call, "field 'accept_the_call'");
    unbinder.acceptTheCallView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.call_action, "field 'call_action' and method 'OnClick'");
    target.call_action = (TextView) finder.a(view, R.id.call_action, "field 'call_action'");
    unbinder.callActionView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Five more display-only views, with three CircleImageView fields among them.
    target.tv_call_status = (TextView) finder.a(finder.a(source, R.id.tv_call_status, "field 'tv_call_status'"), R.id.tv_call_status, "field 'tv_call_status'");
    target.recived_user_head = (CircleImageView) finder.a(finder.a(source, R.id.recived_user_head, "field 'recived_user_head'"), R.id.recived_user_head, "field 'recived_user_head'");
    target.lianmai_request_container = (RelativeLayout) finder.a(finder.a(source, R.id.lianmai_request_container, "field 'lianmai_request_container'"), R.id.lianmai_request_container, "field 'lianmai_request_container'");
    target.target_user_head = (CircleImageView) finder.a(finder.a(source, R.id.target_user_head, "field 'target_user_head'"), R.id.target_user_head, "field 'target_user_head'");
    target.tv_connect_tips = (TextView) finder.a(finder.a(source, R.id.tv_connect_tips, "field 'tv_connect_tips'"), R.id.tv_connect_tips, "field 'tv_connect_tips'");
    // iv_gift_send is the only clickable view between the two display-only groups.
    view = finder.a(source, R.id.iv_gift_send, "field 'iv_gift_send' and method 'OnClick'");
    target.iv_gift_send = (ImageView) finder.a(view, R.id.iv_gift_send, "field 'iv_gift_send'");
    unbinder.ivGiftSendView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Four display-only containers. gift_container and chatted_tips_view are cast to the app's own
    // view classes, so the layout must hold those types at these ids.
    target.bottom_menu_container = (RelativeLayout) finder.a(finder.a(source, R.id.bottom_menu_container, "field 'bottom_menu_container'"), R.id.bottom_menu_container, "field 'bottom_menu_container'");
    target.gift_container = (GiftAnimaitionParentInCallView) finder.a(finder.a(source, R.id.gift_container, "field 'gift_container'"), R.id.gift_container, "field 'gift_container'");
    target.horizontal_scrollview = (HorizontalScrollView) finder.a(finder.a(source, R.id.horizontal_scrollview, "field 'horizontal_scrollview'"), R.id.horizontal_scrollview, "field 'horizontal_scrollview'");
    target.chatted_tips_view = (ChattedTipsInCallingView) finder.a(finder.a(source, R.id.chatted_tips_view, "field 'chatted_tips_view'"), R.id.chatted_tips_view, "field 'chatted_tips_view'");
    // The ninth and last listener view; unbind also clears it last.
    view = finder.a(source, R.id.receive_accepting_end, "field 'receive_accepting_end' and method 'OnClick'");
    target.receive_accepting_end = (TextView) finder.a(view, R.id.receive_accepting_end, "field 'receive_accepting_end'");
    unbinder.receiveAcceptingEndView=view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // Until its unbind runs, the returned unbinder keeps the activity reachable through its target
    // field.
    return unbinder;
  }

  /**
   * Overriding this lets a subclass binder return an InnerUnbinder subclass; bind only needs the
   * nine View slots it writes.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the nine clickable views, filled in the order bind meets them, and the target whose
   * fields are cleared.
   */
  protected static class InnerUnbinder<T extends SendVoiceCallActivity> implements Unbinder {
    View ivCloseView;
    View closeCallingView;
    View settingMuteView;
    View settingSpeakerView;
    View refuseTheCallView;
    View acceptTheCallView;
    View callActionView;
    View ivGiftSendView;
    View receiveAcceptingEndView;
    /**
     * Non-null until the first unbind, then null; the guard below relies on this.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated call fails here instead of passing a null target into unbind(T).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Set to null only after the fields are cleared, so unbind(T) gets a live target and a
      // second call is caught above.
      target = null;
    }

    /**
     * Protected so a subclass can clear further fields and call this method for the ones bound
     * here.
     */
    protected void unbind(T target) {
      target.lottie_container = null;
      // The stored view's listener is removed first, so clicks on iv_close stop reaching the
      // activity even while the view itself stays alive.
      ivCloseView.setOnClickListener(null);
      target.iv_close = null;
      closeCallingView.setOnClickListener(null);
      target.close_calling = null;
      target.user_head = null;
      target.user_name = null;
      target.top_head_container = null;
      target.tv_time = null;
      settingMuteView.setOnClickListener(null);
      target.setting_mute = null;
      settingSpeakerView.setOnClickListener(null);
      target.setting_speaker = null;
      refuseTheCallView.setOnClickListener(null);
      target.refuse_the_call = null;
      acceptTheCallView.setOnClickListener(null);
      target.accept_the_call = null;
      callActionView.setOnClickListener(null);
      target.call_action = null;
      target.tv_call_status = null;
      target.recived_user_head = null;
      target.lianmai_request_container = null;
      target.target_user_head = null;
      target.tv_connect_tips = null;
      ivGiftSendView.setOnClickListener(null);
      target.iv_gift_send = null;
      target.bottom_menu_container = null;
      target.gift_container = null;
      target.horizontal_scrollview = null;
      target.chatted_tips_view = null;
      // The last listener cleared, which matches the order in which bind attached them.
      receiveAcceptingEndView.setOnClickListener(null);
      target.receive_accepting_end = null;
    }
  }
}
