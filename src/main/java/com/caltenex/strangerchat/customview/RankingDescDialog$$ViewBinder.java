/*
 * Connects a RankingDescDialog to its content view. The R.id.women_desc_container and
 * R.id.man_desc_container views are cast to LinearLayout and stored in the target's fields, and
 * clicks on R.id.close_dialog are forwarded to target.OnClick. The close view has no target field,
 * so the returned InnerUnbinder keeps it in order to detach its listener when unbind clears the
 * two containers.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class RankingDescDialog$$ViewBinder<T extends RankingDescDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both nested finder.a calls use the same id and description before the result is cast to
    // LinearLayout.
    view = (View) finder.a(finder.a(source, R.id.women_desc_container, "field 'women_desc_container'"), R.id.women_desc_container, "field 'women_desc_container'");
    target.women_desc_container = (LinearLayout) view;
    view = (View) finder.a(finder.a(source, R.id.man_desc_container, "field 'man_desc_container'"), R.id.man_desc_container, "field 'man_desc_container'");
    target.man_desc_container = (LinearLayout) view;
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialogView = view;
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

  protected static class InnerUnbinder<T extends RankingDescDialog> implements Unbinder {
    private T target;

    View closeDialogView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, as target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.women_desc_container = null;
      target.man_desc_container = null;

      closeDialogView.setOnClickListener(null);
    }
  }
}
