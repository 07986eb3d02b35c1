/*
 * Wires a RegistedSuccessDialog. bind assigns close, item_img, tips, commit and day_tips from ids
 * in its layout, and routes clicks on close and commit to simpleOnclick. The InnerUnbinder keeps
 * the two clickable views so unbind can remove their listeners and null every bound field. A
 * second unbind throws.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class RegistedSuccessDialog$$ViewBinder<T extends RegistedSuccessDialog> implements    g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) 
  {
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    // close is both a field and a click source, so one lookup result is cast into the field,
    // stored in the unbinder and given the listener.
    view = finder.a(source, R.id.close, "field 'close' and method 'simpleOnclick'");

    target.close = (ImageView)finder.a(view, R.id.close, "field 'close'");
    unbinder.closeView = view;
    view.setOnClickListener(new a_2()
    {
      @Override
	public void doClick(View p0)
      {
        target.simpleOnclick(p0);
      }
    });
    // Display-only views get a field but no listener, so the unbinder does not track them.
    target.item_img = (ImageView)finder.a(finder.a(source, R.id.item_img, "field 'item_img'"), R.id.item_img, "field 'item_img'");
    target.tips = (TextView)finder.a(finder.a(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");

    view = finder.a(source, R.id.commit, "field 'commit' and method 'simpleOnclick'");

    target.commit = (TextView)finder.a(view, R.id.commit, "field 'commit'");
    unbinder.commitView = view;
    view.setOnClickListener(new a_2()
    {
      @Override
	public void doClick(View p0)
      {
        target.simpleOnclick(p0);
      }
    });
    target.day_tips = (TextView)finder.a(finder.a(source, R.id.day_tips, "field 'day_tips'"), R.id.day_tips, "field 'day_tips'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RegistedSuccessDialog>
    implements Unbinder
  {
    View closeView;
    View commitView;
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    /**
     * target becomes null after the first call, so a repeated unbind throws IllegalStateException
     * instead of touching cleared views.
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
     * Each listener is removed through the stored view before the matching field is nulled.
     */
    protected void unbind(T target) {
      this.closeView.setOnClickListener(null);
      target.close = null;
      target.item_img = null;
      target.tips = null;

      this.commitView.setOnClickListener(null);
      target.commit = null;
      target.day_tips = null;
    }
  }
}
