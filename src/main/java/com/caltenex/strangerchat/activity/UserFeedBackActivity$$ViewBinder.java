/*
 * Assigns UserFeedBackActivity's action bar and input field from two chained finder calls per
 * field, and returns an InnerUnbinder that later nulls both fields.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyActionBar;

public class UserFeedBackActivity$$ViewBinder<T extends com.caltenex.strangerchat.activity.UserFeedBackActivity> implements
        g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // No listeners are set here, so the unbinder needs no view references beyond the target.
    Unbinder unbinder = createUnbinder(target);
    target.my_action_bar = (MyActionBar) finder.a(finder.a(source, R.id.my_action_bar, "field 'my_action_bar'"), R.id.my_action_bar, "field 'my_action_bar'");
    target.et_input_content = (EditText) finder.a(finder.a(source, R.id.et_input_content, "field 'et_input_content'"), R.id.et_input_content, "field 'et_input_content'");
    return unbinder;
  }

  /** Creates the unbinder for the target. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /** Unbinder that clears the bound views. */
  protected static class InnerUnbinder<T extends com.caltenex.strangerchat.activity.UserFeedBackActivity> implements
      Unbinder {
    /**
     * Held until unbind; a null value here marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because target is nulled after the first; unbind(T) is the hook that
      // clears the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.my_action_bar = null;
      target.et_input_content = null;
    }
  }
}
