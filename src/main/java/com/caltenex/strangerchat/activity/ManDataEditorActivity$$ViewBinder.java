/*
 * Binds the views of ManDataEditorActivity's layout to the activity's fields and sends clicks on
 * thirteen of them to its simpleOnclick method, then returns an unbinder that undoes this. bind
 * resolves each id through the finder and stores the result in the target field. For every
 * clickable view it also keeps that view in the InnerUnbinder, so the listener can be removed
 * later. unbind nulls the same fields and clears the same listeners, so bind and
 * InnerUnbinder.unbind must be edited together whenever a view is added to or removed from the
 * layout.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.caltenex.strangerchat.R;

/**
 * The binder is generic over T so subclasses of ManDataEditorActivity reuse the same wiring.
 * Because it writes target fields directly, those fields must not be private.
 */
public class ManDataEditorActivity$$ViewBinder<T extends ManDataEditorActivity> implements butterknife.a.g<T> {
  @Override
  public Unbinder bind(final butterknife.a.b finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be handed to it as soon
    // as it is found.
    ManDataEditorActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each id goes through the finder twice, first against source and then against the view just
    // returned. The quoted text names the field or method the id serves and is passed along to the
    // finder.
    view = finder.a(source, R.id.man_data_editor_username, "field 'username'");
    target.username = finder.a(view, R.id.man_data_editor_username, "field 'username'");
    // A view that both fills a field and takes clicks is also kept on the unbinder. This lets
    // unbind clear its listener through its own reference, without reading the target field it is
    // about to null.
    view = finder.a(source, R.id.man_data_editor_datearea, "field 'dataArea' and method 'simpleOnclick'");
    target.dataArea = finder.a(view, R.id.man_data_editor_datearea, "field 'dataArea'");
    unbinder.dataAreaView = view;
    // The anonymous listener captures the final target, so a click calls target.simpleOnclick with
    // the clicked view. One method serves all thirteen clickable views, and the view passed in is
    // the only thing that tells them apart.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.man_data_editor_job, "field 'job' and method 'simpleOnclick'");
    target.job = finder.a(view, R.id.man_data_editor_job, "field 'job'");
    unbinder.jobView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.man_data_editor_age, "field 'age' and method 'simpleOnclick'");
    target.age = finder.a(view, R.id.man_data_editor_age, "field 'age'");
    unbinder.ageView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    // Field-only views such as this one get no listener and are not stored on the unbinder. unbind
    // only nulls their target field.
    view = finder.a(source, R.id.man_data_editor_head_image, "field 'headImage'");
    target.headImage = finder.a(view, R.id.man_data_editor_head_image, "field 'headImage'");
    view = finder.a(source, R.id.man_shenfen_rz_container, "field 'man_shenfen_rz_container' and method 'simpleOnclick'");
    target.man_shenfen_rz_container = finder.a(view, R.id.man_shenfen_rz_container, "field 'man_shenfen_rz_container'");
    unbinder.shenfenRzContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.man_shenfen_rz_text, "field 'man_shenfen_rz_text'");
    target.man_shenfen_rz_text = finder.a(view, R.id.man_shenfen_rz_text, "field 'man_shenfen_rz_text'");
    view = finder.a(source, R.id.man_shenfen_rz_img, "field 'man_shenfen_rz_img'");
    target.man_shenfen_rz_img = finder.a(view, R.id.man_shenfen_rz_img, "field 'man_shenfen_rz_img'");
    view = finder.a(source, R.id.man_cheliang_rz_container, "field 'man_cheliang_rz_container' and method 'simpleOnclick'");
    target.man_cheliang_rz_container = finder.a(view, R.id.man_cheliang_rz_container, "field 'man_cheliang_rz_container'");
    unbinder.cheliangRzContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.man_cheliang_rz_text, "field 'man_cheliang_rz_text'");
    target.man_cheliang_rz_text = finder.a(view, R.id.man_cheliang_rz_text, "field 'man_cheliang_rz_text'");
    view = finder.a(source, R.id.man_cheliang_rz_img, "field 'man_cheliang_rz_img'");
    target.man_cheliang_rz_img = finder.a(view, R.id.man_cheliang_rz_img, "field 'man_cheliang_rz_img'");
    view = finder.a(source, R.id.man_fangwu_rz_container, "field 'man_fangwu_rz_container' and method 'simpleOnclick'");
    target.man_fangwu_rz_container = finder.a(view, R.id.man_fangwu_rz_container, "field 'man_fangwu_rz_container'");
    unbinder.fangwuRzContainerView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.man_fangwu_rz_text, "field 'man_fangwu_rz_text'");
    target.man_fangwu_rz_text = finder.a(view, R.id.man_fangwu_rz_text, "field 'man_fangwu_rz_text'");
    view = finder.a(source, R.id.man_fangwu_rz_img, "field 'man_fangwu_rz_img'");
    target.man_fangwu_rz_img = finder.a(view, R.id.man_fangwu_rz_img, "field 'man_fangwu_rz_img'");
    view = finder.a(source, R.id.tv_add_tag, "field 'tv_add_tag' and method 'simpleOnclick'");
    target.tv_add_tag = finder.a(view, R.id.tv_add_tag, "field 'tv_add_tag'");
    unbinder.addTagView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.user_tag_container, "field 'user_tag_container'");
    target.user_tag_container = finder.a(view, R.id.user_tag_container, "field 'user_tag_container'");
    view = finder.a(source, R.id.man_user_introduce, "field 'man_user_introduce'");
    target.man_user_introduce = finder.a(view, R.id.man_user_introduce, "field 'man_user_introduce'");
    view = finder.a(source, R.id.man_data_editor_height, "field 'man_data_editor_height' and method 'simpleOnclick'");
    target.man_data_editor_height = finder.a(view, R.id.man_data_editor_height, "field 'man_data_editor_height'");
    unbinder.heightView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.man_data_editor_weight, "field 'man_data_editor_weight' and method 'simpleOnclick'");
    target.man_data_editor_weight = finder.a(view, R.id.man_data_editor_weight, "field 'man_data_editor_weight'");
    unbinder.weightView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.man_data_editor_wx, "field 'man_data_editor_wx'");
    target.man_data_editor_wx = finder.a(view, R.id.man_data_editor_wx, "field 'man_data_editor_wx'");
    view = finder.a(source, R.id.man_data_editor_life_area, "field 'man_data_editor_life_area' and method 'simpleOnclick'");
    target.man_data_editor_life_area = finder.a(view, R.id.man_data_editor_life_area, "field 'man_data_editor_life_area'");
    unbinder.lifeAreaView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.head_image_bg, "field 'head_image_bg'");
    target.head_image_bg = finder.a(view, R.id.head_image_bg, "field 'head_image_bg'");
    view = finder.a(source, R.id.man_data_editor_QQ, "field 'man_data_editor_QQ'");
    target.man_data_editor_QQ = finder.a(view, R.id.man_data_editor_QQ, "field 'man_data_editor_QQ'");
    view = finder.a(source, R.id.man_user_introduce_tips, "field 'man_user_introduce_tips'");
    target.man_user_introduce_tips = finder.a(view, R.id.man_user_introduce_tips, "field 'man_user_introduce_tips'");
    // The last three ids are bound for clicks alone. No target field is written, so the unbinder's
    // reference is the only one this class keeps.
    view = finder.a(source, R.id.man_data_editor_pick_head, "method 'simpleOnclick'");
    unbinder.pickHeadView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.man_data_editor_save, "method 'simpleOnclick'");
    unbinder.saveView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    view = finder.a(source, R.id.man_data_editor_back, "method 'simpleOnclick'");
    unbinder.backView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.simpleOnclick(p0);
      }
    });
    // The caller must keep this unbinder and call unbind once when the activity's views are torn
    // down.
    return (Unbinder)unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass. bind uses whatever
   * this returns to record the clickable views.
   */
  protected ManDataEditorActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ManDataEditorActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus one reference per clickable view, so teardown can reverse every step
   * bind took.
   */
  protected static class InnerUnbinder<T extends ManDataEditorActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which makes any later call fail instead of running
     * twice.
     */
    private T target;

    /**
     * Each of these thirteen fields is filled by bind exactly once, right after the matching
     * listener is set.
     */
    View pickHeadView;

    View saveView;

    View cheliangRzContainerView;

    View shenfenRzContainerView;

    View addTagView;

    View ageView;

    View backView;

    View dataAreaView;

    View heightView;

    View jobView;

    View lifeAreaView;

    View fangwuRzContainerView;

    View weightView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException because target was nulled by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind entry by entry. For each clickable view the listener is removed before the
     * matching field is nulled, and every field bind wrote goes back to null, so the activity
     * keeps no view references after teardown.
     */
    protected void unbind(T target) {
      target.username = null;
      dataAreaView.setOnClickListener(null);
      target.dataArea = null;
      jobView.setOnClickListener(null);
      target.job = null;
      ageView.setOnClickListener(null);
      target.age = null;
      target.headImage = null;
      shenfenRzContainerView.setOnClickListener(null);
      target.man_shenfen_rz_container = null;
      target.man_shenfen_rz_text = null;
      target.man_shenfen_rz_img = null;
      cheliangRzContainerView.setOnClickListener(null);
      target.man_cheliang_rz_container = null;
      target.man_cheliang_rz_text = null;
      target.man_cheliang_rz_img = null;
      fangwuRzContainerView.setOnClickListener(null);
      target.man_fangwu_rz_container = null;
      target.man_fangwu_rz_text = null;
      target.man_fangwu_rz_img = null;
      addTagView.setOnClickListener(null);
      target.tv_add_tag = null;
      target.user_tag_container = null;
      target.man_user_introduce = null;
      heightView.setOnClickListener(null);
      target.man_data_editor_height = null;
      weightView.setOnClickListener(null);
      target.man_data_editor_weight = null;
      target.man_data_editor_wx = null;
      lifeAreaView.setOnClickListener(null);
      target.man_data_editor_life_area = null;
      target.head_image_bg = null;
      target.man_data_editor_QQ = null;
      target.man_user_introduce_tips = null;
      // These three views have no target field, so clearing their listeners is all the teardown
      // they need.
      pickHeadView.setOnClickListener(null);
      saveView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
