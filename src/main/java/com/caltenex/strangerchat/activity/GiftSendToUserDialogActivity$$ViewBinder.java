package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.caltenex.strangerchat.R;

/**
 * Binds the views and click handlers of GiftSendToUserDialogActivity. Every clickable view routes to
 * OnClick through DebouncingOnClickListener, on top of the activity's own wait between taps.
 */
public class GiftSendToUserDialogActivity$$ViewBinder<T extends GiftSendToUserDialogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tab_fengexian = finder.castView(finder.findRequiredView(source, R.id.tab_fengexian, "field 'tab_fengexian'"), R.id.tab_fengexian, "field 'tab_fengexian'");
    target.tab_fengexian2 = finder.castView(finder.findRequiredView(source, R.id.tab_fengexian2, "field 'tab_fengexian2'"), R.id.tab_fengexian2, "field 'tab_fengexian2'");
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'tv_gift' and method 'OnClick'");
    target.tv_gift = finder.castView(view, R.id.tv_gift, "field 'tv_gift'");
    unbinder.tvGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_package, "field 'tv_package' and method 'OnClick'");
    target.tv_package = finder.castView(view, R.id.tv_package, "field 'tv_package'");
    unbinder.tvPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.magic_gift, "field 'magic_gift' and method 'OnClick'");
    target.magic_gift = finder.castView(view, R.id.magic_gift, "field 'magic_gift'");
    unbinder.magicGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.magic_tips = finder.castView(finder.findRequiredView(source, R.id.magic_tips, "field 'magic_tips'"), R.id.magic_tips, "field 'magic_tips'");
    view = finder.findRequiredView(source, R.id.go_recharge, "field 'go_recharge' and method 'OnClick'");
    target.go_recharge = finder.castView(view, R.id.go_recharge, "field 'go_recharge'");
    unbinder.goRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_coins_yue = finder.castView(finder.findRequiredView(source, R.id.tv_coins_yue, "field 'tv_coins_yue'"), R.id.tv_coins_yue, "field 'tv_coins_yue'");
    target.tv_yinbi_yue = finder.castView(finder.findRequiredView(source, R.id.tv_yinbi_yue, "field 'tv_yinbi_yue'"), R.id.tv_yinbi_yue, "field 'tv_yinbi_yue'");
    view = finder.findRequiredView(source, R.id.go_buy_gift, "field 'go_buy_gift' and method 'OnClick'");
    target.go_buy_gift = finder.castView(view, R.id.go_buy_gift, "field 'go_buy_gift'");
    unbinder.goBuyGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.gift_count = finder.castView(finder.findRequiredView(source, R.id.gift_count, "field 'gift_count'"), R.id.gift_count, "field 'gift_count'");
    view = finder.findRequiredView(source, R.id.click_select_count, "field 'click_select_count' and method 'OnClick'");
    target.click_select_count = finder.castView(view, R.id.click_select_count, "field 'click_select_count'");
    unbinder.clickSelectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.give_gift_container = finder.castView(finder.findRequiredView(source, R.id.give_gift_container, "field 'give_gift_container'"), R.id.give_gift_container, "field 'give_gift_container'");
    target.gift_parent = finder.castView(finder.findRequiredView(source, R.id.gift_parent, "field 'gift_parent'"), R.id.gift_parent, "field 'gift_parent'");
    target.record_container = finder.castView(finder.findRequiredView(source, R.id.record_container, "field 'record_container'"), R.id.record_container, "field 'record_container'");
    target.magic_gift_view = finder.castView(finder.findRequiredView(source, R.id.magic_gift_view, "field 'magic_gift_view'"), R.id.magic_gift_view, "field 'magic_gift_view'");
    // tv_send_gift has no field on the target. Its view is kept only so that unbind can clear the
    // listener.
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

  protected static class InnerUnbinder<T extends GiftSendToUserDialogActivity> implements Unbinder {
    private T target;

    View clickSelectCountView;

    View goBuyGiftView;

    View goRechargeView;

    View magicGiftView;

    View tvGiftView;

    View tvPackageView;

    View tvSendGiftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding twice throws. The target is cleared only after the fields are nulled.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tab_fengexian = null;
      target.tab_fengexian2 = null;
      tvGiftView.setOnClickListener(null);
      target.tv_gift = null;
      tvPackageView.setOnClickListener(null);
      target.tv_package = null;
      magicGiftView.setOnClickListener(null);
      target.magic_gift = null;
      target.magic_tips = null;
      goRechargeView.setOnClickListener(null);
      target.go_recharge = null;
      target.tv_coins_yue = null;
      target.tv_yinbi_yue = null;
      goBuyGiftView.setOnClickListener(null);
      target.go_buy_gift = null;
      target.gift_count = null;
      clickSelectCountView.setOnClickListener(null);
      target.click_select_count = null;
      target.give_gift_container = null;
      target.gift_parent = null;
      target.record_container = null;
      target.magic_gift_view = null;
      tvSendGiftView.setOnClickListener(null);
    }
  }
}
