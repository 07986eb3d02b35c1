/*
 * Assigns the feed fragment's list, empty-state view and refresh layout from its layout by id. It
 * returns an unbinder that sets the same three fields to null. unbind works once per binding, and
 * a second call throws IllegalStateException.
 */
package com.caltenex.strangerchat.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuanQuanFragment$$ViewBinder<T extends com.caltenex.strangerchat.fragment.QuanQuanFragment>
  implements g<T>
{
  /**
   * Each lookup goes through the finder with the field's id and a description naming the field,
   * and the result is cast to the field's type.
   */
  public Unbinder bind(b finder, T target, Object source)
  {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.party_post_container = ((RecyclerView)finder.a(finder.a(source, R.id.party_post_container, "field 'party_post_container'"), R.id.party_post_container, "field 'party_post_container'"));
    target.empty_view = ((EmptyStatusView)finder.a(finder.a(source, R.id.empty_view, "field 'empty_view'"), R.id.empty_view, "field 'empty_view'"));
    target.smart_refresh_layout = ((SmartRefreshLayout)finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'"));
    return unbinder;
  }
  
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }
  
  protected static class InnerUnbinder<T extends QuanQuanFragment>
    implements Unbinder
  {
    private T target;
    
    protected InnerUnbinder(T target)
    {
      this.target = target;
    }
    
    public final void unbind()
    {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbind(this.target);
      this.target = null;
    }
    
    /**
     * Unlike the container's binder, this one attaches no click listeners, so only the fields need
     * clearing.
     */
    protected void unbind(T fragment)
    {
      fragment.party_post_container = null;
      fragment.empty_view = null;
      fragment.smart_refresh_layout = null;
    }
  }
}
