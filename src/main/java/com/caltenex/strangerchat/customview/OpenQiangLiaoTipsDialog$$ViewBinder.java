/*
 * Binds OpenQiangLiaoTipsDialog's user_head avatar into its field and gives item_container a
 * listener that forwards clicks to OnClick. The returned InnerUnbinder clears the avatar field,
 * detaches that listener, and throws if asked to unbind twice.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OpenQiangLiaoTipsDialog$$ViewBinder<T extends OpenQiangLiaoTipsDialog> implements g<T> {

  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The view is cast to CircleImageView, so the layout element with id user_head must be of that
    // type or the cast fails.
    view = finder.a(finder.a(source, R.id.user_head, "field 'user_head'"), R.id.user_head, "field 'user_head'");
    target.user_head = (CircleImageView) view;

    // item_container is only a click target, so its view is held by the unbinder rather than by a
    // dialog field.
    view = finder.a(source, R.id.item_container, "method 'OnClick'");

    unbinder.itemContainerView = view;
    view.setOnClickListener(new a_2() {

      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });


    return unbinder;
  }
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }
  protected static class InnerUnbinder<T extends OpenQiangLiaoTipsDialog> implements Unbinder {
    private T target;

    View itemContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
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
