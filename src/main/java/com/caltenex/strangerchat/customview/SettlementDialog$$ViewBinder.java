/*
 * Fills the view fields of a SettlementDialog and sends taps on upload_score to the dialog's
 * OnClick, returning an InnerUnbinder that later reverses this. bind passes each id to finder.a
 * twice: first with source, then with the View it got back. The second result is assigned to the
 * matching field. The clicked view is also stored in the unbinder so unbind can detach its
 * listener. unbind may run once per bind; a second call throws IllegalStateException because
 * target has been cleared.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class SettlementDialog$$ViewBinder<T extends SettlementDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // The unbinder is created before any lookup so it can collect the clickable view.
    // createUnbinder is protected, so a subclass binder can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.women_settlement_container, "field 'women_settlement_container'");
    target.women_settlement_container = finder.a(view, R.id.women_settlement_container, "field 'women_settlement_container'");
    view = finder.a(source, R.id.man_settlement_container, "field 'man_settlement_container'");
    target.man_settlement_container = finder.a(view, R.id.man_settlement_container, "field 'man_settlement_container'");
    view = finder.a(source, R.id.income_coins, "field 'income_coins'");
    target.income_coins = finder.a(view, R.id.income_coins, "field 'income_coins'");
    view = finder.a(source, R.id.lianmai_coins, "field 'lianmai_coins'");
    target.lianmai_coins = finder.a(view, R.id.lianmai_coins, "field 'lianmai_coins'");
    view = finder.a(source, R.id.lianmai_jiangli, "field 'lianmai_jiangli'");
    target.lianmai_jiangli = finder.a(view, R.id.lianmai_jiangli, "field 'lianmai_jiangli'");
    view = finder.a(source, R.id.voice_time, "field 'voice_time'");
    target.voice_time = finder.a(view, R.id.voice_time, "field 'voice_time'");
    // upload_score has no field on the dialog, so the unbinder's reference is what lets unbind
    // remove this listener later.
    view = finder.a(source, R.id.upload_score, "method 'OnClick'");
    unbinder.uploadScore = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        // The tapped view is forwarded as-is, so SettlementDialog.OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind runs, then drops it so the dialog is no longer referenced
   * from here.
   */
  protected static class InnerUnbinder<T extends SettlementDialog> implements Unbinder {
    private T target;

    View uploadScore;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call fails here instead of touching
      // cleared fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all six typed fields and detaches the upload_score listener. The uploadScore
     * reference itself is left set.
     */
    protected void unbind(T target) {
      target.women_settlement_container = null;
      target.man_settlement_container = null;
      target.income_coins = null;
      target.lianmai_coins = null;
      target.lianmai_jiangli = null;
      target.voice_time = null;
      uploadScore.setOnClickListener(null);
    }
  }
}
