/*
 * Fills six view fields of a MagicGiftView from the views that carry matching ids, and returns an
 * unbinder that clears those same fields. bind creates the unbinder first and then assigns each
 * field; the unbinder reverses this exactly once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class MagicGiftView$$ViewBinder<T extends MagicGiftView> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each field is set from two nested finder calls given the same id and a label naming the
    // field, then cast to its declared type. A view of another type under that id fails here with
    // ClassCastException.
    target.tv_gift_count = (TextView) finder.a(finder.a(source, R.id.tv_gift_count, "field 'tv_gift_count'"), R.id.tv_gift_count, "field 'tv_gift_count'");
    target.animation_container = (RelativeLayout) finder.a(finder.a(source, R.id.animation_container, "field 'animation_container'"), R.id.animation_container, "field 'animation_container'");
    target.send_gift = (ImageView) finder.a(finder.a(source, R.id.send_gift, "field 'send_gift'"), R.id.send_gift, "field 'send_gift'");
    target.iv_close = (ImageView) finder.a(finder.a(source, R.id.iv_close, "field 'iv_close'"), R.id.iv_close, "field 'iv_close'");
    target.tv_surplus_count = (TextView) finder.a(finder.a(source, R.id.tv_surplus_count, "field 'tv_surplus_count'"), R.id.tv_surplus_count, "field 'tv_surplus_count'");
    target.gift_img = (ImageView) finder.a(finder.a(source, R.id.gift_img, "field 'gift_img'"), R.id.gift_img, "field 'gift_img'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MagicGiftView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields bind assigns; a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.tv_gift_count = null;
      target.animation_container = null;
      target.send_gift = null;
      target.iv_close = null;
      target.tv_surplus_count = null;
      target.gift_img = null;
    }
  }
}
