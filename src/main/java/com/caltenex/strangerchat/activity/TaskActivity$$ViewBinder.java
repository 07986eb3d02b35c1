/*
 * Fills TaskActivity's view fields and click handling in one bind call. Each field is assigned
 * from two chained finder calls on source and cast to its declared type. The banner image and the
 * wallet close view get listeners that pass the click to target.simpleOnclik. The returned
 * InnerUnbinder keeps both views so it can detach those listeners later, and it nulls every field
 * this method set.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.NoScrollListView;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;

public class TaskActivity$$ViewBinder<T extends com.caltenex.strangerchat.activity.TaskActivity> implements
        g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.top_task_title = (TextView) finder.a(finder.a(source, R.id.top_task_title, "field 'top_task_title'"), R.id.top_task_title, "field 'top_task_title'");
    target.down_task_title = (TextView) finder.a(finder.a(source, R.id.down_task_title, "field 'down_task_title'"), R.id.down_task_title, "field 'down_task_title'");
    target.top_task_container = (NoScrollListView) finder.a(finder.a(source, R.id.top_task_container, "field 'top_task_container'"), R.id.top_task_container, "field 'top_task_container'");
    target.down_task_container = (NoScrollListView) finder.a(finder.a(source, R.id.down_task_container, "field 'down_task_container'"), R.id.down_task_container, "field 'down_task_container'");
    target.wallet_coin_status_bar = (FrameLayout) finder.a(finder.a(source, R.id.wallet_coin_status_bar, "field 'wallet_coin_status_bar'"), R.id.wallet_coin_status_bar, "field 'wallet_coin_status_bar'");
    target.banner_container = (FrameLayout) finder.a(finder.a(source, R.id.banner_container, "field 'banner_container'"), R.id.banner_container, "field 'banner_container'");
    // The banner view is looked up once and reused for the field, the unbinder reference and the
    // listener, so all three share the same View.
    View view = finder.a(source, R.id.banner_img, "field 'banner_img' and method 'simpleOnclik'");
    target.banner_img = (SelfAdaptionImageView) finder.a(view, R.id.banner_img, "field 'banner_img'");
    unbinder.bannerImgView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclik(p0);
      }
    });
    // The close view is never stored on the target, so the unbinder field is its only reference,
    // needed later to clear its listener.
    view = finder.a(source, R.id.wallet_coin_close, "method 'simpleOnclik'");
    unbinder.walletCoinCloseView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclik(p0);
      }
    });
    return unbinder;
  }

  /** Creates the unbinder for the target. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** Unbinder that clears the bound views and click listeners. */
  protected static class InnerUnbinder<T extends com.caltenex.strangerchat.activity.TaskActivity> implements
      Unbinder {
    View bannerImgView;

    View walletCoinCloseView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is nulled after the first, so the unbind(T) hook
      // runs at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.top_task_title = null;
      target.down_task_title = null;
      target.top_task_container = null;
      target.down_task_container = null;
      target.wallet_coin_status_bar = null;
      target.banner_container = null;
      target.banner_img = null;
      // Both anonymous listeners capture the final target; clearing them through the stored views
      // drops the views' references to the activity held by this binding.
      bannerImgView.setOnClickListener(null);
      walletCoinCloseView.setOnClickListener(null);
    }
  }
}
