/*
 * Connects an AddChattedTopicFragment to its layout: bind fills seven view fields by resource id
 * and returns an InnerUnbinder that later nulls all seven. Six fields are found by passing the
 * source to finder.a, then passing the found view to finder.a again; input_boder, declared as a
 * plain View, takes the first result directly. unbind works once, and a second call throws
 * IllegalStateException because the target was already cleared.
 */
package com.caltenex.strangerchat.fragment.voice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b;
import butterknife.a.g;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.EmptyStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddChattedTopicFragment$$ViewBinder<T extends AddChattedTopicFragment> implements g<T> {
  @Override
  public Unbinder bind(final b finder, final T target, Object source) {
    // Created before any lookup, through a protected factory, so a subclass can return its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.a(source, R.id.topic_list_container, "field 'topic_list_container'");
    target.topic_list_container = finder.a(view, R.id.topic_list_container, "field 'topic_list_container'");
    view = finder.a(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    target.smart_refresh_layout = finder.a(view, R.id.smart_refresh_layout, "field 'smart_refresh_layout'");
    view = finder.a(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.a(view, R.id.empty_view, "field 'empty_view'");
    view = finder.a(source, R.id.et_input_topic, "field 'et_input_topic'");
    target.et_input_topic = finder.a(view, R.id.et_input_topic, "field 'et_input_topic'");
    view = finder.a(source, R.id.tv_creat_topic, "field 'tv_creat_topic'");
    target.tv_creat_topic = finder.a(view, R.id.tv_creat_topic, "field 'tv_creat_topic'");
    view = finder.a(source, R.id.input_count, "field 'input_count'");
    target.input_count = finder.a(view, R.id.input_count, "field 'input_count'");
    target.input_boder = finder.a(source, R.id.input_boder, "field 'input_boder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddChattedTopicFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target is what makes a repeated unbind detectable.
      target = null;
    }

    /**
     * Must clear every field that bind assigns; a field added to bind but not here would keep its
     * view after unbind.
     */
    protected void unbind(T target) {
      target.topic_list_container = null;
      target.smart_refresh_layout = null;
      target.empty_view = null;
      target.et_input_topic = null;
      target.tv_creat_topic = null;
      target.input_count = null;
      target.input_boder = null;
    }
  }
}
