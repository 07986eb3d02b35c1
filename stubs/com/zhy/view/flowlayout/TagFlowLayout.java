// Stand-in for zhy FlowLayout's TagFlowLayout: shows its adapter's tags in a flow, starts with the
// adapter's preselected ones, toggles a tag on a tap (at most setMaxSelectCount of them when above 0; with a maximum of
// 1 a tap moves the selection), tells the adapter, then the OnTagClickListener (nested b).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends com.zhy.view.flowlayout.b {
    public interface b {
        boolean onTagClick(View view, int position, com.zhy.view.flowlayout.b parent);
    }

    private c<?> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private int maxSelectCount = -1;
    private b listener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(b listener) {
        this.listener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public <T> void setAdapter(c<T> adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
            tag.setOnClickListener(v -> {
                toggle(position);
                if (listener != null) listener.onTagClick(v, position, this);
            });
            if (adapter.preselected.contains(i)) check(i, true);
        }
    }

    private void toggle(int position) {
        if (selected.contains(position)) check(position, false);
        else if (maxSelectCount == 1 && selected.size() == 1) {
            check(selected.iterator().next(), false);
            check(position, true);
        } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) check(position, true);
    }

    private void check(int position, boolean on) {
        View tag = getChildAt(position);
        tag.setSelected(on);
        if (on) {
            selected.add(position);
            adapter.onSelected(position, tag);
        } else {
            selected.remove(position);
            adapter.unSelected(position, tag);
        }
    }
}
