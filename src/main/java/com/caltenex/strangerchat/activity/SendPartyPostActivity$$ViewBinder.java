/*
 * Wires the post-composing activity's view fields and click handlers, and later undoes that
 * wiring. bind assigns twelve typed fields on the target and sets a listener on seven views, each
 * of which forwards its click to target.OnClick. Those seven views are kept in an InnerUnbinder,
 * which is returned to the caller. Calling unbind on it clears every listener and nulls every
 * field it assigned. unbind is meant to run once, after bind; a second call throws.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.MyCheckBox;
import com.caltenex.strangerchat.customview.MyGridView;

/**
 * T is bounded to the activity so that the generated code can write its package-visible fields and
 * call its OnClick method directly.
 */
public class SendPartyPostActivity$$ViewBinder<T extends com.caltenex.strangerchat.activity.SendPartyPostActivity> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // The unbinder is created before any view is wired so that each clickable view can be stored
    // in it as soon as its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.send_notice = (TextView) finder.a(finder.a(source, R.id.send_notice, "field 'send_notice'"), R.id.send_notice, "field 'send_notice'");
    target.select_photo_container = (MyGridView) finder.a(finder.a(source, R.id.select_photo_container, "field 'select_photo_container'"), R.id.select_photo_container, "field 'select_photo_container'");
    // The same view object is both cast into the target field and stored in the unbinder, so the
    // field and the listener refer to one view.
    view = finder.a(source, R.id.tv_dating_city, "field 'tv_dating_city' and method 'OnClick'");
    target.tv_dating_city = (TextView) finder.a(view, R.id.tv_dating_city, "field 'tv_dating_city'");
    unbinder.tvDatingCity = view;
    // Every listener here calls the single OnClick method, which tells the sources apart by view
    // id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.tv_dating_tag, "field 'tv_dating_tag' and method 'OnClick'");
    target.tv_dating_tag = (TextView) finder.a(view, R.id.tv_dating_tag, "field 'tv_dating_tag'");
    unbinder.tvDatingTag = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.dating_date, "field 'dating_date' and method 'OnClick'");
    target.dating_date = (TextView) finder.a(view, R.id.dating_date, "field 'dating_date'");
    unbinder.datingDate = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.dating_time, "field 'dating_time' and method 'OnClick'");
    target.dating_time = (TextView) finder.a(view, R.id.dating_time, "field 'dating_time'");
    unbinder.datingTime = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.my_check_box = (MyCheckBox) finder.a(finder.a(source, R.id.my_check_box, "field 'my_check_box'"), R.id.my_check_box, "field 'my_check_box'");
    target.et_input_content = (EmojiEditText) finder.a(finder.a(source, R.id.et_input_content, "field 'et_input_content'"), R.id.et_input_content, "field 'et_input_content'");
    view = finder.a(source, R.id.guanjia_check_container, "field 'guanjia_check_container' and method 'OnClick'");
    target.guanjia_check_container = (LinearLayout) finder.a(view, R.id.guanjia_check_container, "field 'guanjia_check_container'");
    unbinder.guanjiaCheckContainer = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.guanjia_check = (MyCheckBox) finder.a(finder.a(source, R.id.guanjia_check, "field 'guanjia_check'"), R.id.guanjia_check, "field 'guanjia_check'");
    target.my_action_bar = (MyActionBar) finder.a(finder.a(source, R.id.my_action_bar, "field 'my_action_bar'"), R.id.my_action_bar, "field 'my_action_bar'");
    target.can_input_count = (TextView) finder.a(finder.a(source, R.id.can_input_count, "field 'can_input_count'"), R.id.can_input_count, "field 'can_input_count'");
    // send_post and baoming_container get no field on the target; the unbinder is the only holder
    // of them, which is what lets their listeners be cleared later.
    view = finder.a(source, R.id.send_post, "method 'OnClick'");
    unbinder.sendPost = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.baoming_container, "method 'OnClick'");
    unbinder.baomingContainer = view;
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

  /**
   * Holds the target and the seven clickable views that bind gave listeners to, so unbind can
   * reach them after bind has returned.
   */
  protected static class InnerUnbinder<T extends com.caltenex.strangerchat.activity.SendPartyPostActivity> implements Unbinder {
    private T target;

    View tvDatingCity;

    View tvDatingTag;

    View datingDate;

    View datingTime;

    View sendPost;

    View guanjiaCheckContainer;

    View baomingContainer;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this check turns any repeat call into an
      // IllegalStateException instead of a second clearing pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference also keeps the unbinder from holding on to the activity after
      // unbinding.
      target = null;
    }

    /**
     * Clears the listener on each stored clickable view and nulls each bound field of the target,
     * covering every field and listener that bind set up.
     */
    protected void unbind(T target) {
      target.send_notice = null;
      target.select_photo_container = null;
      tvDatingCity.setOnClickListener(null);
      target.tv_dating_city = null;
      tvDatingTag.setOnClickListener(null);
      target.tv_dating_tag = null;
      datingDate.setOnClickListener(null);
      target.dating_date = null;
      datingTime.setOnClickListener(null);
      target.dating_time = null;
      target.my_check_box = null;
      target.et_input_content = null;
      guanjiaCheckContainer.setOnClickListener(null);
      target.guanjia_check_container = null;
      target.guanjia_check = null;
      target.my_action_bar = null;
      target.can_input_count = null;
      sendPost.setOnClickListener(null);
      baomingContainer.setOnClickListener(null);
    }
  }
}
