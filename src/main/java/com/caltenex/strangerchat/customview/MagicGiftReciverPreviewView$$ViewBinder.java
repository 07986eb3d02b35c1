/*
 * Connects the eight view fields of MagicGiftReciverPreviewView to the views carrying the matching
 * ids, and later clears them. bind fills every field and returns an InnerUnbinder. That unbinder
 * keeps the target only until its first unbind call, which nulls the same fields and then drops
 * the reference.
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

public class MagicGiftReciverPreviewView$$ViewBinder<T extends com.caltenex.strangerchat.customview.MagicGiftReciverPreviewView>
        implements g<T> {
  /**
   * The unbinder is created before any lookup. Each field gets the result of one finder call fed
   * into a second call with the same id and quoted field name. That result is then cast to the
   * field's declared widget type.
   */
  @Override public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tv_gift_count = (TextView) finder.a(finder.a(source, R.id.tv_gift_count, "field 'tv_gift_count'"), R.id.tv_gift_count, "field 'tv_gift_count'");
    target.animation_container = (RelativeLayout) finder.a(finder.a(source, R.id.animation_container, "field 'animation_container'"), R.id.animation_container, "field 'animation_container'");
    target.send_gift = (ImageView) finder.a(finder.a(source, R.id.send_gift, "field 'send_gift'"), R.id.send_gift, "field 'send_gift'");
    target.iv_close = (ImageView) finder.a(finder.a(source, R.id.iv_close, "field 'iv_close'"), R.id.iv_close, "field 'iv_close'");
    target.tv_surplus_count = (TextView) finder.a(finder.a(source, R.id.tv_surplus_count, "field 'tv_surplus_count'"), R.id.tv_surplus_count, "field 'tv_surplus_count'");
    target.gift_img = (ImageView) finder.a(finder.a(source, R.id.gift_img, "field 'gift_img'"), R.id.gift_img, "field 'gift_img'");
    target.magic_container = (RelativeLayout) finder.a(finder.a(source, R.id.magic_container, "field 'magic_container'"), R.id.magic_container, "field 'magic_container'");
    target.parent_container = (RelativeLayout) finder.a(finder.a(source, R.id.parent_container, "field 'parent_container'"), R.id.parent_container, "field 'parent_container'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder that also clears fields it
   * adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.caltenex.strangerchat.customview.MagicGiftReciverPreviewView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second unbind throws
      // instead of touching the view again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned; a field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.tv_gift_count = null;
      target.animation_container = null;
      target.send_gift = null;
      target.iv_close = null;
      target.tv_surplus_count = null;
      target.gift_img = null;
      target.magic_container = null;
      target.parent_container = null;
    }
  }
}
