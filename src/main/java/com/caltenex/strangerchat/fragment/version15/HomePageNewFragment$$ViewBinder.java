/*
 * Fills five view fields of a HomePageNewFragment from the source view and routes clicks on
 * chatted_setting to the fragment's OnClick. The returned unbinder keeps that clicked view so it
 * can remove the listener, then nulls every field it set. It may be called once per bind.
 */
package com.caltenex.strangerchat.fragment.version15;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.caltenex.strangerchat.customview.MyTabGuideView;

public class HomePageNewFragment$$ViewBinder<T extends HomePageNewFragment> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Holds the raw chatted_setting view, which is needed apart from the cast field so the click
    // listener can be attached to it.
    View view;
    target.title_container = (RelativeLayout) finder.a(finder.a(source, R.id.title_container, "field 'title_container'"), R.id.title_container, "field 'title_container'");
    target.viewpager_new_container = (MyNoScrollViewPager) finder.a(finder.a(source, R.id.viewpager_new_container, "field 'viewpager_new_container'"), R.id.viewpager_new_container, "field 'viewpager_new_container'");
    target.my_tab_view = (MyTabGuideView) finder.a(finder.a(source, R.id.my_tab_view, "field 'my_tab_view'"), R.id.my_tab_view, "field 'my_tab_view'");
    view = finder.a(source, R.id.chatted_setting, "field 'chatted_setting' and method 'OnClick'");
    target.chatted_setting = (ImageView) finder.a(view, R.id.chatted_setting, "field 'chatted_setting'");
    // Kept on the unbinder because unbind must clear this view's listener; otherwise the view
    // would keep a listener that reaches the fragment.
    unbinder.chattedSettingView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view through so OnClick can switch on its id.
        target.OnClick(clickedView);
      }
    });
    target.guide_man_2 = (ImageView) finder.a(finder.a(source, R.id.guide_man_2, "field 'guide_man_2'"), R.id.guide_man_2, "field 'guide_man_2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomePageNewFragment> implements Unbinder {
    private T target;

    View chattedSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, when target is already null.
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title_container = null;
      target.viewpager_new_container = null;
      target.my_tab_view = null;
      // Clears the listener set in bind before nulling the field, so the view no longer calls into
      // the fragment.
      chattedSettingView.setOnClickListener(null);
      target.chatted_setting = null;
      target.guide_man_2 = null;
    }
  }
}
