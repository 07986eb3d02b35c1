/*
 * Fills the title, content, cancel and confirm fields of a CustomActionMenuDialog and sends clicks
 * on both buttons to its single OnClick method, which tells them apart by view id. The returned
 * InnerUnbinder keeps the two button views so unbind can strip their listeners before nulling all
 * four fields.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class CustomActionMenuDialog$$ViewBinder<T extends CustomActionMenuDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.notice_title, "field 'notice_title'");
    target.notice_title = (TextView)finder.a(view, R.id.notice_title, "field 'notice_title'");
    // Bound by id notice_content into the field tv_notice_content; renaming either side must keep
    // this pair in step with the BindView annotation in the dialog.
    view = finder.a(source, R.id.notice_content, "field 'tv_notice_content'");
    target.tv_notice_content = (TextView)finder.a(view, R.id.notice_content, "field 'tv_notice_content'");
    view = finder.a(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
    target.tv_cancel = (TextView)finder.a(view, R.id.tv_cancel, "field 'tv_cancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
    target.tv_confirm = (TextView)finder.a(view, R.id.tv_confirm, "field 'tv_confirm'");
    unbinder.tvConfirmView = view;
    // Both listeners call the same target method, so OnClick must keep a case for each id.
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

  protected static class InnerUnbinder<T extends CustomActionMenuDialog> implements Unbinder {
    private T target;

    View tvCancelView;

    View tvConfirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared only after all fields are nulled, so a repeated unbind throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      target.notice_title = null;
      target.tv_notice_content = null;
      tvCancelView.setOnClickListener(null);
      target.tv_cancel = null;
      tvConfirmView.setOnClickListener(null);
      target.tv_confirm = null;
    }
  }
}
