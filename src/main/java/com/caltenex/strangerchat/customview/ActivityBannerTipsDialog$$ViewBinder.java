/*
 * Ties an ActivityBannerTipsDialog to its close and image views. For each id, bind stores the view
 * from finder.a in the dialog's field and in an InnerUnbinder, and sends its clicks to the
 * dialog's single OnClick. The returned unbinder later undoes exactly these steps.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class ActivityBannerTipsDialog$$ViewBinder<T extends ActivityBannerTipsDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.close_dialog, "field 'close_dialog' and method 'OnClick'");
    target.close_dialog = finder.a(view, R.id.close_dialog, "field 'close_dialog'");
    unbinder.closeDialogView = view;
    // Both listeners call the same OnClick, which tells the two views apart by view id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.image_view, "field 'image_view' and method 'OnClick'");
    target.image_view = finder.a(view, R.id.image_view, "field 'image_view'");
    unbinder.imageViewView = view;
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

  protected static class InnerUnbinder<T extends ActivityBannerTipsDialog> implements Unbinder {
    View closeDialogView;

    View imageViewView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once: target is cleared after the first call, so a second call throws
      // instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      closeDialogView.setOnClickListener(null);
      target.close_dialog = null;

      imageViewView.setOnClickListener(null);
      target.image_view = null;

    }
  }
}
