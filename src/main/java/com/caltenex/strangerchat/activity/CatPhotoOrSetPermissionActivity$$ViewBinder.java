/*
 * Connects the views of CatPhotoOrSetPermissionActivity's layout to its fields and sends clicks on
 * three of them to its OnClick method. bind fills seven fields of the target and keeps the three
 * clickable views in an InnerUnbinder. That unbinder later removes the listeners and nulls the
 * fields. It can be used only once: a second unbind throws IllegalStateException.
 */
package com.caltenex.strangerchat.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class CatPhotoOrSetPermissionActivity$$ViewBinder<T extends CatPhotoOrSetPermissionActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.photo_count, "field 'photo_count' and method 'OnClick'");
    target.photo_count = (TextView) finder.a(view, R.id.photo_count, "field 'photo_count'");
    // Kept so unbind can remove this view's click listener.
    unbinder.photoCountView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        // All three listeners call the same OnClick, and the activity tells them apart by view id.
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.container, "field 'container'");
    target.container = (RelativeLayout) finder.a(view, R.id.container, "field 'container'");
    view = finder.a(source, R.id.photo_container_viewpager, "field 'photo_container_viewpager'");
    target.photo_container_viewpager = (ViewPager) finder.a(view, R.id.photo_container_viewpager, "field 'photo_container_viewpager'");
    view = finder.a(source, R.id.set_red_package, "field 'set_red_package'");
    target.set_red_package = (TextView) finder.a(view, R.id.set_red_package, "field 'set_red_package'");
    view = finder.a(source, R.id.delete_photo, "field 'delete_photo' and method 'OnClick'");
    target.delete_photo = (TextView) finder.a(view, R.id.delete_photo, "field 'delete_photo'");
    unbinder.deletePhotoView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.setting_red_container, "field 'setting_red_container' and method 'OnClick'");
    target.setting_red_container = (RelativeLayout) finder.a(view, R.id.setting_red_container, "field 'setting_red_container'");
    unbinder.settingRedContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.title_container, "field 'title_container'");
    target.title_container = (RelativeLayout) finder.a(view, R.id.title_container, "field 'title_container'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity plus the three views that got click listeners, which are the only
   * views whose listeners need clearing.
   */
  protected static class InnerUnbinder<T extends CatPhotoOrSetPermissionActivity> implements Unbinder {
    private T target;

    View photoCountView;

    View deletePhotoView;

    View settingRedContainerView;

    @SuppressWarnings("PMD.AvoidFieldNameMatchingField")
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so repeated calls fail loudly instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target lets the activity be collected and marks this unbinder as spent.
      target = null;
    }

    @SuppressWarnings("PMD.AvoidFieldNameMatchingField")
    protected void unbind(T target) {
      // Listeners are removed so the views can no longer call OnClick on an activity whose fields
      // are being nulled.
      photoCountView.setOnClickListener(null);
      target.photo_count = null;
      target.container = null;
      target.photo_container_viewpager = null;
      target.set_red_package = null;
      deletePhotoView.setOnClickListener(null);
      target.delete_photo = null;
      settingRedContainerView.setOnClickListener(null);
      target.setting_red_container = null;
      target.title_container = null;
    }
  }
}
