/*
 * Wires the views of GuanJiaRecommendListActivity to its fields and its send button to its click
 * handler. bind sets seven target fields, one per view id, from the finder, and gives the
 * send_comment view a listener that calls target.OnClick. bind returns an InnerUnbinder that holds
 * the target and its own reference to the send_comment view. Its unbind later nulls those fields
 * and removes the listener; a second call throws IllegalStateException.
 */
package com.caltenex.strangerchat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound is the activity or any subclass, so one binder serves both.
 */
public class GuanJiaRecommendListActivity$$ViewBinder<T extends GuanJiaRecommendListActivity> implements g<T> {
  @Override public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each field comes from two nested finder.a calls that share one id and carry a description
    // naming the field.
    target.smart_refresh_layout = finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.my_party_container = finder.a(finder.a(source, R.id.my_party_container, "field 'my_party_container'"), R.id.my_party_container, "field 'my_party_container'");
    target.my_action_bar = finder.a(finder.a(source, R.id.my_action_bar, "field 'my_action_bar'"), R.id.my_action_bar, "field 'my_action_bar'");
    target.input_comment_container = finder.a(finder.a(source, R.id.input_comment_container, "field 'input_comment_container'"), R.id.input_comment_container, "field 'input_comment_container'");
    target.bottom_edit_container = finder.a(finder.a(source, R.id.bottom_edit_container, "field 'bottom_edit_container'"), R.id.bottom_edit_container, "field 'bottom_edit_container'");
    target.et_comment_content = finder.a(finder.a(source, R.id.et_comment_content, "field 'et_comment_content'"), R.id.et_comment_content, "field 'et_comment_content'");
    View view;
    // Kept in a local so the same view can be assigned to the field, stored on the unbinder and
    // given the click listener.
    view = finder.a(source, R.id.send_comment, "field 'send_comment' and method 'OnClick'");
    target.send_comment = finder.a(view, R.id.send_comment, "field 'send_comment'");
    // The unbinder keeps its own reference so unbind can clear the listener without relying on the
    // target field.
    unbinder.sendCommentView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View clicked) {
        // Passes the clicked view through, and OnClick switches on its id.
        target.OnClick(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook: a subclass binder can return its own InnerUnbinder subclass whose unbind(T)
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Simple unbinder implementation.
   * An instance of this class should be used to hold the target reference.
   */
  protected static class InnerUnbinder<T extends GuanJiaRecommendListActivity> implements Unbinder {
    /**
     * Non-null until the first unbind(); null afterwards marks the bindings as cleared.
     */
    private T target;

    View sendCommentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Stops a second unbind from running against a target whose fields are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.my_party_container = null;
      target.my_action_bar = null;
      target.input_comment_container = null;
      target.bottom_edit_container = null;
      target.et_comment_content = null;
      // Removes the listener through the stored view before the target field is nulled.
      sendCommentView.setOnClickListener(null);
      target.send_comment = null;
    }
  }
}
