/*
 * Butter Knife binding for HallSendGiftDialogActivity. bind looks up each required view in source,
 * casts it into the activity's fields and wires the recharge and send buttons to the activity's
 * OnClick. It returns an InnerUnbinder that later clears those fields and listeners.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.strangerchat.R;

public class HallSendGiftDialogActivity$$ViewBinder<T extends HallSendGiftDialogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.go_recharge, "field 'go_recharge' and method 'OnClick'");
    target.go_recharge = finder.castView(view, R.id.go_recharge, "field 'go_recharge'");
    unbinder.goRechargeView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before forwarding the view to
    // OnClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.gift_parent = finder.castView(finder.findRequiredView(source, R.id.gift_parent, "field 'gift_parent'"), R.id.gift_parent, "field 'gift_parent'");
    target.tv_coins_yue = finder.castView(finder.findRequiredView(source, R.id.tv_coins_yue, "field 'tv_coins_yue'"), R.id.tv_coins_yue, "field 'tv_coins_yue'");
    target.record_container = finder.castView(finder.findRequiredView(source, R.id.record_container, "field 'record_container'"), R.id.record_container, "field 'record_container'");
    target.tv_user_name = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'"), R.id.tv_user_name, "field 'tv_user_name'");
    // The send button has no field, so only its view is kept, letting unbind remove its listener.
    view = finder.findRequiredView(source, R.id.tv_send_gift, "method 'OnClick'");
    unbinder.tvSendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and both clickable views until unbind; it may be unbound only once.
   */
  protected static class InnerUnbinder<T extends HallSendGiftDialogActivity> implements Unbinder {
    private T target;

    View goRechargeView;

    View tvSendGiftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes both click listeners, which capture the activity, and nulls every bound field so the
     * activity drops its view references.
     */
    protected void unbind(T target) {
      goRechargeView.setOnClickListener(null);
      target.go_recharge = null;
      target.gift_parent = null;
      target.tv_coins_yue = null;
      target.record_container = null;
      target.tv_user_name = null;
      tvSendGiftView.setOnClickListener(null);
    }
  }
}
