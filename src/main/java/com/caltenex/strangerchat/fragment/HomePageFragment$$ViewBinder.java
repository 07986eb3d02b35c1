/*
 * Connects HomePageFragment's view fields to the views in its layout and sends clicks on four of
 * them to the fragment's OnClick method, returning an unbinder that undoes this. bind looks up
 * each view by resource id through the finder and assigns it to the matching target field. For
 * location_container, switch_sex, shaixuan_container and clear_filter it also records the view on
 * the unbinder and attaches a listener. InnerUnbinder keeps the target and those four views, so
 * unbind can remove the listeners and null every field, and it succeeds only once per bind.
 */
package com.caltenex.strangerchat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements g<T> {

  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found; createUnbinder is protected, so a subclass can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tab_title = (CommonTabLayout) finder.a(finder.a(source, R.id.tab_title, "field 'tab_title'"), R.id.tab_title, "field 'tab_title'");
    target.home_page_viewpager = (MyNoScrollViewPager) finder.a(finder.a(source, R.id.home_page_viewpager, "field 'home_page_viewpager'"), R.id.home_page_viewpager, "field 'home_page_viewpager'");
    View view;
    // A clickable view is kept in a local so the same View instance gets the field cast, the
    // record on the unbinder and the listener.
    view = finder.a(source, R.id.location_container, "field 'location_container' and method 'OnClick'");
    target.location_container = (LinearLayout) finder.a(view, R.id.location_container, "field 'location_container'");
    unbinder.locationContainerView = view;
    // All four listeners forward to the single target.OnClick, which tells the views apart by
    // their id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.switch_sex, "field 'switch_sex' and method 'OnClick'");
    target.switch_sex = (ImageView) finder.a(view, R.id.switch_sex, "field 'switch_sex'");
    unbinder.switchSexView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.user_location = (TextView) finder.a(finder.a(source, R.id.user_location, "field 'user_location'"), R.id.user_location, "field 'user_location'");
    target.action_container = (RelativeLayout) finder.a(finder.a(source, R.id.action_container, "field 'action_container'"), R.id.action_container, "field 'action_container'");
    target.home_page_title = (TextView) finder.a(finder.a(source, R.id.home_page_title, "field 'home_page_title'"), R.id.home_page_title, "field 'home_page_title'");
    view = finder.a(source, R.id.shaixuan_container, "field 'shaixuan_container' and method 'OnClick'");
    target.shaixuan_container = (RelativeLayout) finder.a(view, R.id.shaixuan_container, "field 'shaixuan_container'");
    unbinder.shaixuanContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.filter_container = (LinearLayout) finder.a(finder.a(source, R.id.filter_container, "field 'filter_container'"), R.id.filter_container, "field 'filter_container'");
    target.already_setting = (TextView) finder.a(finder.a(source, R.id.already_setting, "field 'already_setting'"), R.id.already_setting, "field 'already_setting'");
    view = finder.a(source, R.id.clear_filter, "field 'clear_filter' and method 'OnClick'");
    target.clear_filter = (TextView) finder.a(view, R.id.clear_filter, "field 'clear_filter'");
    unbinder.clearFilterView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    target.shaixuan_tip = (TextView) finder.a(finder.a(source, R.id.shaixuan_tip, "field 'shaixuan_tip'"), R.id.shaixuan_tip, "field 'shaixuan_tip'");
    // The fields stay assigned until the caller invokes unbind on this returned object.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds per-bind state: the fragment whose fields get cleared, and the four clickable views
   * whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends HomePageFragment> implements Unbinder {
    private T target;

    View locationContainerView;

    View switchSexView;

    View shaixuanContainerView;

    View clearFilterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call fails at once instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is nulled only after unbind(target) has run, so an overriding unbind(T) still
      // receives the fragment.
      target = null;
    }

    protected void unbind(T target) {
      target.tab_title = null;
      target.home_page_viewpager = null;
      // Listeners are removed through the stored views rather than the fragment fields, because
      // those fields are being set to null in this same pass.
      locationContainerView.setOnClickListener(null);
      target.location_container = null;
      switchSexView.setOnClickListener(null);
      target.switch_sex = null;
      target.user_location = null;
      target.action_container = null;
      target.home_page_title = null;
      shaixuanContainerView.setOnClickListener(null);
      target.shaixuan_container = null;
      target.filter_container = null;
      target.already_setting = null;
      clearFilterView.setOnClickListener(null);
      target.clear_filter = null;
      target.shaixuan_tip = null;
    }
  }
}
