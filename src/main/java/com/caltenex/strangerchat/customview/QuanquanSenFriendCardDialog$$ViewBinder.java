/*
 * Connects a QuanquanSenFriendCardDialog to its content view. The R.id.commit and R.id.cancel
 * views are cast to TextView and stored in target.commit and target.cancel. Each gets a listener
 * that forwards its click to target.simpleOnclick, which tells them apart by id. The returned
 * InnerUnbinder keeps both views so that unbind can detach their listeners and null the fields.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class QuanquanSenFriendCardDialog$$ViewBinder<T extends QuanquanSenFriendCardDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.commit, "field 'commit' and method 'simpleOnclick'");
    // The view is passed through finder.a again with the field description and then cast, so a
    // view with this id that is not a TextView fails the cast here.
    target.commit = (TextView) finder.a(view, R.id.commit, "field 'commit'");
    unbinder.commitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.cancel, "field 'cancel' and method 'simpleOnclick'");
    target.cancel = (TextView) finder.a(view, R.id.cancel, "field 'cancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuanquanSenFriendCardDialog> implements Unbinder {
    private T target;

    View commitView;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is nulled after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      commitView.setOnClickListener(null);
      target.commit = null;

      cancelView.setOnClickListener(null);
      target.cancel = null;
    }
  }
}
