/*
 * Binds VoiceFirstGuideDialog's two clickable views, close_dialog and lianmai_setting, so that
 * both call the dialog's OnClick, and keeps each view in an InnerUnbinder. No dialog fields are
 * assigned. unbind only removes the two listeners and works once; a second call throws
 * IllegalStateException.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class VoiceFirstGuideDialog$$ViewBinder<T extends VoiceFirstGuideDialog> implements g<T> {
  @Override public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    unbinder.closeDialogView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The local view variable is reused, so each view is saved in the unbinder before the next
    // lookup overwrites it.
    view = finder.a(source, R.id.lianmai_setting, "method 'OnClick'");
    unbinder.lianmaiSettingView = view;
    view.setOnClickListener(new a_2() {
      @Override public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends VoiceFirstGuideDialog> implements Unbinder {
    private T target;
    View closeDialogView;

    View lianmaiSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Both views are stored during bind, so this relies on bind having completed before unbind is
     * called.
     */
    protected void unbind(T target) {
      closeDialogView.setOnClickListener(null);
      lianmaiSettingView.setOnClickListener(null);
    }
  }
}
