/*
 * Connects CatNormalVideoActivity's video_container field to its JzvdStd view when bound, and
 * nulls the field again on unbind. No listeners are set, so the unbinder keeps only the target.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import cn.jzvd.JzvdStd;

import com.caltenex.strangerchat.R;

public class CatNormalVideoActivity$$ViewBinder<T extends CatNormalVideoActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.video_container = (JzvdStd) finder.a(finder.a(source, R.id.video_container, "field 'video_container'"), R.id.video_container, "field 'video_container'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CatNormalVideoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes a second call throw instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.video_container = null;
    }
  }
}
