package com.caltenex.strangerchat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.MyNoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills AppointmentDetailsActivity's nineteen view fields from a given source and returns an
 * unbinder that later sets them all to null. bind first gets the unbinder from createUnbinder,
 * then assigns each field through two chained finder.a calls that share one resource id and a
 * description naming the field. The order of the assignments has no effect because each one stands
 * alone. The unbinder clears the same nineteen fields and may be used once, since it drops its
 * reference to the activity once they are cleared. A field added to the activity needs a matching
 * line in both bind and the inner unbind.
 */
public class AppointmentDetailsActivity$$ViewBinder<T extends AppointmentDetailsActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, T target, Object source) {
    // Made before any field is assigned; createUnbinder is protected so a subclass can return a
    // subclass of InnerUnbinder that also clears its own fields.
    InnerUnbinder<T> unbinder =createUnbinder(target);
    View view;
    // Every field follows the same pattern: a first finder.a call on source, then a second on the
    // returned view, both keyed by the field's id and labelled with its name.
    view = finder.a(source, R.id.tab_title, "field 'tab_title'");
    target.tab_title = finder.a(view, R.id.tab_title, "field 'tab_title'");
    view = finder.a(source, R.id.viewpager_container, "field 'viewpager_container'");
    target.viewpager_container = finder.a(view, R.id.viewpager_container, "field 'viewpager_container'");
    // dating_container is the layout the activity makes invisible when no appointment post is
    // available.
    view = finder.a(source, R.id.dating_container, "field 'dating_container'");
    target.dating_container = finder.a(view, R.id.dating_container, "field 'dating_container'");
    view = finder.a(source, R.id.iv_user_head, "field 'iv_user_head'");
    target.iv_user_head = finder.a(view, R.id.iv_user_head, "field 'iv_user_head'");
    view = finder.a(source, R.id.user_nickname, "field 'user_nickname'");
    target.user_nickname = finder.a(view, R.id.user_nickname, "field 'user_nickname'");
    view = finder.a(source, R.id.tv_post_time, "field 'tv_post_time'");
    target.tv_post_time = finder.a(view, R.id.tv_post_time, "field 'tv_post_time'");
    view = finder.a(source, R.id.tv_baoming_count, "field 'tv_baoming_count'");
    target.tv_baoming_count = finder.a(view, R.id.tv_baoming_count, "field 'tv_baoming_count'");
    view = finder.a(source, R.id.user_party_place, "field 'user_party_place'");
    target.user_party_place = finder.a(view, R.id.user_party_place, "field 'user_party_place'");
    view = finder.a(source, R.id.user_party_time, "field 'user_party_time'");
    target.user_party_time = finder.a(view, R.id.user_party_time, "field 'user_party_time'");
    view = finder.a(source, R.id.user_party_content, "field 'user_party_content'");
    target.user_party_content = finder.a(view, R.id.user_party_content, "field 'user_party_content'");
    // photo_container is the grid the activity fills with a DatingPhotoAdapter when the post has
    // images.
    view = finder.a(source, R.id.photo_container, "field 'photo_container'");
    target.photo_container = finder.a(view, R.id.photo_container, "field 'photo_container'");
    view = finder.a(source, R.id.party_comment_count, "field 'party_comment_count'");
    target.party_comment_count = finder.a(view, R.id.party_comment_count, "field 'party_comment_count'");
    view = finder.a(source, R.id.dianzan_count, "field 'dianzan_count'");
    target.dianzan_count = finder.a(view, R.id.dianzan_count, "field 'dianzan_count'");
    view = finder.a(source, R.id.delete_my_party, "field 'delete_my_party'");
    target.delete_my_party = finder.a(view, R.id.delete_my_party, "field 'delete_my_party'");
    // The three badge views set here are shown or hidden by the activity according to the poster's
    // sex, user status and VIP flag.
    view = finder.a(source, R.id.user_is_auth, "field 'user_is_auth'");
    target.user_is_auth = finder.a(view, R.id.user_is_auth, "field 'user_is_auth'");
    view = finder.a(source, R.id.tv_user_isvip, "field 'tv_user_isvip'");
    target.tv_user_isvip = finder.a(view, R.id.tv_user_isvip, "field 'tv_user_isvip'");
    view = finder.a(source, R.id.tv_user_is_no_auth, "field 'tv_user_is_no_auth'");
    target.tv_user_is_no_auth = finder.a(view, R.id.tv_user_is_no_auth, "field 'tv_user_is_no_auth'");
    // tag_container and user_party_tag together show the post's broadcast tag, hidden when it is
    // empty.
    view = finder.a(source, R.id.tag_container, "field 'tag_container'");
    target.tag_container = finder.a(view, R.id.tag_container, "field 'tag_container'");
    view = finder.a(source, R.id.user_party_tag, "field 'user_party_tag'");
    target.user_party_tag = finder.a(view, R.id.user_party_tag, "field 'user_party_tag'");
    // The unbinder returned here is the only handle for clearing these fields later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity until unbind runs; the type bound keeps it tied to
   * AppointmentDetailsActivity and its subclasses.
   */
  protected static class InnerUnbinder<T extends AppointmentDetailsActivity> implements Unbinder {
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the fields were already cleared, so a repeated call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference lets the activity be collected and makes any later call fail the
      // check above.
      target = null;
    }

    /**
     * Must list exactly the fields assigned in bind; a field missing here would still point at its
     * view after unbinding.
     */
    protected void unbind(T target) {
      target.tab_title = null;
      target.viewpager_container = null;
      target.dating_container = null;
      target.iv_user_head = null;
      target.user_nickname = null;
      target.tv_post_time = null;
      target.tv_baoming_count = null;
      target.user_party_place = null;
      target.user_party_time = null;
      target.user_party_content = null;
      target.photo_container = null;
      target.party_comment_count = null;
      target.dianzan_count = null;
      target.delete_my_party = null;
      target.user_is_auth = null;
      target.tv_user_isvip = null;
      target.tv_user_is_no_auth = null;
      target.tag_container = null;
      target.user_party_tag = null;
    }
  }
}
