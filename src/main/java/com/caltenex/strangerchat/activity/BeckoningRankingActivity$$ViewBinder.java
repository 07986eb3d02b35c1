/*
 * Binds the ranking screen's list, refresh layout, three head views and rules label to a
 * BeckoningRankingActivity. Clicks on the rules label, the back button and the my-value button go
 * to the activity's OnClick. bind does the lookups and sets up the listeners, and it keeps the
 * three clicked views on an InnerUnbinder. That object's unbind sets the fields to null, removes
 * the three listeners and may run only once.
 */
package com.caltenex.strangerchat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.BeckoningRankingHeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeckoningRankingActivity$$ViewBinder<T extends BeckoningRankingActivity> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // The unbinder is created before the lookups so that each view that gets a listener is stored
    // on it in the same pass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.ranking_container, "field 'ranking_container'");
    target.ranking_container = (RecyclerView) finder.a(view, R.id.ranking_container, "field 'ranking_container'");
    view = finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = (SmartRefreshLayout) finder.a(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.a(source, R.id.first_ranking_headview, "field 'first_ranking_headview'");
    target.first_ranking_headview = (BeckoningRankingHeadView) finder.a(view, R.id.first_ranking_headview, "field 'first_ranking_headview'");
    view = finder.a(source, R.id.second_ranking_headview, "field 'second_ranking_headview'");
    target.second_ranking_headview = (BeckoningRankingHeadView) finder.a(view, R.id.second_ranking_headview, "field 'second_ranking_headview'");
    view = finder.a(source, R.id.third_ranking_headview, "field 'third_ranking_headview'");
    target.third_ranking_headview = (BeckoningRankingHeadView) finder.a(view, R.id.third_ranking_headview, "field 'third_ranking_headview'");
    view = finder.a(source, R.id.activity_ruler, "field 'activity_ruler' and method 'OnClick'");
    target.activity_ruler = (TextView) finder.a(view, R.id.activity_ruler, "field 'activity_ruler'");
    // activity_ruler is both a field and a click source, so it is cleared in both ways during
    // unbind.
    unbinder.activityRulerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.back_close, "method 'OnClick'");
    // back_close and cat_my_value have no fields on the activity, so these unbinder references are
    // the only handles unbind has on them.
    unbinder.backCloseView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.cat_my_value, "method 'OnClick'");
    unbinder.catMyValueView = view;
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

  protected static class InnerUnbinder<T extends BeckoningRankingActivity> implements Unbinder {
    private T target;

    View activityRulerView;

    View backCloseView;

    View catMyValueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call throws instead of clearing
      // the same fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each of the six bound fields is set to null, and each of the three stored views has its
     * click listener removed, so no click reaches target.OnClick after unbinding.
     */
    protected void unbind(T target) {
      target.ranking_container = null;
      target.smart_refresh_layout = null;
      target.first_ranking_headview = null;
      target.second_ranking_headview = null;
      target.third_ranking_headview = null;
      activityRulerView.setOnClickListener(null);
      target.activity_ruler = null;
      backCloseView.setOnClickListener(null);
      catMyValueView.setOnClickListener(null);
    }
  }
}
