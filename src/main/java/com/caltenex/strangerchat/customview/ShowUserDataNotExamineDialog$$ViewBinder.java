/*
 * Assigns the four TextView fields of a ShowUserDataNotExamineDialog and routes taps on tv_cancel,
 * tv_confirm and close_dialog to its one OnClick method. Every clickable view is also kept in the
 * returned InnerUnbinder, because close_dialog has no field on the dialog and unbind must still
 * reach it. unbind runs once; it then drops the target, and a second call throws.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class ShowUserDataNotExamineDialog$$ViewBinder<T extends ShowUserDataNotExamineDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.notice_title, "field 'notice_title'");
    target.notice_title = finder.a(view, R.id.notice_title, "field 'notice_title'");
    // Id notice_content is stored in the field tv_notice_content; the field name and the id differ
    // here.
    view = finder.a(source, R.id.notice_content, "field 'tv_notice_content'");
    target.tv_notice_content = finder.a(view, R.id.notice_content, "field 'tv_notice_content'");
    // tv_cancel is both a field and a click target. The same View is assigned to the dialog, kept
    // in the unbinder and given a listener.
    view = finder.a(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
    target.tv_cancel = finder.a(view, R.id.tv_cancel, "field 'tv_cancel'");
    unbinder.tvCancel = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
    target.tv_confirm = finder.a(view, R.id.tv_confirm, "field 'tv_confirm'");
    unbinder.tvConfirm = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // close_dialog is click-only, so the unbinder's reference is the only one this binder keeps.
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialog = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShowUserDataNotExamineDialog> implements Unbinder {
    private T target;

    View tvCancel;

    View tvConfirm;

    View closeDialog;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a repeat call throws rather than running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the unbinder's own references, not the dialog fields. That
     * reaches close_dialog and still works after the fields are nulled.
     */
    protected void unbind(T target) {
      target.notice_title = null;
      target.tv_notice_content = null;
      tvCancel.setOnClickListener(null);
      target.tv_cancel = null;
      tvConfirm.setOnClickListener(null);
      target.tv_confirm = null;
      closeDialog.setOnClickListener(null);
    }
  }
}
