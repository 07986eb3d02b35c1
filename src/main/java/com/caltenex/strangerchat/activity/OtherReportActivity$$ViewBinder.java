/*
 * Binds OtherReportActivity's views. Four view fields get the result of two nested finder calls.
 * The upload-picture, back and commit views each come from a single finder call and get a click
 * listener that forwards to target.clik. Those three views are also stored on the InnerUnbinder,
 * so unbind can remove their listeners as well as null the fields. A second unbind throws, because
 * target is cleared after the first.
 */
package com.caltenex.strangerchat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class OtherReportActivity$$ViewBinder<T extends OtherReportActivity> implements g<T> {
  @Override public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.a(finder.a(source, R.id.other_report_edit, "field 'editText'"), R.id.other_report_edit, "field 'editText'");
    target.editText = (EditText) view;
    view = finder.a(finder.a(source, R.id.other_report_edit_num, "field 'textView'"), R.id.other_report_edit_num, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.a(finder.a(source, R.id.other_select_photo_container, "field 'photoGrid'"), R.id.other_select_photo_container, "field 'photoGrid'");
    target.photoGrid = (RecyclerView) view;
    view = finder.a(finder.a(source, R.id.other_report_name, "field 'reportName'"), R.id.other_report_name, "field 'reportName'");
    target.reportName = (TextView) view;
    // The upload-picture view is both the selectImg field and a click source, so it is cast into
    // the field and also kept on the unbinder.
    view = finder.a(source, R.id.other_report_uploadpic, "field 'selectImg' and method 'clik'");
    target.selectImg = (ImageView) view;
    unbinder.uploadPicView = view;
    // All three listeners call the same clik method, which tells the views apart by their id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.clik(p0);
      }
    });
    // Back and commit are bound only for clicks and no target field holds them, so only the
    // unbinder keeps them, for clearing their listeners later.
    view = finder.a(source, R.id.other_report_back, "method 'clik'");
    unbinder.backView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.clik(p0);
      }
    });
    view = finder.a(source, R.id.other_report_commit, "method 'clik'");
    unbinder.commitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.clik(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OtherReportActivity> implements Unbinder {
    private T target;

    /**
     * Assigned during bind. unbind dereferences these three views, so bind must have run before
     * unbind.
     */
    View uploadPicView;

    View backView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.editText = null;
      target.textView = null;
      target.photoGrid = null;
      target.reportName = null;
      // Listeners are removed from the views kept on the unbinder, while the target's fields are
      // set to null.
      uploadPicView.setOnClickListener(null);
      target.selectImg = null;
      backView.setOnClickListener(null);
      commitView.setOnClickListener(null);
    }
  }
}
