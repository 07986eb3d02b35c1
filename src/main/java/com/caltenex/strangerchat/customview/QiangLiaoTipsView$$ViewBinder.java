/*
 * Connects a QiangLiaoTipsView to its inflated layout. bind stores the R.id.user_head view in
 * target.user_head, sends clicks on R.id.item_container to target.OnClick, and returns an
 * InnerUnbinder that later clears both. The target has no field for the container, so the unbinder
 * keeps that view itself in order to remove its listener.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QiangLiaoTipsView$$ViewBinder<T extends QiangLiaoTipsView> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.a(finder.a(source, R.id.user_head, "field 'user_head'"), R.id.user_head, "field 'user_head'");
    target.user_head = (CircleImageView) view;
    view = finder.a(source, R.id.item_container, "method 'OnClick'");
    unbinder.itemContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QiangLiaoTipsView> implements Unbinder {
    private T target;

    View itemContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is nulled after the first pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.user_head = null;

      itemContainerView.setOnClickListener(null);
    }
  }
}
