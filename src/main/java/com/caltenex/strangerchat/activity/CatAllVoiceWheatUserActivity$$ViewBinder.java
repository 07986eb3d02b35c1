/*
 * Connects CatAllVoiceWheatUserActivity's action bar and its two wheat toggle TextViews to their
 * fields, and routes clicks on both toggles to the activity's OnClick. bind fills the target's
 * fields and keeps each clickable view in an InnerUnbinder, and that unbinder later removes the
 * listeners and nulls the fields.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyActionBar;

public class CatAllVoiceWheatUserActivity$$ViewBinder<T extends CatAllVoiceWheatUserActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is resolved.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.my_action_bar = (MyActionBar) finder.a(finder.a(source, R.id.my_action_bar, "field 'my_action_bar'"), R.id.my_action_bar, "field 'my_action_bar'");
    view = finder.a(source, R.id.close_wheat, "field 'close_wheat' and method 'OnClick'");
    target.close_wheat = (TextView) finder.a(view, R.id.close_wheat, "field 'close_wheat'");
    // The view is kept here because unbind must clear this exact view's listener after the
    // target's field has been nulled.
    unbinder.closeWheatView = view;
    // Both listeners call the same OnClick, which tells the two buttons apart by view id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clickView) {
        target.OnClick(clickView);
      }
    });
    view = finder.a(source, R.id.open_wheat, "field 'open_wheat' and method 'OnClick'");
    target.open_wheat = (TextView) finder.a(view, R.id.open_wheat, "field 'open_wheat'");
    unbinder.openWheatView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clickView) {
        target.OnClick(clickView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the two clicked views between bind and unbind; unbind may run only once.
   */
  protected static class InnerUnbinder<T extends CatAllVoiceWheatUserActivity> implements Unbinder {
    private T target;

    View closeWheatView;

    View openWheatView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a second call fail fast instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.my_action_bar = null;

      // The listener is removed before the field is nulled, so the view no longer holds a
      // reference back to the activity.
      closeWheatView.setOnClickListener(null);
      target.close_wheat = null;

      openWheatView.setOnClickListener(null);
      target.open_wheat = null;
    }
  }
}
