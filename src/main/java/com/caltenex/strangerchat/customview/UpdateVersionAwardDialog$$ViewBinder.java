/*
 * Binds the update_coins text view into a UpdateVersionAwardDialog field and forwards clicks on
 * tv_i_konw to the dialog's OnClick. The returned InnerUnbinder nulls update_coins and removes the
 * click listener. It can be used once, since the first unbind clears its target.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class UpdateVersionAwardDialog$$ViewBinder<T extends UpdateVersionAwardDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.update_coins, "field 'update_coins'");
    // The cast to TextView throws ClassCastException if the layout gives update_coins another
    // widget type.
    target.update_coins = (TextView) finder.a(view, R.id.update_coins, "field 'update_coins'");
    view = finder.a(source, R.id.tv_i_konw, "method 'OnClick'");
    // tv_i_konw has no field on the dialog, so this is the only reference unbind can use to detach
    // its listener.
    unbinder.tvIKnowView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UpdateVersionAwardDialog> implements Unbinder {
    private T target;

    View tvIKnowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.update_coins = null;
      tvIKnowView.setOnClickListener(null);
    }
  }
}
