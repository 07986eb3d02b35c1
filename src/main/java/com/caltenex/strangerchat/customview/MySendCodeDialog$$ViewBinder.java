/*
 * Binds the dialog's views once its layout is set: bind looks up each id through the finder,
 * stores the views in the dialog's fields and sends clicks on get_code, commit and the close view
 * to the dialog's simpleOnclick. The views that received listeners are kept on the InnerUnbinder
 * returned from bind, so that unbind can detach those listeners and null the fields. Unbinding is
 * allowed once; a second call throws.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class MySendCodeDialog$$ViewBinder<T extends MySendCodeDialog> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.the_bind_phone = (TextView) finder.a(finder.a(source, R.id.the_bind_phone, "field 'the_bind_phone'"), R.id.the_bind_phone, "field 'the_bind_phone'");
    target.code_et = (EditText) finder.a(finder.a(source, R.id.code_et, "field 'code_et'"), R.id.code_et, "field 'code_et'");
    // The looked-up view is held in a local because it serves three uses: the typed field, the
    // click listener and the unbinder, which needs it later to remove that listener.
    view = finder.a(source, R.id.get_code, "field 'get_code' and method 'simpleOnclick'");
    target.get_code = (TextView) finder.a(view, R.id.get_code, "field 'get_code'");
    unbinder.getCodeView = view;
    // Each anonymous listener captures the final target and passes the clicked view through, so
    // simpleOnclick can tell the three views apart by id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.simpleOnclick(clicked);
      }
    });
    view = finder.a(source, R.id.commit, "field 'commit' and method 'simpleOnclick'");
    target.commit = (TextView) finder.a(view, R.id.commit, "field 'commit'");
    unbinder.commitView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.simpleOnclick(clicked);
      }
    });
    // The close view gets only a click handler and no field, which is why its description names
    // just the method.
    view = finder.a(source, R.id.check_wx_dialog_close, "method 'simpleOnclick'");
    unbinder.checkWxDialogCloseView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clicked) {
        target.simpleOnclick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MySendCodeDialog> implements Unbinder {
    private T target;
    
    View getCodeView;
    
    View commitView;
    
    View checkWxDialogCloseView;
    
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard turns a repeated call into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the three dialog fields and the three stored listeners; the close view has no field
     * on the dialog, so only its listener is removed.
     */
    protected void unbind(final T target) {
      target.the_bind_phone = null;
      target.code_et = null;
      getCodeView.setOnClickListener(null);
      target.get_code = null;
      commitView.setOnClickListener(null);
      target.commit = null;
      checkWxDialogCloseView.setOnClickListener(null);
    }
  }
}
