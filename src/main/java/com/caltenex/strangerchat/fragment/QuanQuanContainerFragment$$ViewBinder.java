/*
 * Wires the container fragment's layout views into its fields and sends clicks on the post button
 * to the fragment's OnClick. The returned unbinder later clears those fields and detaches that
 * click listener. bind must run before unbind, and unbind works once per binding, since a second
 * call throws.
 */
package com.caltenex.strangerchat.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.caltenex.strangerchat.customview.MyTabGuideView;
import com.opensource.svgaplayer.SVGAImageView;

public class QuanQuanContainerFragment$$ViewBinder<T extends com.caltenex.strangerchat.fragment.QuanQuanContainerFragment>
  implements g<T>
{
  /**
   * Each view is looked up by id in source through the finder and cast to the field's declared
   * type. The go_send_post view is also kept in the unbinder so that its listener can be removed
   * later.
   */
  public Unbinder bind(b finder, T target, Object source)
  {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.viewpager_post_container = ((MyNoScrollViewPager)finder.a(finder.a(source, R.id.viewpager_post_container, "field 'viewpager_post_container'"), R.id.viewpager_post_container, "field 'viewpager_post_container'"));
    View view = finder.a(source, R.id.go_send_post, "field 'go_send_post' and method 'OnClick'");
    target.go_send_post = ((TextView)finder.a(view, R.id.go_send_post, "field 'go_send_post'"));
    unbinder.goSendPostView = view;
    // The anonymous listener passes the clicked view to target.OnClick, which switches on the
    // view's id.
    view.setOnClickListener(new a_2()
    {
      public void doClick(View clickedView)
      {
        target.OnClick(clickedView);
      }
    });
    target.title_container = ((RelativeLayout)finder.a(finder.a(source, R.id.title_container, "field 'title_container'"), R.id.title_container, "field 'title_container'"));
    target.my_tab_view = ((MyTabGuideView)finder.a(finder.a(source, R.id.my_tab_view, "field 'my_tab_view'"), R.id.my_tab_view, "field 'my_tab_view'"));
    target.dianzan_animation = ((SVGAImageView)finder.a(finder.a(source, R.id.dianzan_animation, "field 'dianzan_animation'"), R.id.dianzan_animation, "field 'dianzan_animation'"));
    target.women_dianzan_animation = ((SVGAImageView)finder.a(finder.a(source, R.id.women_dianzan_animation, "field 'women_dianzan_animation'"), R.id.women_dianzan_animation, "field 'women_dianzan_animation'"));
    return unbinder;
  }
  
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }
  
  protected static class InnerUnbinder<T extends QuanQuanContainerFragment>
    implements Unbinder
  {
    View goSendPostView;
    private T target;
    
    protected InnerUnbinder(T target)
    {
      this.target = target;
    }
    
    /**
     * target is set to null after the first call, so a repeat call fails with
     * IllegalStateException instead of clearing the fields twice.
     */
    public final void unbind()
    {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(this.target);
      this.target = null;
    }
    
    protected void unbind(T fragment)
    {
      fragment.viewpager_post_container = null;
      // Removing the listener drops the anonymous class, which holds a reference back to the
      // fragment.
      this.goSendPostView.setOnClickListener(null);
      fragment.go_send_post = null;
      fragment.title_container = null;
      fragment.my_tab_view = null;
      fragment.dianzan_animation = null;
      fragment.women_dianzan_animation = null;
    }
  }
}
