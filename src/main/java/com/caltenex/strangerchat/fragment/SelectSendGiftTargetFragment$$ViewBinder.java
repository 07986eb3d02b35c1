/*
 * Fills the six view fields of a SelectSendGiftTargetFragment from a bind source and returns an
 * unbinder that clears them. bind creates the unbinder first, assigns every field and returns it.
 * unbind nulls the same six fields and forgets the fragment, so a repeat call throws.
 */
package com.caltenex.strangerchat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectSendGiftTargetFragment$$ViewBinder<T extends SelectSendGiftTargetFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // Each result is cast to the field's declared type, so a mismatched view under the same id
    // raises ClassCastException.
    target.smart_refresh_layout = (SmartRefreshLayout) finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.user_list_container = (RecyclerView) finder.a(finder.a(source, R.id.user_list_container, "field 'user_list_container'"), R.id.user_list_container, "field 'user_list_container'");
    target.input_tips = (TextView) finder.a(finder.a(source, R.id.input_tips, "field 'input_tips'"), R.id.input_tips, "field 'input_tips'");
    // This field is a plain View, so it takes a single finder call with no cast.
    target.et_bg_bottom_bolder = finder.a(source, R.id.et_bg_bottom_bolder, "field 'et_bg_bottom_bolder'");
    target.tv_go_search = (TextView) finder.a(finder.a(source, R.id.tv_go_search, "field 'tv_go_search'"), R.id.tv_go_search, "field 'tv_go_search'");
    target.input_user_name = (EmojiEditText) finder.a(finder.a(source, R.id.input_user_name, "field 'input_user_name'"), R.id.input_user_name, "field 'input_user_name'");
    return viewBinding;
  }

  /**
   * bind uses whatever this returns, so an override can supply an unbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectSendGiftTargetFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first clear, so only the first call gets past this check.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.user_list_container = null;
      target.input_tips = null;
      target.et_bg_bottom_bolder = null;
      target.tv_go_search = null;
      target.input_user_name = null;
    }
  }
}
