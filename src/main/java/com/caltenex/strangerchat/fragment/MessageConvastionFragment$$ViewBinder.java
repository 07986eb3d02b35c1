/*
 * Fills six view fields of a MessageConvastionFragment from a source object and returns an
 * InnerUnbinder that later sets the same six fields back to null. bind creates the unbinder first.
 * It then assigns each field through two nested finder calls, which both receive the field's
 * resource id and a "field 'name'" label, and casts the result to that field's view type.
 */
package com.caltenex.strangerchat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageConvastionFragment$$ViewBinder<T extends MessageConvastionFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.smart_refresh_layout = (SmartRefreshLayout) finder.a(
        finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"),
        R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.chat_convastion_container = (RecyclerView) finder.a(
        finder.a(source, R.id.chat_convastion_container, "field 'chat_convastion_container'"),
        R.id.chat_convastion_container, "field 'chat_convastion_container'");
    target.title_container = (RelativeLayout) finder.a(finder.a(source, R.id.title_container, "field 'title_container'"), R.id.title_container, "field 'title_container'");
    target.iv_like_me = (ImageView) finder.a(finder.a(source, R.id.iv_like_me, "field 'iv_like_me'"), R.id.iv_like_me, "field 'iv_like_me'");
    target.notice_item_container = (RelativeLayout) finder.a(finder.a(source, R.id.notice_item_container, "field 'notice_item_container'"), R.id.notice_item_container, "field 'notice_item_container'");
    target.notice_unread_count = (TextView) finder.a(finder.a(source, R.id.notice_unread_count, "field 'notice_unread_count'"), R.id.notice_unread_count, "field 'notice_unread_count'");
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder subtype and still be used by bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the bound fragment only until the first unbind call, so each unbinder works exactly
   * once.
   */
  protected static class InnerUnbinder<T extends MessageConvastionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first successful call, so a second call always reaches this
      // throw instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must name the same six fields that bind assigns. A field left out here would keep its view
     * referenced after unbind.
     */
    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.chat_convastion_container = null;
      target.title_container = null;
      target.iv_like_me = null;
      target.notice_item_container = null;
      target.notice_unread_count = null;
    }
  }
}
