/*
 * Connects the sex-selection layout to its fragment. iv_select_men, iv_select_lady and back_close
 * each get a listener that forwards the clicked view to target.OnClick. No field on the fragment
 * is set, so the returned InnerUnbinder only has to remove those three listeners.
 */
package com.caltenex.strangerchat.fragment.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class UserSelectSexFragment$$ViewBinder<T extends UserSelectSexFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.iv_select_men, "method 'OnClick'");
    viewBinding.ivSelectMenView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.iv_select_lady, "method 'OnClick'");
    viewBinding.ivSelectLadyView = view;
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
   * Holds the three views bound in bind so that their listeners can be removed later.
   */
  protected static class InnerUnbinder<T extends UserSelectSexFragment> implements Unbinder {
    private T target;

    View ivSelectMenView;

    View ivSelectLadyView;

    View backCloseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a repeat call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * No fragment fields were assigned in bind, so clearing the listeners is all unbind needs to
     * do.
     */
    protected void unbind(T target) {
      ivSelectMenView.setOnClickListener(null);

      ivSelectLadyView.setOnClickListener(null);

      backCloseView.setOnClickListener(null);
    }
  }
}
