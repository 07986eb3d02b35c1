/*
 * Ties an AgeorBustPickerDialog to its layout. For four ids, bind stores the view from finder.a in
 * the left, right, tv_title and dialog_container fields. For the close and confirm ids, it only
 * routes clicks to the dialog's OnClick. The InnerUnbinder keeps just those two clickable views,
 * because the four fields can be cleared through the target itself.
 */
package com.caltenex.strangerchat.customview;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class AgeorBustPickerDialog$$ViewBinder<T extends AgeorBustPickerDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.xiongweidaxiao_container, "field 'left'");
    target.left = finder.a(view, R.id.xiongweidaxiao_container, "field 'left'");
    view = finder.a(source, R.id.zhaobei_container, "field 'right'");
    target.right = finder.a(view, R.id.zhaobei_container, "field 'right'");
    view = finder.a(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.a(view, R.id.title, "field 'tv_title'");
    view = finder.a(source, R.id.dialog_container, "field 'dialog_container'");
    target.dialog_container = finder.a(view, R.id.dialog_container, "field 'dialog_container'");
    // The close and confirm views have no field in the dialog. The view is kept only in the
    // unbinder, so its listener can be removed later.
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialogView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.confirm_setting, "method 'OnClick'");
    unbinder.confirmSettingView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AgeorBustPickerDialog> implements Unbinder {
    View closeDialogView;

    View confirmSettingView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one sets target to null after clearing the
      // fields and listeners.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.left = null;
      target.right = null;
      target.tv_title = null;
      target.dialog_container = null;

      closeDialogView.setOnClickListener(null);
      confirmSettingView.setOnClickListener(null);
    }
  }
}
