/*
 * Binding helper for PhotoUploadDialog. Five views are looked up by id, stored into the dialog's
 * matching RelativeLayout fields and have their clicks routed to OnClick, while cancel_dialog is
 * routed to OnClick without a field. Each view is also kept in InnerUnbinder, whose unbind removes
 * all six listeners and nulls the five dialog fields. After that, the dialog must not touch those
 * fields.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class PhotoUploadDialog$$ViewBinder<T extends PhotoUploadDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {

    InnerUnbinder<T> unbinder = createUnbinder(target);

      View view;
      view = finder.a(source, R.id.yuehoujifen_container, "field 'yuehoujifen_container' and method 'OnClick'");
      // The cast throws ClassCastException if the layout declares a different view type under this
      // id.
      target.yuehoujifen_container = (RelativeLayout) finder.a(view, R.id.yuehoujifen_container, "field 'yuehoujifen_container'");
      unbinder.yuehoujifenView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
      view = finder.a(source, R.id.hongbaozhaopian_container, "field 'hongbaozhaopian_container' and method 'OnClick'");
      target.hongbaozhaopian_container = (RelativeLayout) finder.a(view, R.id.hongbaozhaopian_container, "field 'hongbaozhaopian_container'");
      unbinder.hongbaozhaopianView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
      view = finder.a(source, R.id.hongbaoshipin_container, "field 'hongbaoshipin_container' and method 'OnClick'");
      target.hongbaoshipin_container = (RelativeLayout) finder.a(view, R.id.hongbaoshipin_container, "field 'hongbaoshipin_container'");
      unbinder.hongbaoshipinView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
      view = finder.a(source, R.id.putongshangchuan, "field 'putongshangchuan' and method 'OnClick'");
      target.putongshangchuan = (RelativeLayout) finder.a(view, R.id.putongshangchuan, "field 'putongshangchuan'");
      unbinder.putongshangchuanView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
      view = finder.a(source, R.id.shipinshangchuan_container, "field 'shipinshangchuan_container' and method 'OnClick'");
      target.shipinshangchuan_container = (RelativeLayout) finder.a(view, R.id.shipinshangchuan_container, "field 'shipinshangchuan_container'");
      unbinder.shipinshangchuanView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
      // cancel_dialog has no field on the dialog, so the unbinder is the only holder of its view.
      view = finder.a(source, R.id.cancel_dialog, "method 'OnClick'");
      unbinder.cancelDialogView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PhotoUploadDialog> implements Unbinder {
    private T target;
    /**
     * One view per bound id, kept so unbind can detach the listeners even though it nulls the
     * dialog's own fields.
     */
    View yuehoujifenView;View hongbaozhaopianView;View hongbaoshipinView;View putongshangchuanView;View shipinshangchuanView;View cancelDialogView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Single use: target is cleared after the first call, so calling again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      yuehoujifenView.setOnClickListener(null);
      target.yuehoujifen_container = null;
      hongbaozhaopianView.setOnClickListener(null);
      target.hongbaozhaopian_container = null;
      hongbaoshipinView.setOnClickListener(null);
      target.hongbaoshipin_container = null;
      putongshangchuanView.setOnClickListener(null);
      target.putongshangchuan = null;
      shipinshangchuanView.setOnClickListener(null);
      target.shipinshangchuan_container = null;
      // This listener is removed, but there is no dialog field to clear for cancel_dialog.
      cancelDialogView.setOnClickListener(null);
    }
  }
}
