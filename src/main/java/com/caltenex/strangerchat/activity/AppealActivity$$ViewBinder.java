package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.MyGridView;

/**
 * Fills AppealActivity's three view fields from a given source and returns an unbinder that later
 * sets them back to null. bind makes the unbinder first through createUnbinder, then assigns each
 * field from two chained finder.a calls that share one resource id and description. The returned
 * unbinder may be used once, because it drops its target after clearing the fields.
 */
public class AppealActivity$$ViewBinder<T extends AppealActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // The unbinder is made before any field is set; createUnbinder is protected so a subclass can
    // return its own InnerUnbinder.
    InnerUnbinder<T> unbinder =createUnbinder(target);
    View view;
    // Each field takes two finder.a calls: the first with source, the second with the view it
    // returned, both under the same id and label.
    view = finder.a(source, R.id.my_action_bar, "field 'my_action_bar'");
    target.my_action_bar = finder.a(view, R.id.my_action_bar, "field 'my_action_bar'");
    view = finder.a(source, R.id.et_input_content, "field 'et_input_content'");
    target.et_input_content = finder.a(view, R.id.et_input_content, "field 'et_input_content'");
    view = finder.a(source, R.id.select_photo_container, "field 'select_photo_container'");
    target.select_photo_container = finder.a(view, R.id.select_photo_container, "field 'select_photo_container'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AppealActivity> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks this unbinder as spent.
      target = null;
    }

    /**
     * The fields cleared here must match those set in bind, or a field would stay referenced after
     * unbinding.
     */
    protected void unbind(T target) {
      target.my_action_bar = null;
      target.et_input_content = null;
      target.select_photo_container = null;
    }
  }
}
