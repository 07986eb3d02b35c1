// Stand-in for zhy FlowLayout's TagAdapter (obfuscated c): the tags' data, their views, the preselected
// positions and the hooks told when a tag is selected or unselected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class c<T> {
    private final List<T> data;
    final Set<Integer> preselected = new HashSet<>();

    public c(List<T> data) {
        this.data = data;
    }

    public c(T[] data) {
        this(Arrays.asList(data));
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(b parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int p : positions) preselected.add(p);
    }

    public void setSelectedList(Set<Integer> positions) {
        preselected.clear();
        if (positions != null) preselected.addAll(positions);
    }
}
