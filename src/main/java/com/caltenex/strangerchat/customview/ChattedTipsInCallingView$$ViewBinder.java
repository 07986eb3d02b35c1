package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * Binds only the tip text view; this view has no click handlers.
 */
public class ChattedTipsInCallingView$$ViewBinder<T extends ChattedTipsInCallingView> implements g<T> {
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
    
    View viewTvtipscontent;

    // The field name in the message identifies which binding failed if the id is absent from the
    // inflated layout.
    viewTvtipscontent = finder.a(source, R.id.tv_tips_content, "field 'tv_tips_content'");
    target.tv_tips_content = (TextView) finder.a(viewTvtipscontent, R.id.tv_tips_content, "field 'tv_tips_content'");

    return unbinder;
  }

  /**
   * Unbinds fields applied to a view class.
   */
  protected static class InnerUnbinder<T extends ChattedTipsInCallingView> implements Unbinder {
    private T target;
    
    protected InnerUnbinder(final T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears the view references held by the target.
     *
     * @param target The view that holds the bound fields.
     */
    protected void unbind(final T target) {
      // Clears the only bound field; the running tip timers are not touched here.
      target.tv_tips_content = null;

    }
  }
}
