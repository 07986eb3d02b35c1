/*
 * Feeds a plain list of packages to a list view, one row per package with no header, with rows
 * built by ViewFactory.createSortItemView. removeItem and insertItem change the held list in place
 * and refresh the view, so a package can be moved by removing it and inserting it elsewhere.
 * getPackages hands back that same list in its new order.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.ui.ViewFactory;
import com.ixdetec.bqmmsdk.util.ImageLoader;

import java.util.List;
import java.util.Map;

public class SortListAdapter extends BaseAdapter {

    private Context context;
    private List<EmojiPackage> packages;
    /**
     * Replaced on each getView call, so it only holds the holder of the row bound last.
     */
    private ViewHolder holder;

    class ViewHolder {
        ImageView icon;
        TextView name;
        ImageView sortIcon;
        TextView divider;
    }

    public SortListAdapter(List<EmojiPackage> packages, Context context) {
        this.context = context;
        this.packages = packages;
    }

    public List<EmojiPackage> getPackages() {
        return packages;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Example: with packages [A, B, C], removeItem(2) followed by insertItem(C, 0) leaves [C, A,
     * B].
     */
    public void removeItem(int index) {
        packages.remove(index);
        this.notifyDataSetChanged();
    }

    public void insertItem(EmojiPackage pkg, int index) {
        packages.add(index, pkg);
        this.notifyDataSetChanged();
    }

    public void setPackages(List<EmojiPackage> packages) {
        this.packages = packages;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder = new ViewHolder();
        EmojiPackage emoPkg = (EmojiPackage) this.getItem(position);

        if (convertView == null) {

            convertView = ViewFactory.createSortItemView(context);

            // The freshly built view carries a map of its child view ids as its tag
            Map<String, Integer> map = (Map<String, Integer>) convertView.getTag();
            holder.icon = convertView.findViewById(map.get("sortItemImageView"));
            holder.name = convertView.findViewById(map.get("sortItemTextViewName"));
            holder.sortIcon = convertView.findViewById(map.get("sortItemImagesort"));
            holder.divider = convertView.findViewById(map.get("sortItemSpliteline"));

            // Overwrites the id map, so recycled views come back with a ViewHolder as their tag.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Cover and name are rebound on each call because the row may be a recycled one.
        ImageLoader.with(holder.icon).placeholderWithColor("bqmm_ui_image_bg", 0xffcfcfcf).load(emoPkg.getCover());

        if (emoPkg.getName() != null)
            holder.name.setText(emoPkg.getName());

        return convertView;
    }
}
