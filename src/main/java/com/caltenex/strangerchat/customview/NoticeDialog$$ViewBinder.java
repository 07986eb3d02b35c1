/*
 * Connects NoticeDialog to its layout. The title and content text views are looked up and stored
 * in the dialog's fields. The confirm and close views are fetched only to receive listeners that
 * forward to OnClick. The InnerUnbinder keeps those two clickable views so it can detach their
 * listeners and null the text fields, and it refuses a second unbind.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class NoticeDialog$$ViewBinder<T extends NoticeDialog> implements g<T> {

  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(finder.a(source, R.id.notice_title, "field 'notice_title'"), R.id.notice_title, "field 'notice_title'");
    target.notice_title = (TextView) view;

    // The id is notice_content but the field it fills is tv_notice_content; the message strings
    // name the field, not the id.
    view = finder.a(finder.a(source, R.id.notice_content, "field 'tv_notice_content'"), R.id.notice_content, "field 'tv_notice_content'");
    target.tv_notice_content = (TextView) view;

    // Confirm and close have no field on the dialog, so the fetched view is held only by the
    // unbinder and by its listener.
    view = finder.a(source, R.id.tv_confirm, "method 'OnClick'");

    unbinder.confirmView = view;
    view.setOnClickListener(new a_2() {

      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });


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
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
  protected static class InnerUnbinder<T extends NoticeDialog> implements Unbinder {
    private T target;

    View confirmView;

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

    protected void unbind(T target) {
      target.notice_title = null;
      target.tv_notice_content = null;
        confirmView.setOnClickListener(null);
        closeDialogView.setOnClickListener(null);
    }
  }
}
