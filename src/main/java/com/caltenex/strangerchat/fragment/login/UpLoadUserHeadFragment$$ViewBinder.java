/*
 * Connects the head-photo upload layout to its fragment. The select_user_head view is cast to
 * CircleImageView and stored on the target's field. That view, next_step and back_close each get a
 * listener whose doClick passes the clicked view to target.OnClick. bind returns an InnerUnbinder
 * that keeps these three views, so its unbind can later remove the listeners and clear the field.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpLoadUserHeadFragment$$ViewBinder<T extends UpLoadUserHeadFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.select_user_head, "field 'select_user_head' and method 'OnClick'");
    // The view is used twice here: it fills the fragment's select_user_head field, and it is also
    // the view that takes a click listener below.
    target.select_user_head = (CircleImageView) finder.a(view, R.id.select_user_head, "field 'select_user_head'");
    viewBinding.selectUserHeadView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.next_step, "method 'OnClick'");
    viewBinding.nextStepView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.back_close, "method 'OnClick'");
    viewBinding.backCloseView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps every view that received a listener in bind, because unbind has to reach those views to
   * detach them after the fragment's own field is nulled.
   */
  protected static class InnerUnbinder<T extends UpLoadUserHeadFragment> implements Unbinder {
    private T target;

    View selectUserHeadView;

    View nextStepView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the bound flag. It becomes null after the first unbind, so a second
      // call throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only select_user_head has a field on the fragment. next_step and back_close were bound for
     * clicks alone, so unbind only removes their listeners.
     */
    protected void unbind(T target) {
      selectUserHeadView.setOnClickListener(null);
      target.select_user_head = null;

      nextStepView.setOnClickListener(null);

      backCloseView.setOnClickListener(null);
    }
  }
}
