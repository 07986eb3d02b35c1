/*
 * Connects QuanquanReportActivity to its layout: bind stores one lookup result in the status_bar
 * field and gives eight views a listener whose doClick forwards to simpleOnclick. Each view that
 * gets a listener is kept in an InnerUnbinder, and bind returns that unbinder. Calling unbind on
 * it nulls status_bar and removes those eight listeners. A second call throws, so each binding can
 * be cleared only once.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

public class QuanquanReportActivity$$ViewBinder<T extends QuanquanReportActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // The unbinder is made first so each view can be recorded in it as soon as its listener is
    // set. createUnbinder is protected, so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // status_bar gets no listener, so it is not stored in the unbinder. The cast to FrameLayout
    // throws ClassCastException if the result is of another type.
    target.status_bar = (FrameLayout) finder.a(finder.a(source, R.id.status_bar, "field 'status_bar'"), R.id.status_bar, "field 'status_bar'");
    view = finder.a(source, R.id.reason_1_container, "method 'simpleOnclick'");
    unbinder.reason1ContainerView = view;
    // All eight listeners call the same simpleOnclick, which tells them apart by view id, so a
    // view added here also needs a matching case there.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.reason_2_container, "method 'simpleOnclick'");
    unbinder.reason2ContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.reason_3_container, "method 'simpleOnclick'");
    unbinder.reason3ContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.reason_4_container, "method 'simpleOnclick'");
    unbinder.reason4ContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.reason_5_container, "method 'simpleOnclick'");
    unbinder.reason5ContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.reason_6_container, "method 'simpleOnclick'");
    unbinder.reason6ContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.commit_report, "method 'simpleOnclick'");
    unbinder.commitReportView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.man_data_editor_back, "method 'simpleOnclick'");
    unbinder.manDataEditorBackView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends QuanquanReportActivity> implements Unbinder {
    private T target;

    View reason1ContainerView;

    View reason2ContainerView;

    View reason3ContainerView;

    View reason4ContainerView;

    View reason5ContainerView;

    View reason6ContainerView;

    View commitReportView;

    View manDataEditorBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the still-bound flag. It is nulled only after the protected unbind has
      // run, so that hook always receives a non-null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Undoes bind by nulling the field and setting each stored view's listener to null. This needs
     * all eight view fields to have been filled by bind.
     */
    protected void unbind(final T target) {
      target.status_bar = null;

      reason1ContainerView.setOnClickListener(null);
      reason2ContainerView.setOnClickListener(null);
      reason3ContainerView.setOnClickListener(null);
      reason4ContainerView.setOnClickListener(null);
      reason5ContainerView.setOnClickListener(null);
      reason6ContainerView.setOnClickListener(null);
      commitReportView.setOnClickListener(null);
      manDataEditorBackView.setOnClickListener(null);
    }
  }
}
