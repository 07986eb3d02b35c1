/*
 * Wires the login fragment's views and click handling onto a target instance and returns an
 * Unbinder that undoes exactly that wiring. bind fills four view fields on the target. For three
 * views (go_login, back_close and tv_forgive_pwd) it installs listeners that pass each click to
 * target.OnClick, and it records those views in the InnerUnbinder so their listeners can be
 * removed later. unbind works only once per binding.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.CodeEditTextView;
import com.caltenex.strangerchat.customview.DefaultStyleButton;

public class LoginOrRegisterFragment$$ViewBinder<T extends LoginOrRegisterFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.user_password = (CodeEditTextView) finder.a(finder.a(source, R.id.user_password, "field 'user_password'"), R.id.user_password, "field 'user_password'");
    View view;
    view = finder.a(source, R.id.go_login, "field 'go_login' and method 'OnClick'");
    target.go_login = (DefaultStyleButton) finder.a(view, R.id.go_login, "field 'go_login'");
    // The go_login view is both a target field and a click source, so it is kept here for clearing
    // its listener during unbind.
    unbinder.goLoginView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.password_container = (LinearLayout) finder.a(finder.a(source, R.id.password_container, "field 'password_container'"), R.id.password_container, "field 'password_container'");
    target.login_phone_num = (TextView) finder.a(finder.a(source, R.id.login_phone_num, "field 'login_phone_num'"), R.id.login_phone_num, "field 'login_phone_num'");
    // back_close has no field on the target, so the unbinder holds the only reference to it.
    view = finder.a(source, R.id.back_close, "method 'OnClick'");
    unbinder.backCloseView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.tv_forgive_pwd, "method 'OnClick'");
    unbinder.tvForgivePwdView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  /**
   * This protected factory lets a subclass binder supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginOrRegisterFragment> implements Unbinder {
    private T target;

    View goLoginView;

    View backCloseView;

    View tvForgivePwdView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so any later call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields and listeners that bind set, so the fragment keeps no view references
     * and the views keep no listeners pointing back at it.
     */
    protected void unbind(T target) {
      target.user_password = null;
      goLoginView.setOnClickListener(null);
      target.go_login = null;
      target.password_container = null;
      target.login_phone_num = null;
      backCloseView.setOnClickListener(null);
      tvForgivePwdView.setOnClickListener(null);
    }
  }
}
