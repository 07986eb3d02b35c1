/*
 * Wires the views of a CommentVoiceScoreDialog into its fields and routes clicks on the upload
 * button to its OnClick method. bind fills the target's seven view fields and returns an
 * InnerUnbinder that remembers the button view. Calling unbind on that object detaches the click
 * listener and nulls the same fields. Each bind is meant to pair with at most one unbind, because
 * the unbinder refuses a second one.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentVoiceScoreDialog$$ViewBinder<T extends CommentVoiceScoreDialog> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The view returned here is kept in the unbinder as well as passed on for the cast, so unbind
    // can later remove the listener from the exact view that received it.
    view = finder.a(source, R.id.upload_score, "field 'upload_score' and method 'OnClick'");
    target.upload_score = (Button)finder.a(view, R.id.upload_score, "field 'upload_score'");
    unbinder.uploadScoreView = view;
    // Clicks are forwarded with the clicked view, so the dialog's OnClick can switch on its id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.user_head, "field 'user_head'");
    target.user_head = (CircleImageView)finder.a(view, R.id.user_head, "field 'user_head'");
    view = finder.a(source, R.id.user_name, "field 'user_name'");
    target.user_name = (TextView)finder.a(view, R.id.user_name, "field 'user_name'");
    view = finder.a(source, R.id.user_city, "field 'user_city'");
    target.user_city = (TextView)finder.a(view, R.id.user_city, "field 'user_city'");
    view = finder.a(source, R.id.user_history_score, "field 'user_history_score'");
    target.user_history_score = (TextView)finder.a(view, R.id.user_history_score, "field 'user_history_score'");
    view = finder.a(source, R.id.tag_container, "field 'tag_container'");
    target.tag_container = (TagFlowLayout)finder.a(view, R.id.tag_container, "field 'tag_container'");
    view = finder.a(source, R.id.score_rating_bar, "field 'score_rating_bar'");
    target.score_rating_bar = (ScaleRatingBar)finder.a(view, R.id.score_rating_bar, "field 'score_rating_bar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommentVoiceScoreDialog> implements Unbinder {
    private T target;

    View uploadScoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled only after the fields are
      // cleared, so a second unbind throws IllegalStateException instead of touching cleared
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(final T target) {
      uploadScoreView.setOnClickListener(null);
      target.upload_score = null;
      target.user_head = null;
      target.user_name = null;
      target.user_city = null;
      target.user_history_score = null;
      target.tag_container = null;
      target.score_rating_bar = null;
    }
  }
}
