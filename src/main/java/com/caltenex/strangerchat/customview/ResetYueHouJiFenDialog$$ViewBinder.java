/*
 * Wires a ResetYueHouJiFenDialog. bind assigns tv_content_count and attaches listeners on
 * close_dialog and reset_setting that forward to the dialog's OnClick. The InnerUnbinder holds the
 * two clickable views, since the dialog has no fields for them. unbind uses those views to drop
 * the listeners and nulls tv_content_count; a second unbind throws.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class ResetYueHouJiFenDialog$$ViewBinder<T extends ResetYueHouJiFenDialog> implements    g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) 
  {
    InnerUnbinder unbinder = createUnbinder(target);

    target.tv_content_count = (TextView)finder.a(finder.a(source, R.id.tv_content_count, "field 'tv_content_count'"), R.id.tv_content_count, "field 'tv_content_count'");

    View view;
    // Only a listener is bound here, so the view is reachable later solely through the unbinder.
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");

    unbinder.closeDialogView = view;
    view.setOnClickListener(new a_2()
    {
      @Override
	public void doClick(View p0)
      {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.reset_setting, "method 'OnClick'");

    unbinder.resetSettingView = view;
    view.setOnClickListener(new a_2()
    {
      @Override
	public void doClick(View p0)
      {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ResetYueHouJiFenDialog>
    implements Unbinder
  {
    View closeDialogView;
    View resetSettingView;
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    /**
     * target is nulled after the first call, which makes a repeat call throw
     * IllegalStateException.
     */
    public final void unbind()
    {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      unbind(this.target);
      this.target = null;
    }

    /**
     * The two views get only their listeners removed, because the dialog holds no fields for them.
     */
    protected void unbind(T target) {
      target.tv_content_count = null;

      this.closeDialogView.setOnClickListener(null);

      this.resetSettingView.setOnClickListener(null);
    }
  }
}
