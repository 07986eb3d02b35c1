/*
 * Connects a BeckoningRankingHeadView to its inflated layout. bind resolves each layout id through
 * finder and assigns the result to the matching package-private field of the target. For the four
 * couple photos and the rival container, it also attaches a listener that forwards clicks to
 * target.OnClick. bind returns an InnerUnbinder that keeps those five clickable views. Calling
 * unbind on it clears their listeners and nulls every bound field, and it may be called only once
 * per bind.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * bind needs a layout with all fifteen ids already present under source. Each lookup passes a
 * description string naming the field and, for clickable ids, the OnClick method.
 */
public class BeckoningRankingHeadView$$ViewBinder<T extends BeckoningRankingHeadView> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded on it as soon as
    // that view is looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id takes two finder calls: one against source, whose result is kept in view, and one
    // against that view, whose result is assigned to the target field.
    view = finder.a(source, R.id.user_level, "field 'user_level'");
    target.user_level = finder.a(view, R.id.user_level, "field 'user_level'");
    view = finder.a(source, R.id.user_heart_value, "field 'user_heart_value'");
    target.user_heart_value = finder.a(view, R.id.user_heart_value, "field 'user_heart_value'");
    view = finder.a(source, R.id.first_level, "field 'first_level'");
    target.first_level = finder.a(view, R.id.first_level, "field 'first_level'");
    view = finder.a(source, R.id.other_level, "field 'other_level'");
    target.other_level = finder.a(view, R.id.other_level, "field 'other_level'");
    view = finder.a(source, R.id.first_head1, "field 'first_head1' and method 'OnClick'");
    target.first_head1 = finder.a(view, R.id.first_head1, "field 'first_head1'");
    // The unbinder keeps its own reference to the clickable view, so unbind can still remove the
    // listener even though it also nulls target.first_head1.
    unbinder.firstHead1View = view;
    // Every listener calls the same target.OnClick, which switches on view.getId(), so one method
    // serves all five clickable ids.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.first_head2, "field 'first_head2' and method 'OnClick'");
    target.first_head2 = finder.a(view, R.id.first_head2, "field 'first_head2'");
    unbinder.firstHead2View = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.first_name1, "field 'first_name1'");
    target.first_name1 = finder.a(view, R.id.first_name1, "field 'first_name1'");
    view = finder.a(source, R.id.first_name2, "field 'first_name2'");
    target.first_name2 = finder.a(view, R.id.first_name2, "field 'first_name2'");
    view = finder.a(source, R.id.other_head1, "field 'other_head1' and method 'OnClick'");
    target.other_head1 = finder.a(view, R.id.other_head1, "field 'other_head1'");
    unbinder.otherHead1View = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.other_head2, "field 'other_head2' and method 'OnClick'");
    target.other_head2 = finder.a(view, R.id.other_head2, "field 'other_head2'");
    unbinder.otherHead2View = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    view = finder.a(source, R.id.other_name1, "field 'other_name1'");
    target.other_name1 = finder.a(view, R.id.other_name1, "field 'other_name1'");
    view = finder.a(source, R.id.other_name2, "field 'other_name2'");
    target.other_name2 = finder.a(view, R.id.other_name2, "field 'other_name2'");
    // The three rival photos get no listener of their own; only qingdi_container, bound below, is
    // clickable for the rival row.
    view = finder.a(source, R.id.rival_in_love_head1, "field 'rival_in_love_head1'");
    target.rival_in_love_head1 = finder.a(view, R.id.rival_in_love_head1, "field 'rival_in_love_head1'");
    view = finder.a(source, R.id.rival_in_love_head2, "field 'rival_in_love_head2'");
    target.rival_in_love_head2 = finder.a(view, R.id.rival_in_love_head2, "field 'rival_in_love_head2'");
    view = finder.a(source, R.id.rival_in_love_head3, "field 'rival_in_love_head3'");
    target.rival_in_love_head3 = finder.a(view, R.id.rival_in_love_head3, "field 'rival_in_love_head3'");
    view = finder.a(source, R.id.qingdi_container, "field 'qingdi_container' and method 'OnClick'");
    target.qingdi_container = finder.a(view, R.id.qingdi_container, "field 'qingdi_container'");
    unbinder.qingdiContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    // The returned unbinder is the only object that keeps the five clickable views for later
    // listener removal.
    return unbinder;
  }

  /**
   * Because this method is protected and overridable, a subclass binder can supply an
   * InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five views that received listeners; a null target marks that
   * unbinding has already happened.
   */
  protected static class InnerUnbinder<T extends BeckoningRankingHeadView> implements Unbinder {
    private T target;

    View firstHead1View;
    View firstHead2View;
    View otherHead1View;
    View otherHead2View;
    View qingdiContainerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // target is cleared only after unbind(target) returns, so if that step throws, target stays
      // set and the call can be repeated.
      target = null;
    }

    /**
     * Undoes bind field by field. For each clickable id, the stored view's listener is removed
     * before the target field is nulled; the other fields are only nulled.
     */
    protected void unbind(T target) {
      target.user_level = null;
      target.user_heart_value = null;
      target.first_level = null;
      target.other_level = null;
      firstHead1View.setOnClickListener(null);
      target.first_head1 = null;
      firstHead2View.setOnClickListener(null);
      target.first_head2 = null;
      target.first_name1 = null;
      target.first_name2 = null;
      otherHead1View.setOnClickListener(null);
      target.other_head1 = null;
      otherHead2View.setOnClickListener(null);
      target.other_head2 = null;
      target.other_name1 = null;
      target.other_name2 = null;
      target.rival_in_love_head1 = null;
      target.rival_in_love_head2 = null;
      target.rival_in_love_head3 = null;
      qingdiContainerView.setOnClickListener(null);
      target.qingdi_container = null;
    }
  }
}
