/*
 * Connects CatMyLoveValueDialog to its layout. bind fills the refresh layout, the RecyclerView and
 * the empty-list tip fields, and sends clicks on tv_close_dialog to the dialog's OnClick. The
 * returned InnerUnbinder keeps that clicked view so its unbind can null the three fields and
 * remove the listener exactly once.
 */
package com.caltenex.strangerchat.customview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CatMyLoveValueDialog$$ViewBinder<T extends CatMyLoveValueDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The dialog's onCreate uses all three fields right after binding, to attach the list and
    // register the refresh callbacks.
    target.smart_refresh_layout = (SmartRefreshLayout) finder.a(finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'"), R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.my_value_container = (RecyclerView) finder.a(finder.a(source, R.id.my_value_container, "field 'my_value_container'"), R.id.my_value_container, "field 'my_value_container'");
    target.no_data_tips = (TextView) finder.a(finder.a(source, R.id.no_data_tips, "field 'no_data_tips'"), R.id.no_data_tips, "field 'no_data_tips'");
    view = finder.a(source, R.id.tv_close_dialog, "method 'OnClick'");
    // The view is kept on the unbinder so unbind can remove this listener later.
    unbinder.tvCloseDialog = view;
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

  protected static class InnerUnbinder<T extends CatMyLoveValueDialog> implements Unbinder {
    private T target;

    View tvCloseDialog;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only fields and listeners set in bind are cleared here; the dialog itself is left alone.
     */
    protected void unbind(T target) {
      target.smart_refresh_layout = null;
      target.my_value_container = null;
      target.no_data_tips = null;

      tvCloseDialog.setOnClickListener(null);
    }
  }
}
