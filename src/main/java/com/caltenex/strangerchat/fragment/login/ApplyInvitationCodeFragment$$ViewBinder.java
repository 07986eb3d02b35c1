/*
 * Binds the invitation-code form: two text fields, two tappable pickers, a confirm button and a
 * back button. Four of these views (confirm, city, channel and back) get a listener that forwards
 * every click to the fragment's single OnClick method. OnClick tells the views apart by id. The
 * unbinder keeps its own reference to each clickable view, so it can remove the listeners after
 * the fragment's fields are nulled. back_close is bound only for its click and has no field on the
 * fragment. A bound unbinder can be unbound once; a second call throws.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class ApplyInvitationCodeFragment$$ViewBinder<T extends ApplyInvitationCodeFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.confirm, "field 'confirm' and method 'OnClick'");
    target.confirm = finder.a(view, R.id.confirm, "field 'confirm'");
    // The view is kept on the unbinder because the fragment's field is nulled during unbind, and
    // the listener still has to be cleared.
    unbinder.confirmView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The city field is a TextView that opens a picker on click rather than taking typed input.
    view = finder.a(source, R.id.et_user_city, "field 'et_user_city' and method 'OnClick'");
    target.et_user_city = finder.a(view, R.id.et_user_city, "field 'et_user_city'");
    unbinder.etUserCityView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.et_user_channel, "field 'et_user_channel' and method 'OnClick'");
    target.et_user_channel = finder.a(view, R.id.et_user_channel, "field 'et_user_channel'");
    unbinder.etUserChannelView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // WeChat and phone are plain inputs with no listener, so the unbinder only nulls their fields.
    view = finder.a(source, R.id.et_user_wechat, "field 'et_user_wechat'");
    target.et_user_wechat = finder.a(view, R.id.et_user_wechat, "field 'et_user_wechat'");
    view = finder.a(source, R.id.et_user_phone, "field 'et_user_phone'");
    target.et_user_phone = finder.a(view, R.id.et_user_phone, "field 'et_user_phone'");
    // back_close is looked up only for its listener. Its reference lives solely on the unbinder.
    view = finder.a(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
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

  protected static class InnerUnbinder<T extends ApplyInvitationCodeFragment> implements Unbinder {
    private T target;

    View confirmView;

    View etUserCityView;

    View etUserChannelView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each stored clickable view has its listener removed along with the field. back_close has
     * only a listener to remove.
     */
    protected void unbind(T target) {
      confirmView.setOnClickListener(null);
      target.confirm = null;
      etUserCityView.setOnClickListener(null);
      target.et_user_city = null;
      etUserChannelView.setOnClickListener(null);
      target.et_user_channel = null;
      target.et_user_wechat = null;
      target.et_user_phone = null;
      backCloseView.setOnClickListener(null);
    }
  }
}
