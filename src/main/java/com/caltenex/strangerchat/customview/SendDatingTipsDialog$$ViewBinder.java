/*
 * Connects SendDatingTipsDialog to its layout. The notice_title and notice_content views go into
 * two text fields. The cancel and confirm views are stored in fields and also given click
 * listeners, and close_dialog only gets a listener. All three listeners call the dialog's single
 * OnClick with the clicked view. The InnerUnbinder keeps the three clickable views so unbind can
 * remove their listeners and null every field bind set, and it allows only one unbind.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SendDatingTipsDialog$$ViewBinder<T extends SendDatingTipsDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(finder.a(source, R.id.notice_title, "field 'notice_title'"), R.id.notice_title, "field 'notice_title'");
    target.notice_title = (TextView) view;
    // The field is named tv_notice_content while the view id is notice_content, so renaming either
    // side means changing this line too.
    view = finder.a(finder.a(source, R.id.notice_content, "field 'tv_notice_content'"), R.id.notice_content, "field 'tv_notice_content'");
    target.tv_notice_content = (TextView) view;
    // Cancel and confirm are needed both as fields, for their labels, and as click targets, so one
    // lookup serves both.
    view = finder.a(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
    target.tv_cancel = (TextView) finder.a(view, R.id.tv_cancel, "field 'tv_cancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
    target.tv_confirm = (TextView) finder.a(view, R.id.tv_confirm, "field 'tv_confirm'");
    unbinder.tvConfirmView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialogView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SendDatingTipsDialog> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvConfirmView;

    View closeDialogView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled and listeners removed together, so no click can reach OnClick after its
     * views are cleared.
     */
    protected void unbind(T target) {
      target.notice_title = null;
      target.tv_notice_content = null;

      tvCancelView.setOnClickListener(null);
      target.tv_cancel = null;
      tvConfirmView.setOnClickListener(null);
      target.tv_confirm = null;
      closeDialogView.setOnClickListener(null);
    }
  }
}
