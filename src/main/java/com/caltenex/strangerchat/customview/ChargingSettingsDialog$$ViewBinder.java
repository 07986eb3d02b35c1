package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * Binds the input and the two tip views, and wires close and confirm to OnClick without storing
 * them as fields.
 */
public class ChargingSettingsDialog$$ViewBinder<T extends ChargingSettingsDialog> implements g<T> {
  /**
   * Creates the unbinder that holds the bound views of the target.
   *
   * @param target The target view.
   * @return The unbinder interface responsible for nullifying all view references in this class.
   */
  protected InnerUnbinder<T> createUnbinder(final T target) {
    return new InnerUnbinder<T>(target);
  }

  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    
    View viewInputmoney;

    viewInputmoney = finder.a(source, R.id.input_money, "field 'input_money'");
    target.input_money = (EditText) finder.a(viewInputmoney, R.id.input_money, "field 'input_money'");

    View viewWomentipscoins;

    viewWomentipscoins = finder.a(source, R.id.women_tips_coins, "field 'women_tips_coins'");
    target.women_tips_coins = (TextView) finder.a(viewWomentipscoins, R.id.women_tips_coins, "field 'women_tips_coins'");

    View viewMantipscoins;

    viewMantipscoins = finder.a(source, R.id.man_tips_coins, "field 'man_tips_coins'");
    target.man_tips_coins = (TextView) finder.a(viewMantipscoins, R.id.man_tips_coins, "field 'man_tips_coins'");

    View viewClosedialog;

    // close_dialog and confirm have no target field, so only the listener is attached.
    viewClosedialog = finder.a(source, R.id.close_dialog, "method 'OnClick'");

    // These references exist only so unbind can detach the listeners.
    unbinder.closeDialogView = viewClosedialog;
    viewClosedialog.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View viewConfirm;

    viewConfirm = finder.a(source, R.id.confirm, "method 'OnClick'");

    unbinder.confirmView = viewConfirm;
    viewConfirm.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Unbinds fields applied to a view class.
   */
  protected static class InnerUnbinder<T extends ChargingSettingsDialog> implements Unbinder {
    private T target;
    View closeDialogView;View confirmView;
    protected InnerUnbinder(final T target) {
      this.target = target;
    }
    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes the click listeners and clears the view references held by the target.
     *
     * @param target The dialog that holds the bound fields.
     */
    protected void unbind(final T target) {
      target.input_money = null;
      target.women_tips_coins = null;
      target.man_tips_coins = null;
      
      // Detaching the listeners drops their reference to the dialog held by the views.
      closeDialogView.setOnClickListener(null);
      confirmView.setOnClickListener(null);

    }
  }
}
