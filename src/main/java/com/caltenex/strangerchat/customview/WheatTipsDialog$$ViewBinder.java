/*
 * Wires the views of a WheatTipsDialog to its fields and its click handler. bind fills five view
 * fields on the target and attaches listeners to the confirm and close views. Each listener
 * forwards the click to target.OnClick. The returned InnerUnbinder keeps both clickable views, so
 * its unbind can later detach their listeners and null the fields. unbind works only after bind
 * and only once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * 控件自动绑定控件类
 * */
public class WheatTipsDialog$$ViewBinder<T extends WheatTipsDialog> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // fetched.
    WheatTipsDialog$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    
    target.notice_title = finder.a(finder.a(source, R.id.notice_title, "field 'notice_title'"), R.id.notice_title, "field 'notice_title'");
    target.tv_notice_content = finder.a(finder.a(source, R.id.notice_content, "field 'tv_notice_content'"), R.id.notice_content, "field 'tv_notice_content'");
    View view;
    // The confirm view is both a field and a click source. It is fetched once and reused for the
    // field, the unbinder record and the listener.
    view = finder.a(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
    target.tv_confirm = finder.a(view, R.id.tv_confirm, "field 'tv_confirm'");
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.my_setting_coins = finder.a(finder.a(source, R.id.my_setting_coins, "field 'my_setting_coins'"), R.id.my_setting_coins, "field 'my_setting_coins'");
    target.my_coins_container = finder.a(finder.a(source, R.id.my_coins_container, "field 'my_coins_container'"), R.id.my_coins_container, "field 'my_coins_container'");
    // The close view has no field on the target. The unbinder holds the only reference to it,
    // which is what lets unbind detach its listener.
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialogView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Whatever this returns must be an InnerUnbinder, because bind writes tvConfirmView and
   * closeDialogView on it.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WheatTipsDialog> implements Unbinder {
    private T target;

    View tvConfirmView;

    View closeDialogView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: once it is null, a second call throws instead of
      // clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same fields bind set and removes both listeners, which drops the listeners'
     * captured references to the dialog.
     */
    protected void unbind(T target) {
      target.notice_title = null;
      target.tv_notice_content = null;
      tvConfirmView.setOnClickListener(null);
      target.tv_confirm = null;
      target.my_setting_coins = null;
      target.my_coins_container = null;
      closeDialogView.setOnClickListener(null);
    }
  }
}
