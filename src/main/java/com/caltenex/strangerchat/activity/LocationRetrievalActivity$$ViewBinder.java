/*
 * Connects six view fields of LocationRetrievalActivity to a layout source and returns an unbinder
 * that clears them. tv_current_location and again_location also get click listeners that forward
 * to the activity's OnClick. The unbinder keeps those two views so it can remove the listeners
 * later. Every field except et_bottom_bg goes through two finder a calls, first with the source
 * and then with the returned view.
 */
package com.caltenex.strangerchat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class LocationRetrievalActivity$$ViewBinder<T extends LocationRetrievalActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.et_input_topic, "field 'et_input_topic'");
    target.et_input_topic = finder.a(view, R.id.et_input_topic, "field 'et_input_topic'");
    view = finder.a(source, R.id.location_container, "field 'location_container'");
    target.location_container = finder.a(view, R.id.location_container, "field 'location_container'");
    view = finder.a(source, R.id.tv_current_location, "field 'tv_current_location' and method 'OnClick'");
    target.tv_current_location = finder.a(view, R.id.tv_current_location, "field 'tv_current_location'");
    // The view is kept on the unbinder so its listener can still be removed through this reference
    // after the target field is set to null.
    unbinder.viewTvCurrentLocation = view;
    // The anonymous a_2 forwards the clicked view to target.OnClick, which switches on the view's
    // id to pick the action.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.location_error, "field 'location_error'");
    target.location_error = finder.a(view, R.id.location_error, "field 'location_error'");
    view = finder.a(source, R.id.again_location, "field 'again_location' and method 'OnClick'");
    target.again_location = finder.a(view, R.id.again_location, "field 'again_location'");
    unbinder.viewAgainLocation = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_bottom_bg = finder.a(source, R.id.et_bottom_bg, "field 'et_bottom_bg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LocationRetrievalActivity> implements Unbinder {
    private T target;

    View viewTvCurrentLocation;

    View viewAgainLocation;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the target is set to null once the fields are
      // cleared.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.et_input_topic = null;
      target.location_container = null;
      // Listeners are removed through the saved views rather than the target fields, so clicks no
      // longer reach the activity.
      viewTvCurrentLocation.setOnClickListener(null);
      target.tv_current_location = null;
      target.location_error = null;
      viewAgainLocation.setOnClickListener(null);
      target.again_location = null;
      target.et_bottom_bg = null;
    }
  }
}
