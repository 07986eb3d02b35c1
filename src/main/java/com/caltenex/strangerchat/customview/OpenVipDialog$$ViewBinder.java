/*
 * Binds OpenVipDialog's vip_price_container list and tv_open_vip button into its fields and routes
 * clicks on tv_open_vip to OnClick. The InnerUnbinder keeps the button view so unbind can detach
 * its listener and clear both fields. A second unbind throws IllegalStateException.
 */
package com.caltenex.strangerchat.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class OpenVipDialog$$ViewBinder<T extends OpenVipDialog> implements g<T> {

  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(finder.a(source, R.id.vip_price_container, "field 'vip_price_container'"), R.id.vip_price_container, "field 'vip_price_container'");
    target.vip_price_container = (RecyclerView) view;

    // tv_open_vip is both a field and a click target, so the same view is cast into the field and
    // also stored on the unbinder below.
    view = finder.a(finder.a(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'OnClick'"), R.id.tv_open_vip, "field 'tv_open_vip'");
    target.tv_open_vip = (TextView) view;

    unbinder.openVipView = view;
    view.setOnClickListener(new a_2() {

      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });


    return unbinder;
  }
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
  protected static class InnerUnbinder<T extends OpenVipDialog> implements Unbinder {
    private T target;

    View openVipView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vip_price_container = null;
        openVipView.setOnClickListener(null);
      target.tv_open_vip = null;
    }
  }
}
