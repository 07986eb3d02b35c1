/*
 * Assigns each of the six annotated view fields of an AllVoiceWheatFragment from the source by
 * resource id, and routes the two clickable views to the fragment's OnClick method. bind stores
 * both click views in an InnerUnbinder. That unbinder's unbind later nulls the six fields and
 * removes both click listeners. Only the first unbind does this work: a second call throws.
 */
package com.caltenex.strangerchat.fragment.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllVoiceWheatFragment$$ViewBinder<T extends AllVoiceWheatFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // The unbinder is created before any view is wired, so each click view can be recorded on it
    // as soon as it is looked up.
    AllVoiceWheatFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two finder calls with the same id and label: the first on the source, the
    // second on the view the first returned.
    view = finder.a(source, R.id.voice_list_container, "field 'voice_list_container'");
    target.voice_list_container = finder.a(view, R.id.voice_list_container, "field 'voice_list_container'");
    view = finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.a(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.a(source, R.id.no_content, "field 'no_content'");
    target.no_content = finder.a(view, R.id.no_content, "field 'no_content'");
    view = finder.a(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.a(view, R.id.empty_view, "field 'empty_view'");
    view = finder.a(source, R.id.title, "field 'title'");
    target.title = finder.a(view, R.id.title, "field 'title'");
    view = finder.a(source, R.id.voice_container, "field 'voice_container'");
    target.voice_container = finder.a(view, R.id.voice_container, "field 'voice_container'");
    // Click views are not kept on the fragment. Only the unbinder holds them, which lets unbind
    // remove their listeners later.
    view = finder.a(source, R.id.open_wheat_setting, "method 'OnClick'");
    unbinder.openWheatSettingView = view;
    // Both listeners forward to the same target.OnClick, which tells the two views apart by id.
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.a(source, R.id.ic_click_raking, "method 'OnClick'");
    unbinder.icClickRakingView = view;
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

  protected static class InnerUnbinder<T extends AllVoiceWheatFragment> implements Unbinder {
    private T target;

    View openWheatSettingView;

    View icClickRakingView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.voice_list_container = null;
      target.smart_refresh_layout = null;
      target.no_content = null;
      target.empty_view = null;
      target.title = null;
      target.voice_container = null;

      // Both click views must have been stored by bind before unbind runs. Otherwise these calls
      // dereference null.
      openWheatSettingView.setOnClickListener(null);
      icClickRakingView.setOnClickListener(null);
    }
  }
}
