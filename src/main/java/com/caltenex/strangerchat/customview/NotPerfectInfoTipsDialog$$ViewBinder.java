/*
 * Wires the three text views of NotPerfectInfoTipsDialog. bind looks each one up in source by its
 * resource id, casts it into the dialog's field, keeps it on an InnerUnbinder and attaches a
 * listener whose doClick forwards to the dialog's OnClick. The returned InnerUnbinder later
 * detaches those listeners and clears the fields, and it works only once.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class NotPerfectInfoTipsDialog$$ViewBinder<T extends NotPerfectInfoTipsDialog> implements g<T> {

  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup result goes through a second call on the finder, this time with a message naming
    // only the field, before the cast below; all three views follow this same pattern.
    view = finder.a(finder.a(source, R.id.jump_this_tips, "field 'jump_this_tips' and method 'OnClick'"), R.id.jump_this_tips, "field 'jump_this_tips'");
    target.jump_this_tips = (TextView) view;

    // Kept on the unbinder because unbind detaches the listener from this stored view, not through
    // the dialog field it nulls afterwards.
    unbinder.jumpThisTipsView = view;
    view.setOnClickListener(new a_2() {

      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });


    view = finder.a(finder.a(source, R.id.tv_go_perfect, "field 'tv_go_perfect' and method 'OnClick'"), R.id.tv_go_perfect, "field 'tv_go_perfect'");
    target.tv_go_perfect = (TextView) view;

    unbinder.tvGoPerfectView = view;
    view.setOnClickListener(new a_2() {

      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });


    view = finder.a(finder.a(source, R.id.today_no_notice, "field 'today_no_notice' and method 'OnClick'"), R.id.today_no_notice, "field 'today_no_notice'");
    target.today_no_notice = (TextView) view;

    unbinder.todayNoNoticeView = view;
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
  protected static class InnerUnbinder<T extends NotPerfectInfoTipsDialog> implements Unbinder {
    private T target;

    View jumpThisTipsView;

    View tvGoPerfectView;

    View todayNoNoticeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already been used, so a second unbind fails with
      // IllegalStateException instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
        jumpThisTipsView.setOnClickListener(null);
      target.jump_this_tips = null;
        tvGoPerfectView.setOnClickListener(null);
      target.tv_go_perfect = null;
        todayNoNoticeView.setOnClickListener(null);
      target.today_no_notice = null;
    }
  }
}
