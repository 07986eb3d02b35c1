/*
 * Routes clicks on the close and upload-photo views of a BaoMingTiShiDialog to its OnClick. The
 * dialog has no bound fields, so for each id bind only keeps the view from finder.a in an
 * InnerUnbinder and sets its listener.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class BaoMingTiShiDialog$$ViewBinder<T extends BaoMingTiShiDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialogView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The local view variable is reused for each id. The unbinder field is what keeps each
    // reference for unbind.
    view = finder.a(source, R.id.upload_photo, "method 'OnClick'");
    unbinder.uploadPhotoView = view;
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

  protected static class InnerUnbinder<T extends BaoMingTiShiDialog> implements Unbinder {
    View closeDialogView;

    View uploadPhotoView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws
      // IllegalStateException instead of clearing the listeners again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      closeDialogView.setOnClickListener(null);
      uploadPhotoView.setOnClickListener(null);
    }
  }
}
