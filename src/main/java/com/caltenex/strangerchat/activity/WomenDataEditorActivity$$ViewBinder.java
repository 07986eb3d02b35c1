/*
 * Fills the view fields of a WomenDataEditorActivity from a source object, attaches a click
 * handler to fourteen views that forwards the clicked view to the activity's OnClick, and returns
 * an unbinder that later undoes this. bind keeps each clickable view in a field of InnerUnbinder
 * before setting its listener, so unbind clears the listener on exactly the same view objects. The
 * unbinder holds the target from bind until unbind runs, and unbind then nulls the target's
 * fields. bind must come first, and unbind may succeed only once per returned unbinder.
 */
package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmojiEditText;
import com.caltenex.strangerchat.customview.MenuItemLineButton;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.SelfAdaptionRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Bound to T extends WomenDataEditorActivity, so one binder serves the activity and any subclass
 * of it, each of which still needs the same fields and OnClick method.
 */
public class WomenDataEditorActivity$$ViewBinder<T extends WomenDataEditorActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // The unbinder is made before any view is wired, so each clickable view can be recorded in it
    // at the moment its listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Both nested calls get the same id and a description naming only the field. The result is
    // cast straight to the field's type, so a layout view of another type fails here with a
    // ClassCastException.
    target.action_bar_container = (MyActionBar) finder.a(finder.a(source, R.id.action_bar_container, "field 'action_bar_container'"), R.id.action_bar_container, "field 'action_bar_container'");
    View view;
    // For clickable views the description names both the field and the OnClick method, and the
    // result stays in the local view so that the same object is cast, recorded and given the
    // listener.
    view = finder.a(source, R.id.select_photo_container, "field 'select_photo_container' and method 'OnClick'");
    target.select_photo_container = (SelfAdaptionRelativeLayout) finder.a(view, R.id.select_photo_container, "field 'select_photo_container'");
    // Recording comes before the listener is set; unbind later calls setOnClickListener(null) on
    // this stored reference, not on the target's field, which it has already set to null by then.
    unbinder.view2131297355 = view;
    // Every handler passes the clicked view to target.OnClick, so the activity must tell the
    // fourteen controls apart by the view it receives.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.select_user_head = (CircleImageView) finder.a(finder.a(source, R.id.select_user_head, "field 'select_user_head'"), R.id.select_user_head, "field 'select_user_head'");
    target.women_data_editor_username = (EmojiEditText) finder.a(finder.a(source, R.id.women_data_editor_username, "field 'women_data_editor_username'"), R.id.women_data_editor_username, "field 'women_data_editor_username'");
    target.base_info_container = (LinearLayout) finder.a(finder.a(source, R.id.base_info_container, "field 'base_info_container'"), R.id.base_info_container, "field 'base_info_container'");
    target.make_friend_info_container = (LinearLayout) finder.a(finder.a(source, R.id.make_friend_info_container, "field 'make_friend_info_container'"), R.id.make_friend_info_container, "field 'make_friend_info_container'");
    target.dating_info_container = (LinearLayout) finder.a(finder.a(source, R.id.dating_info_container, "field 'dating_info_container'"), R.id.dating_info_container, "field 'dating_info_container'");
    view = finder.a(source, R.id.user_age_container, "field 'user_age_container' and method 'OnClick'");
    target.user_age_container = (MenuItemLineButton) finder.a(view, R.id.user_age_container, "field 'user_age_container'");
    unbinder.view2131297751 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.user_weight_container, "field 'user_weight_container' and method 'OnClick'");
    target.user_weight_container = (MenuItemLineButton) finder.a(view, R.id.user_weight_container, "field 'user_weight_container'");
    unbinder.view2131297826 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.user_height_container, "field 'user_height_container' and method 'OnClick'");
    target.user_height_container = (MenuItemLineButton) finder.a(view, R.id.user_height_container, "field 'user_height_container'");
    unbinder.view2131297775 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.user_occu_container, "field 'user_occu_container' and method 'OnClick'");
    target.user_occu_container = (MenuItemLineButton) finder.a(view, R.id.user_occu_container, "field 'user_occu_container'");
    unbinder.view2131297803 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These two text fields and the other non-clickable fields get no listener, so unbind only
    // nulls them.
    target.user_wechat_num = (EditText) finder.a(finder.a(source, R.id.user_wechat_num, "field 'user_wechat_num'"), R.id.user_wechat_num, "field 'user_wechat_num'");
    target.user_qq_num = (EditText) finder.a(finder.a(source, R.id.user_qq_num, "field 'user_qq_num'"), R.id.user_qq_num, "field 'user_qq_num'");
    view = finder.a(source, R.id.user_chumodidian_container, "field 'user_chumodidian_container' and method 'OnClick'");
    target.user_chumodidian_container = (MenuItemLineButton) finder.a(view, R.id.user_chumodidian_container, "field 'user_chumodidian_container'");
    unbinder.view2131297757 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.user_tag_container = (TagFlowLayout) finder.a(finder.a(source, R.id.user_tag_container, "field 'user_tag_container'"), R.id.user_tag_container, "field 'user_tag_container'");
    view = finder.a(source, R.id.tv_add_tag, "field 'tv_add_tag' and method 'OnClick'");
    target.tv_add_tag = (TextView) finder.a(view, R.id.tv_add_tag, "field 'tv_add_tag'");
    unbinder.view2131297553 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.et_input_introduce = (EmojiEditText) finder.a(finder.a(source, R.id.et_input_introduce, "field 'et_input_introduce'"), R.id.et_input_introduce, "field 'et_input_introduce'");
    target.head_image_bg = (ImageView) finder.a(finder.a(source, R.id.head_image_bg, "field 'head_image_bg'"), R.id.head_image_bg, "field 'head_image_bg'");
    target.shengyu_count = (TextView) finder.a(finder.a(source, R.id.shengyu_count, "field 'shengyu_count'"), R.id.shengyu_count, "field 'shengyu_count'");
    view = finder.a(source, R.id.user_yuehuijiemu_container, "field 'user_yuehuijiemu_container' and method 'OnClick'");
    target.user_yuehuijiemu_container = (MenuItemLineButton) finder.a(view, R.id.user_yuehuijiemu_container, "field 'user_yuehuijiemu_container'");
    unbinder.view2131297832 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.user_yuehuifanwei_container, "field 'user_yuehuifanwei_container' and method 'OnClick'");
    target.user_yuehuifanwei_container = (MenuItemLineButton) finder.a(view, R.id.user_yuehuifanwei_container, "field 'user_yuehuifanwei_container'");
    unbinder.view2131297831 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.user_yuehuitiaojian_container, "field 'user_yuehuitiaojian_container' and method 'OnClick'");
    target.user_yuehuitiaojian_container = (MenuItemLineButton) finder.a(view, R.id.user_yuehuitiaojian_container, "field 'user_yuehuitiaojian_container'");
    unbinder.view2131297833 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.user_xiongwei_container, "field 'user_xiongwei_container' and method 'OnClick'");
    target.user_xiongwei_container = (MenuItemLineButton) finder.a(view, R.id.user_xiongwei_container, "field 'user_xiongwei_container'");
    unbinder.view2131297829 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.user_fengge_container, "field 'user_fengge_container' and method 'OnClick'");
    target.user_fengge_container = (MenuItemLineButton) finder.a(view, R.id.user_fengge_container, "field 'user_fengge_container'");
    unbinder.view2131297764 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.a(source, R.id.user_ganqingzhuangtai_container, "field 'user_ganqingzhuangtai_container' and method 'OnClick'");
    target.user_ganqingzhuangtai_container = (MenuItemLineButton) finder.a(view, R.id.user_ganqingzhuangtai_container, "field 'user_ganqingzhuangtai_container'");
    unbinder.view2131297765 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // save_the_data is bound only for its click: no activity field receives it, and the unbinder
    // field is the only place the view is kept.
    view = finder.a(source, R.id.save_the_data, "method 'OnClick'");
    unbinder.view2131297323 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Callers must keep this unbinder to release the bindings; it is the only holder of the
    // recorded clickable views.
    return unbinder;
  }

  /**
   * Hook for a subclass binder to supply its own InnerUnbinder subclass; bind uses whatever this
   * returns to record views.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and one field for each of the fourteen views that got a click
   * listener in bind.
   */
  protected static class InnerUnbinder<T extends WomenDataEditorActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and doubles as the marker that the bindings are
     * still live.
     */
    private T target;

    /**
     * Package-private so bind can write it directly; these view fields are never set back to null.
     */
    View view2131297355;

    View view2131297751;

    View view2131297826;

    View view2131297775;

    View view2131297803;

    View view2131297757;

    View view2131297553;

    View view2131297832;

    View view2131297831;

    View view2131297833;

    View view2131297829;

    View view2131297764;

    View view2131297765;

    View view2131297323;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws, so releasing twice is reported, not
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The protected overload runs while target is still set; if it throws, target is not cleared
      // and a later unbind call runs it again.
      unbind(target);
      target = null;
    }

    /**
     * Follows bind's order: for each clickable view the listener is removed before the field is
     * nulled, so no later click can reach target.OnClick on an activity whose fields are gone.
     */
    protected void unbind(T target) {
      target.action_bar_container = null;

      view2131297355.setOnClickListener(null);
      target.select_photo_container = null;
      target.select_user_head = null;
      target.women_data_editor_username = null;
      target.base_info_container = null;
      target.make_friend_info_container = null;
      target.dating_info_container = null;

      view2131297751.setOnClickListener(null);
      target.user_age_container = null;

      view2131297826.setOnClickListener(null);
      target.user_weight_container = null;

      view2131297775.setOnClickListener(null);
      target.user_height_container = null;

      view2131297803.setOnClickListener(null);
      target.user_occu_container = null;
      target.user_wechat_num = null;
      target.user_qq_num = null;

      view2131297757.setOnClickListener(null);
      target.user_chumodidian_container = null;
      target.user_tag_container = null;

      view2131297553.setOnClickListener(null);
      target.tv_add_tag = null;
      target.et_input_introduce = null;
      target.head_image_bg = null;
      target.shengyu_count = null;

      view2131297832.setOnClickListener(null);
      target.user_yuehuijiemu_container = null;

      view2131297831.setOnClickListener(null);
      target.user_yuehuifanwei_container = null;

      view2131297833.setOnClickListener(null);
      target.user_yuehuitiaojian_container = null;

      view2131297829.setOnClickListener(null);
      target.user_xiongwei_container = null;

      view2131297764.setOnClickListener(null);
      target.user_fengge_container = null;

      view2131297765.setOnClickListener(null);
      target.user_ganqingzhuangtai_container = null;

      // The save view has no target field, so clearing its listener is all that is left.
      view2131297323.setOnClickListener(null);
    }
  }
}
