/*
 * Wires the views of a RegistedDialog. bind assigns the six text fields and commit from ids in the
 * dialog's layout, and attaches listeners on commit and close that forward to simpleOnclick. The
 * views that got listeners are kept in an InnerUnbinder. unbind later uses them to drop those
 * listeners and null the fields. One unbinder serves one bind, and a second unbind throws.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class RegistedDialog$$ViewBinder<T extends RegistedDialog> implements    g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) 
  {
    InnerUnbinder unbinder = createUnbinder(target);

    // Each field is cast from the value returned by finder for that id; the description string
    // names the field the id belongs to.
    target.gift_num1 = (TextView)finder.a(finder.a(source, R.id.gift_num1, "field 'gift_num1'"), R.id.gift_num1, "field 'gift_num1'");
    target.gift2_num = (TextView)finder.a(finder.a(source, R.id.gift2_num, "field 'gift2_num'"), R.id.gift2_num, "field 'gift2_num'");
    target.gift4_num = (TextView)finder.a(finder.a(source, R.id.gift4_num, "field 'gift4_num'"), R.id.gift4_num, "field 'gift4_num'");
    target.gift5_num = (TextView)finder.a(finder.a(source, R.id.gift5_num, "field 'gift5_num'"), R.id.gift5_num, "field 'gift5_num'");
    target.gift6_num = (TextView)finder.a(finder.a(source, R.id.gift6_num, "field 'gift6_num'"), R.id.gift6_num, "field 'gift6_num'");
    target.sign_day = (TextView)finder.a(finder.a(source, R.id.sign_day, "field 'sign_day'"), R.id.sign_day, "field 'sign_day'");

    View view;
    // commit is both a field and a click source, so one lookup result serves both and is also kept
    // in the unbinder.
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
    // close gets only a listener and no field, so the unbinder's reference is the only one kept
    // for it.
    view = finder.a(source, R.id.close, "method 'simpleOnclick'");

    unbinder.closeView = view;
    view.setOnClickListener(new a_2()
    {
      @Override
	public void doClick(View p0)
      {
        target.simpleOnclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target until unbind; target turns null after the first unbind, which is how a repeat
   * call is detected.
   */
  protected static class InnerUnbinder<T extends RegistedDialog>
    implements Unbinder
  {
    View commitView;
    View closeView;
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    public final void unbind()
    {
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      unbind(this.target);
      this.target = null;
    }

    /**
     * Listeners are cleared through the stored views rather than target fields, which matters for
     * close since the target has no field for it.
     */
    protected void unbind(T target) {
      target.gift_num1 = null;
      target.gift2_num = null;
      target.gift4_num = null;
      target.gift5_num = null;
      target.gift6_num = null;
      target.sign_day = null;

      this.commitView.setOnClickListener(null);
      target.commit = null;

      this.closeView.setOnClickListener(null);
    }
  }
}
