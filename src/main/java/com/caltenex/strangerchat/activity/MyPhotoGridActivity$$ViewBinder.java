/*
 * Fills the photo_container and photo_tips fields of a MyPhotoGridActivity through finder.a, keyed
 * by resource id. It returns an InnerUnbinder that sets both fields back to null.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyGridView;

public class MyPhotoGridActivity$$ViewBinder<T extends MyPhotoGridActivity> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.photo_container, "field 'photo_container'");
    target.photo_container = finder.a(view, R.id.photo_container, "field 'photo_container'");
    view = finder.a(source, R.id.photo_tips, "field 'photo_tips'");
    target.photo_tips = finder.a(view, R.id.photo_tips, "field 'photo_tips'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyPhotoGridActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes this check reject a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields that bind assigned.
     */
    protected void unbind(T target) {
      target.photo_container = null;
      target.photo_tips = null;
    }
  }
}
