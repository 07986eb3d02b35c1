/*
 * Binds the view fields of a HallChatFragment from a given source and wires two click handlers,
 * then returns an Unbinder that undoes this. bind fills 16 fields in order, each from its resource
 * id. select_msg_type and send_msg both get a listener that forwards to the fragment's single
 * OnClick method, so that method must tell the two views apart by the View it receives. The
 * returned InnerUnbinder keeps the fragment and those two clickable views until unbind, which
 * nulls every field, detaches both listeners and may run only once.
 */
package com.caltenex.strangerchat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.EmojiTextView;
import com.caltenex.strangerchat.customview.TopMsgTextView;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so subclasses of HallChatFragment can be bound through the same binder.
 */
public class HallChatFragment$$ViewBinder<T extends HallChatFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // Created before binding starts so the two clickable views can be recorded on it as they are
    // bound.
    HallChatFragment$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
    View view;
    // Each field takes two finder calls: the view returned for the id from source is passed back
    // with the same id, and the second result is cast to the field's declared type, so a layout
    // view of another type fails here with ClassCastException.
    view = finder.a(source, R.id.bottom_msg_container, "field 'bottom_msg_container'");
    target.bottom_msg_container = (RelativeLayout)finder.a(view, R.id.bottom_msg_container, "field 'bottom_msg_container'");
    view = finder.a(source, R.id.select_msg_type, "field 'select_msg_type' and method 'OnClick'");
    target.select_msg_type = (TextView)finder.a(view, R.id.select_msg_type, "field 'select_msg_type'");
    // Kept on the unbinder, apart from the typed field, so unbind can remove this view's click
    // listener.
    unbinder.selectMsgTypeView = view;
    // The click is forwarded to target.OnClick with the clicked view; send_msg below is wired to
    // the same method.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    view = finder.a(source, R.id.send_chat_msg, "field 'send_chat_msg'");
    target.send_chat_msg = (ImageView)finder.a(view, R.id.send_chat_msg, "field 'send_chat_msg'");
    view = finder.a(source, R.id.touch_btn, "field 'touch_btn'");
    // touch_btn is declared as a plain View, so it takes the first result directly with no second
    // call or cast.
    target.touch_btn = view;
    view = finder.a(source, R.id.et_input_msg_content, "field 'et_input_msg_content'");
    target.et_input_msg_content = (EmojiEditText)finder.a(view, R.id.et_input_msg_content, "field 'et_input_msg_content'");
    view = finder.a(source, R.id.send_msg, "field 'send_msg' and method 'OnClick'");
    target.send_msg = (TextView)finder.a(view, R.id.send_msg, "field 'send_msg'");
    // Recorded for the same reason as selectMsgTypeView, so unbind can detach this listener too.
    unbinder.sendMsgView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });

    view = finder.a(source, R.id.top_msg_content, "field 'top_msg_content'");
    target.top_msg_content = (TopMsgTextView)finder.a(view, R.id.top_msg_content, "field 'top_msg_content'");
    view = finder.a(source, R.id.top_msg_send_name, "field 'top_msg_send_name'");
    target.top_msg_send_name = (EmojiTextView)finder.a(view, R.id.top_msg_send_name, "field 'top_msg_send_name'");
    view = finder.a(source, R.id.msg_list_container, "field 'msg_list_container'");
    target.msg_list_container = (RecyclerView)finder.a(view, R.id.msg_list_container, "field 'msg_list_container'");
    view = finder.a(source, R.id.top_msg_container, "field 'top_msg_container'");
    target.top_msg_container = (RelativeLayout)finder.a(view, R.id.top_msg_container, "field 'top_msg_container'");
    view = finder.a(source, R.id.svg_animation, "field 'svg_animation'");
    target.svg_animation = (SVGAImageView)finder.a(view, R.id.svg_animation, "field 'svg_animation'");
    view = finder.a(source, R.id.top_user_head, "field 'top_user_head'");
    target.top_user_head = (CircleImageView)finder.a(view, R.id.top_user_head, "field 'top_user_head'");
    view = finder.a(source, R.id.top_user_is_vip, "field 'top_user_is_vip'");
    target.top_user_is_vip = (TextView)finder.a(view, R.id.top_user_is_vip, "field 'top_user_is_vip'");
    view = finder.a(source, R.id.top_user_is_black_vip, "field 'top_user_is_black_vip'");
    target.top_user_is_black_vip = (TextView)finder.a(view, R.id.top_user_is_black_vip, "field 'top_user_is_black_vip'");
    view = finder.a(source, R.id.top_user_is_auth, "field 'top_user_is_auth'");
    target.top_user_is_auth = (TextView)finder.a(view, R.id.top_user_is_auth, "field 'top_user_is_auth'");
    view = finder.a(source, R.id.top_name_container, "field 'top_name_container'");
    target.top_name_container = (LinearLayout)finder.a(view, R.id.top_name_container, "field 'top_name_container'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return an InnerUnbinder subclass whose unbind(T)
   * clears more fields.
   */
  protected HallChatFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HallChatFragment> implements Unbinder {
    /**
     * Non-null until unbind runs; null marks the bindings as cleared.
     */
    private T target;

    View selectMsgTypeView;

    View sendMsgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here because target was nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulled only after the fields are cleared, so the guard above holds for any later call.
      target = null;
    }

    /**
     * Clears each of the 16 fields that bind set; removing both click listeners also keeps the
     * detached views from holding onto the fragment through the listeners.
     */
    protected void unbind(T target) {
      target.bottom_msg_container = null;

      selectMsgTypeView.setOnClickListener(null);
      target.select_msg_type = null;
      target.send_chat_msg = null;
      target.touch_btn = null;
      target.et_input_msg_content = null;

      sendMsgView.setOnClickListener(null);
      target.send_msg = null;
      target.top_msg_content = null;
      target.top_msg_send_name = null;
      target.msg_list_container = null;
      target.top_msg_container = null;
      target.svg_animation = null;
      target.top_user_head = null;
      target.top_user_is_vip = null;
      target.top_user_is_black_vip = null;
      target.top_user_is_auth = null;
      target.top_name_container = null;
    }
  }
}
