/*
 * Connects a CommentScoreDialog to its layout. bind assigns the rating bar and the current-score
 * text view to the target's fields, casting each to its type, and forwards clicks on the confirm
 * view to target.OnClick. The InnerUnbinder keeps the confirm view. On its single permitted unbind
 * it nulls both target fields and removes the click listener; a second unbind throws
 * IllegalStateException.
 */
package com.caltenex.strangerchat.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.willy.ratingbar.ScaleRatingBar;

public class CommentScoreDialog$$ViewBinder<T extends com.caltenex.strangerchat.customview.CommentScoreDialog> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // These assignments write directly into fields of another class, so the dialog's
    // score_rating_bar and tv_current_score must stay non-private.
    target.score_rating_bar = (ScaleRatingBar) finder.a(view = finder.a(source, R.id.score_rating_bar, "field 'score_rating_bar'"), R.id.score_rating_bar, "field 'score_rating_bar'");
    target.tv_current_score = (TextView) finder.a(view = finder.a(source, R.id.tv_current_score, "field 'tv_current_score'"), R.id.tv_current_score, "field 'tv_current_score'");
    view = finder.a(source, R.id.tv_confirm, "method 'OnClick'");
    viewBinding.tv_confirm = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.caltenex.strangerchat.customview.CommentScoreDialog> implements Unbinder {
    private T target;

    View tv_confirm;

    @SuppressWarnings("WeakerAccess")
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    @SuppressWarnings("WeakerAccess")
    protected void unbind(T target) {
      // After this runs, the dialog's rating bar and score text fields are null, so the dialog
      // must not use them after unbinding.
      target.score_rating_bar = null;
      target.tv_current_score = null;
      tv_confirm.setOnClickListener(null);
    }
  }
}
