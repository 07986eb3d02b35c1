/*
 * Binds three views of a TopHallMsgPriceDialog into its fields current_price, input_money and
 * send_top_msg, and forwards clicks on send_top_msg to the dialog's OnClick. The returned
 * InnerUnbinder nulls all three fields and removes the send listener. It works once; a second
 * unbind throws because the first one clears its target.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class TopHallMsgPriceDialog$$ViewBinder<T extends TopHallMsgPriceDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.current_price, "field 'current_price'");
    // The result is cast to TextView, so a layout where this id belongs to another widget type
    // throws ClassCastException during binding.
    target.current_price = (TextView) finder.a(view, R.id.current_price, "field 'current_price'");
    view = finder.a(source, R.id.input_money, "field 'input_money'");
    target.input_money = (EditText) finder.a(view, R.id.input_money, "field 'input_money'");
    view = finder.a(source, R.id.send_top_msg, "field 'send_top_msg' and method 'OnClick'");
    target.send_top_msg = (TextView) finder.a(view, R.id.send_top_msg, "field 'send_top_msg'");
    // The send view is stored both on the target and on the unbinder. That lets unbind detach the
    // listener through its own reference.
    unbinder.sendTopMsgView = view;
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

  protected static class InnerUnbinder<T extends TopHallMsgPriceDialog> implements Unbinder {
    private T target;

    View sendTopMsgView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled at the end of unbind, so a null target means the bindings were
      // already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.current_price = null;
      target.input_money = null;
      // The listener is cleared through the unbinder's reference before target.send_top_msg is
      // nulled on the next line.
      sendTopMsgView.setOnClickListener(null);
      target.send_top_msg = null;
    }
  }
}
