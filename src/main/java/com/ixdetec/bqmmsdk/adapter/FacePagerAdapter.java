/*
 * Pages an emoji keyboard whose pages are either slices of a default emoji list or inserted
 * collection entries. setData builds the page list and posts an UpdateTask that installs it; the
 * task then rebinds every active CollectionKeyboardView and sends the new count to the
 * PageIndicator. Page views move between activeViews and recycledViews as the pager instantiates
 * and destroys them. Each newly built view gets an ItemRemovedListener that edits this adapter's
 * shared lists.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valnezo.async.Handlers;
import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.sdk.common.PackageInfoItem;
import com.valnezo.store.collection2.CollectionKeyboardView;
import com.valnezo.store.collection2.PageIndicator;
import com.ixdetec.bqmmsdk.emojikeyboard.FaceFragment;

import java.util.ArrayList;
import java.util.LinkedList;

public class FacePagerAdapter extends PagerAdapter {

    /**
     * Exactly one field is set: position for a page that starts at that offset in the default
     * list, or item for a collection page.
     */
    public static class PagerItem {
        public final Integer position;
        public final PackageInfoItem item;

        public PagerItem(PackageInfoItem item) {
            this.position = null;
            this.item = item;
        }

        public PagerItem(Integer position) {
            this.position = position;
            this.item = null;
        }
    }

    private final LinkedList<CollectionKeyboardView> recycledViews = new LinkedList<CollectionKeyboardView>();
    final LinkedList<CollectionKeyboardView> activeViews = new LinkedList<CollectionKeyboardView>();

    ArrayList<PagerItem> items = new ArrayList<PagerItem>();
    ArrayList<FaceFragment.PageItem> sourceList;
    ArrayList<InnerPackageInfo> collections;
    PageIndicator listener;

    public FacePagerAdapter(PageIndicator listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<FaceFragment.PageItem> defaultList, ArrayList<InnerPackageInfo> collections) {
        final ArrayList<PagerItem> pagerItems = new ArrayList<PagerItem>();
        pagerItems.clear();
        if (defaultList != null) {
            // One page for every 8 items.
            for (int i = 0; i < defaultList.size(); i += 8) {
                // Pages store their start offset, so 20 emojis give pages at 0, 8 and 16.
                pagerItems.add(new PagerItem((Integer) i));
            }
        }

        if (collections != null) {
            for (InnerPackageInfo info : collections) {
                // info.position is one-based and is clamped into 0..size. Position 1 goes first,
                // and position 10 with three pages so far is appended at index 3. Each insert
                // shifts the pages after it, so later positions count the earlier inserts.
                int index = info.position - 1;
                if(index < 0) {
                    index = 0;
                } else if(index >= pagerItems.size()) {
                    index = pagerItems.size();
                }
                pagerItems.add(index, new PagerItem(new PackageInfoItem(info, "keyboard_collection")));
            }
        }
        // The built list is not assigned here. The fields change only when the posted task runs,
        // so getCount keeps reporting the old pages until then.
        Handlers.mainHandler.post(new UpdateTask(this, collections, defaultList, pagerItems));
    }

    private CollectionKeyboardView obtainView(Context context) {
        // Use recycled view if possible.
        if (!recycledViews.isEmpty()) {
            CollectionKeyboardView keyboardView = recycledViews.pop();
            return keyboardView;
        }

        CollectionKeyboardView view = new CollectionKeyboardView(context);
        // Only newly created views get a listener; recycled ones keep the listener set when they
        // were created.
        view.setListener(new ItemRemovedListener(this));
        return view;
    }

    public ArrayList<PagerItem> getItems() {
        return items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        CollectionKeyboardView keyboardView = (CollectionKeyboardView) object;
        // Move the view to the recycled list so obtainView can reuse it instead of building a new
        // one.
        activeViews.remove(keyboardView);
        recycledViews.add(keyboardView);
        container.removeView(keyboardView);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        CollectionKeyboardView view = (CollectionKeyboardView) object;
        // Look up the page the view shows in the current items. If it moved, the view is told its
        // new index; if it is gone, POSITION_NONE makes the pager destroy it.
        int index = items.indexOf(view.getCurrentItem());
        if (index >= 0) {
            view.setPage(index);
            return index;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CollectionKeyboardView view = obtainView(container.getContext());
        // Binding passes the whole source and page lists plus the position, so the view picks its
        // own slice.
        view.bindPage(sourceList, items, position);
        container.addView(view);
        activeViews.add(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        return view == item;
    }

}
