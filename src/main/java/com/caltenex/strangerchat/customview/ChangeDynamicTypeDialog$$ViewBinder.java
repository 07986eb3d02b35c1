package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * Looks up each bound view in the source and wires both buttons to the dialog's OnClick.
 */
public class ChangeDynamicTypeDialog$$ViewBinder<T extends ChangeDynamicTypeDialog> implements g<T> {
  /**
   * Creates the unbinder that holds the bound views of the target.
   *
   * @param target The target view.
   * @return The unbinder interface responsible for nullifying all view references in this class.
   */
  protected InnerUnbinder<T> createUnbinder(final T target) {
    return new InnerUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    
    View viewNoticetitle;

    // Each view is found first, then cast in a second lookup; the string names the field in the
    // error raised if the id is absent.
    viewNoticetitle = finder.a(source, R.id.notice_title, "field 'notice_title'");
    target.notice_title = (TextView) finder.a(viewNoticetitle, R.id.notice_title, "field 'notice_title'");

    View viewNoticecontent;

    viewNoticecontent = finder.a(source, R.id.notice_content, "field 'tv_notice_content'");
    target.tv_notice_content = (TextView) finder.a(viewNoticecontent, R.id.notice_content, "field 'tv_notice_content'");

    View viewTvcancel;

    viewTvcancel = finder.a(source, R.id.tv_cancel, "field 'tv_cancel' and method 'OnClick'");
    target.tv_cancel = (TextView) finder.a(viewTvcancel, R.id.tv_cancel, "field 'tv_cancel'");

    // Kept so unbind can remove the listener even after the target's field has been cleared.
    unbinder.cancelView = viewTvcancel;
    // Both listeners call the same OnClick, which tells the buttons apart by view id.
    viewTvcancel.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View viewTvconfirm;

    viewTvconfirm = finder.a(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
    target.tv_confirm = (TextView) finder.a(viewTvconfirm, R.id.tv_confirm, "field 'tv_confirm'");

    unbinder.confirmView = viewTvconfirm;
    viewTvconfirm.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Unbinds fields applied to a view class.
   */
  protected static class InnerUnbinder<T extends ChangeDynamicTypeDialog> implements Unbinder {
    private T target;
    View cancelView;View confirmView;
    protected InnerUnbinder(final T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // A second unbind is an error, not a no-op, because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes the click listeners and clears the view references held by the target.
     *
     * @param target The dialog that holds the bound fields.
     */
    protected void unbind(final T target) {
      target.notice_title = null;
      target.tv_notice_content = null;
      
      // The listeners hold the target, so they are removed to release the dialog once it is
      // unbound.
      cancelView.setOnClickListener(null);
      target.tv_cancel = null;
      confirmView.setOnClickListener(null);
      target.tv_confirm = null;

    }
  }
}
