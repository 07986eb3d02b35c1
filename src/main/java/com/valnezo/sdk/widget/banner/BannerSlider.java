/*
 * Scrolling layout whose items are BannerPresenters that all share one parent. loadMore() widens
 * the scroll range when items are appended after the counted ones.
 */
package com.valnezo.sdk.widget.banner;

import com.valnezo.sdk.f.layout.LayoutItem;
import com.valnezo.sdk.f.layout.ScrollLayout;
import com.valnezo.sdk.ui.view.LayeredLayout;

public class BannerSlider extends ScrollLayout {

    private LayeredLayout parent;

    public BannerSlider(LayeredLayout parent) {
        super();
        this.parent = parent;
    }

    @Override
    protected LayoutItem createItem() {
        // Each call builds a fresh presenter on the shared parent, through the overridable
        // getAvailableSize().
        return getAvailableSize();
    }

    protected BannerPresenter getAvailableSize() {
        return new BannerPresenter(parent);
    }

    public void loadMore() {
        int size = getItemCount();
        // This runs only when items were added beyond scrollCount. If the tail sits at the old
        // end, the first new item is placed right after the tail edge. For example, scrollCount 3
        // and size 5 add the sizes of items 3 and 4 to minScroll, then set scrollCount to 5.
        if (size > scrollCount) {
            if (tailIndex == scrollCount) {
                tailEdge = tailOffset + getItemSize(scrollCount);
                visibleItems.addLast(obtainItem(tailIndex, tailOffset, tailEdge));
            }
            for (int i = scrollCount; i < size; ++i) {
                minScroll += getItemSize(i);
            }
            scrollCount = size;
        }
    }

}
