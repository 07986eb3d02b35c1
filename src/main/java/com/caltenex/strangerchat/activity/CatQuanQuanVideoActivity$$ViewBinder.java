/*
 * Connects CatQuanQuanVideoActivity's single video player view to its video_container field. It
 * returns an unbinder that nulls the field again and throws if unbind is called a second time.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import cn.jzvd.JzvdStd;

import com.caltenex.strangerchat.R;

public class CatQuanQuanVideoActivity$$ViewBinder<T extends CatQuanQuanVideoActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // No listeners are attached here, so the unbinder needs only the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.video_container, "field 'video_container'");
    // This is the only field bound for this activity.
    target.video_container = (JzvdStd) finder.a(view, R.id.video_container, "field 'video_container'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CatQuanQuanVideoActivity> implements Unbinder {
    private T target;

    @SuppressWarnings("PMD.AvoidFieldNameMatchingField")
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    @SuppressWarnings("PMD.AvoidFieldNameMatchingField")
    protected void unbind(T target) {
      target.video_container = null;
    }
  }
}
