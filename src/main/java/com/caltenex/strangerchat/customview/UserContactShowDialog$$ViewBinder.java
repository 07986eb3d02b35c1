/*
 * Binds four views of a UserContactShowDialog into its fields user_name, user_head, user_wechat
 * and user_qq_num. Each view is cast to EmojiTextView, ImageView or TextView. No listeners are
 * set, so the returned InnerUnbinder only nulls those four fields. It can do so once; a second
 * unbind throws.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class UserContactShowDialog$$ViewBinder<T extends UserContactShowDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.user_name, "field 'user_name'");
    // The cast requires the user_name view in the layout to be an EmojiTextView; any other type
    // throws ClassCastException during binding.
    target.user_name = (EmojiTextView) finder.a(view, R.id.user_name, "field 'user_name'");
    view = finder.a(source, R.id.user_head, "field 'user_head'");
    target.user_head = (ImageView) finder.a(view, R.id.user_head, "field 'user_head'");
    view = finder.a(source, R.id.user_wechat, "field 'user_wechat'");
    target.user_wechat = (TextView) finder.a(view, R.id.user_wechat, "field 'user_wechat'");
    view = finder.a(source, R.id.user_qq_num, "field 'user_qq_num'");
    target.user_qq_num = (TextView) finder.a(view, R.id.user_qq_num, "field 'user_qq_num'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserContactShowDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so it marks the bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * There are no click listeners to remove, so clearing the four fields is all that unbind does.
     */
    protected void unbind(T target) {
      target.user_name = null;
      target.user_head = null;
      target.user_wechat = null;
      target.user_qq_num = null;
    }
  }
}
