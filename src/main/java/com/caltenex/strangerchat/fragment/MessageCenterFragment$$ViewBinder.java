/*
 * Wires a MessageCenterFragment to its views. bind() stores three values, each obtained from
 * finder calls with a resource id and a field description, into the target's view fields. It then
 * attaches a listener to the iv_like_me view that forwards clicks to target.OnClick. The returned
 * InnerUnbinder keeps the target and that clicked view. Its unbind() nulls the fields, detaches
 * the listener and can be called only once.
 */
package com.caltenex.strangerchat.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class MessageCenterFragment$$ViewBinder<T extends MessageCenterFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can keep the clickable view, which the
    // target has no field for.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tab_title = (CommonTabLayout) finder.a(finder.a(source, R.id.tab_title, "field 'tab_title'"), R.id.tab_title, "field 'tab_title'");
    target.message_page_viewpager = (MyNoScrollViewPager) finder.a(finder.a(source, R.id.message_page_viewpager, "field 'message_page_viewpager'"), R.id.message_page_viewpager, "field 'message_page_viewpager'");
    target.title_container = (RelativeLayout) finder.a(finder.a(source, R.id.title_container, "field 'title_container'"), R.id.title_container, "field 'title_container'");
    // Kept on the unbinder instead of the target, because unbind needs it later to remove the
    // listener.
    unbinder.ivLikeMe = finder.a(source, R.id.iv_like_me, "method 'OnClick'");
    unbinder.ivLikeMe.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageCenterFragment> implements Unbinder {
    private T target;

    View ivLikeMe;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() call gets here with target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tab_title = null;
      target.message_page_viewpager = null;
      target.title_container = null;
      // Removing the listener drops the anonymous class that captured the target, so the view no
      // longer refers to the fragment.
      ivLikeMe.setOnClickListener(null);
    }
  }
}
