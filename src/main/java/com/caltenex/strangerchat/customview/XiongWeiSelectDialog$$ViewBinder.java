/*
 * Assigns the two selector containers and the title view of an XiongWeiSelectDialog. It attaches
 * listeners to the close and confirm views, and each listener forwards clicks to target.OnClick.
 * Neither clickable view is a field of the dialog, so InnerUnbinder records them in order to
 * remove their listeners later. Its unbind nulls the three fields and may run only once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

/**
 * 控件自动绑定控件类
 * */
public class XiongWeiSelectDialog$$ViewBinder<T extends XiongWeiSelectDialog> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // Created before any view is fetched, so each clickable view can be stored on it right away.
    XiongWeiSelectDialog$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    
    target.xiongweidaxiao_container = finder.a(finder.a(source, R.id.xiongweidaxiao_container, "field 'xiongweidaxiao_container'"), R.id.xiongweidaxiao_container, "field 'xiongweidaxiao_container'");
    target.zhaobei_container = finder.a(finder.a(source, R.id.zhaobei_container, "field 'zhaobei_container'"), R.id.zhaobei_container, "field 'zhaobei_container'");
    target.tv_title = finder.a(finder.a(source, R.id.title, "field 'tv_title'"), R.id.title, "field 'tv_title'");
    View view;
    view = finder.a(source, R.id.close_dialog, "method 'OnClick'");
    // This is the only reference kept to the close view, and unbind needs it to detach the
    // listener.
    unbinder.closeDialogView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The confirm view, like the close view, is stored only on the unbinder.
    view = finder.a(source, R.id.confirm_setting, "method 'OnClick'");
    unbinder.confirmSettingView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends XiongWeiSelectDialog> implements Unbinder {
    private T target;

    View closeDialogView;

    View confirmSettingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings as cleared, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind: the three fields first, then both listeners.
     */
    protected void unbind(T target) {
      target.xiongweidaxiao_container = null;
      target.zhaobei_container = null;
      target.tv_title = null;
      closeDialogView.setOnClickListener(null);
      confirmSettingView.setOnClickListener(null);
    }
  }
}
