/*
 * Puts four views of the force-update screen into the activity's fields and sends clicks on the
 * download button to the activity's OnClick. For each id, bind calls the finder twice, first with
 * the source and then with the returned view, and stores the result in the target. It returns an
 * unbinder that holds the button view so its listener can be removed later.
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

public class ForceUpdateActivity$$ViewBinder<T extends ForceUpdateActivity> implements g<T> {
  @Override
  public Unbinder bind(b finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.update_coins, "field 'update_coins'");
    target.update_coins = finder.a(view, R.id.update_coins, "field 'update_coins'");
    view = finder.a(source, R.id.update_version, "field 'update_version'");
    target.update_version = finder.a(view, R.id.update_version, "field 'update_version'");
    view = finder.a(source, R.id.preview_container, "field 'preview_container'");
    target.preview_container = finder.a(view, R.id.preview_container, "field 'preview_container'");
    view = finder.a(source, R.id.now_download, "field 'now_download' and method 'OnClick'");
    target.now_download = finder.a(view, R.id.now_download, "field 'now_download'");
    // Only the button is kept on the unbinder, because unbind needs that view to detach the click
    // listener.
    unbinder.nowDownloadView = view;
    // The anonymous listener's doClick hands the clicked view straight to target.OnClick, which
    // checks the id itself.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View view) {
        target.OnClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForceUpdateActivity> implements Unbinder {
    private T target;

    View nowDownloadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.update_coins = null;
      target.update_version = null;
      target.preview_container = null;
      // The listener is removed before the field is dropped, so a late click cannot reach an
      // unbound activity.
      nowDownloadView.setOnClickListener(null);
      target.now_download = null;
    }
  }
}
