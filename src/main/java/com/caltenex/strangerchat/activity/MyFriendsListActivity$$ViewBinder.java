/*
 * Binds the three views of MyFriendsListActivity's layout to its fields and routes clicks on
 * friend_apply_container to its OnClick method. Only that one view gets a listener, so it is the
 * only view the InnerUnbinder keeps. unbind clears that listener and nulls all three fields, and
 * throws if called a second time.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.caltenex.strangerchat.R;

public class MyFriendsListActivity$$ViewBinder<T extends MyFriendsListActivity> implements butterknife.a.g<T> {
  @Override
  public Unbinder bind(final butterknife.a.b finder, final T target, Object source) {
    MyFriendsListActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Resolved through the finder against source, then again against the returned view. The view
    // is also handed to the unbinder so its listener can be removed later.
    view = finder.a(source, R.id.friend_apply_container, "field 'friend_apply_container' and method 'OnClick'");
    target.friend_apply_container = finder.a(view, R.id.friend_apply_container, "field 'friend_apply_container'");
    unbinder.friendApplyContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The refresh layout and the list view are fields only, with no listener and no unbinder
    // reference.
    view = finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.a(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.a(source, R.id.my_friend_container, "field 'my_friend_container'");
    target.my_friend_container = finder.a(view, R.id.my_friend_container, "field 'my_friend_container'");
    return (Unbinder)unbinder;
  }

  protected MyFriendsListActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MyFriendsListActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFriendsListActivity> implements Unbinder {
    private T target;

    View friendApplyContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the listener through the kept view before nulling the fields, matching what bind set
     * up.
     */
    protected void unbind(T target) {
      friendApplyContainerView.setOnClickListener(null);
      target.friend_apply_container = null;
      target.smart_refresh_layout = null;
      target.my_friend_container = null;
    }
  }
}
