/*
 * Binds the five view fields of RivalInLoveTipsView from a source and clears them again. bind
 * fills girl_head, list_container and the three pop indicator fields. Each one passes the same id
 * and field description through two nested finder calls and casts the result. It then returns an
 * InnerUnbinder holding the target, whose unbind() nulls those same five fields.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RivalInLoveTipsView$$ViewBinder<T extends RivalInLoveTipsView> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    RivalInLoveTipsView$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    target.girl_head = (CircleImageView) finder.a(finder.a(source, R.id.girl_head, "field 'girl_head'"), R.id.girl_head, "field 'girl_head'");
    target.list_container = (ListView) finder.a(finder.a(source, R.id.list_container, "field 'list_container'"), R.id.list_container, "field 'list_container'");
    target.right_pop_indicar = (ImageView) finder.a(finder.a(source, R.id.right_pop_indicar, "field 'right_pop_indicar'"), R.id.right_pop_indicar, "field 'right_pop_indicar'");
    target.center_pop_indicar = (ImageView) finder.a(finder.a(source, R.id.center_pop_indicar, "field 'center_pop_indicar'"), R.id.center_pop_indicar, "field 'center_pop_indicar'");
    target.left_pop_indicar = (ImageView) finder.a(finder.a(source, R.id.left_pop_indicar, "field 'left_pop_indicar'"), R.id.left_pop_indicar, "field 'left_pop_indicar'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected RivalInLoveTipsView$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new RivalInLoveTipsView$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RivalInLoveTipsView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: target is set to null after the first call, so a second
      // unbind() throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned; a field added to bind needs a matching line
     * here.
     */
    protected void unbind(T target) {
      target.girl_head = null;
      target.list_container = null;
      target.right_pop_indicar = null;
      target.center_pop_indicar = null;
      target.left_pop_indicar = null;
    }
  }
}
