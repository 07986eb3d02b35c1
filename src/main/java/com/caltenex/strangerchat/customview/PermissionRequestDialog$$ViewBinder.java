/*
 * Binding helper for PermissionRequestDialog. bind routes clicks on go_accept_permission to the
 * dialog's OnClick and returns an unbinder that holds that view. The unbinder later removes the
 * listener and can be used once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class PermissionRequestDialog$$ViewBinder<T extends PermissionRequestDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {

    InnerUnbinder<T> unbinder = createUnbinder(target);

      View view;
      view = finder.a(source, R.id.go_accept_permission, "method 'OnClick'");
      unbinder.goAcceptPermission = view;

    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PermissionRequestDialog> implements Unbinder {
    private T target;
    View goAcceptPermission;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Single use: target is nulled after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      goAcceptPermission.setOnClickListener(null);
    }
  }
}
