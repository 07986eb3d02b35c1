package com.valnezo.sdk.f.layout;

import com.valnezo.api.callback.IntArrayCallback;

import java.util.LinkedList;
import java.util.List;

/**
 * Lays out a strip of items along the scroll axis, recycling items that leave the window. Head and
 * tail indexes bracket the laid-out range, and -1 and the item count act as bumpers one viewport
 * long.
 */
public abstract class ScrollLayout<I extends IntArrayCallback, E extends LayoutItem<I>> {

  protected int scrollCount;

  // viewport start and size
  private int scrollStart = 0;
  private int size = 0;

  // total cross-axis extent, including padding
  private int spacing = 1;

  // padding around items
  private int paddingStart = 0;
  private int paddingEnd = 0;
  private int itemOffset = 0;

  private List<I> items;

  public final LinkedList<E> visibleItems = new LinkedList<E>();

  private final LinkedList<E> recycled = new LinkedList<E>();

  // content extent; the scroll offset is clamped against it
  protected float minScroll = 0;

  // current offset of first and last items
  protected float headOffset = 0;
  protected float tailOffset = 0;

  // calculated positions of first and last items
  protected float headEdge = 0;
  protected float tailEdge = 0;

  // total scroll offset applied so far
  private float accumulated = 0;

  // two indexes indicating the boundary of items above and below the viewport
  // index of the first visible or offscreen item above the viewport
  protected int headIndex = -1;
  // index of the first visible or offscreen item below the viewport
  protected int tailIndex = 0;

  private Runnable endListener;

  /**
   * When a bumper sits at either end, its edge is rebuilt from the new size so the bumper keeps
   * spanning the viewport.
   */
  public void setViewport(int scrollStart, int size) {
    if (tailIndex == getItemCount()) {
      // the lower viewport became larger and has passed the end
      tailEdge = tailOffset + size;
    }
    if (headIndex == -1) {
      // the upper viewport edge became larger and has passed the start
      headEdge = headOffset - size;
    }
    this.scrollStart = scrollStart;
    this.size = size;
  }

  public void setSpacing(int spacing) {
    this.spacing = spacing;
    reset();
  }

  public void setPadding(int start, int end, int offset) {
    this.paddingStart = start;
    this.paddingEnd = end;
    this.itemOffset = offset;
  }

  // note: does not reset scrollCount or min scroll
  public void clearLayout() {
    accumulated = 0;

    headOffset = size;
    tailOffset = 0;

    headEdge = 0;
    tailEdge = size;

    headIndex = -1;
    tailIndex = -1;

    // recycle and clear visible items
    for (E item : visibleItems) {
      item.recycle();
    }
    visibleItems.clear();
  }

  public void reset() {
    clearLayout();
    scrollCount = 0;
    minScroll = 0;
  }

  public List<? extends IntArrayCallback> getItems() {
    return items;
  }

  public void setItems(List<I> items) {
    this.items = items;
  }

  /**
   * Returns true when the offset was clamped at either end, and callers use that to stop a fling.
   * The items are laid out over a window of twice the viewport size past min.
   */
  public boolean scroll(float dy) {
    boolean limit = false;
    // scroll limit for a given viewport size
    float min = scrollStart - itemOffset;
    float max = min + size * 2;
    // clamp the scroll to the range allowed by the content extent
    if (min > minScroll) {
      dy = -accumulated;
    } else {
      float accumulatedY = accumulated + dy;
      // The accumulated offset must stay in the range from min - minScroll up to 0. For example,
      // with accumulated at -10 and dy at 15, accumulatedY is 5, so dy becomes 10 and the offset
      // lands on 0.
      if (Math.round(accumulatedY) > 0) {
        limit = true;
        dy -= accumulatedY;
      } else if (Math.round(accumulatedY) < Math.round(min - minScroll)) {
        limit = true;
        dy += min - accumulatedY - minScroll;
      }
    }
    // apply the clamped scroll to the offsets
    accumulated += dy;
    this.headOffset += dy;
    this.headEdge += dy;
    this.tailOffset += dy;
    this.tailEdge += dy;
    int count = getItemCount();

    // recycle tiles at beginning that have left the viewport
    while (Math.round(headOffset) < 0 && headIndex + 1 < count) {
      if (headIndex > -1 && !visibleItems.isEmpty()) {
        E item = visibleItems.removeFirst();
        item.recycle();
        recycled.offer(item);
      }
      headIndex += 1;
      headEdge = headOffset;
      headOffset = headOffset + getItemSize(headIndex);
    }
    // create new tiles at beginning until reaching scroll limit
    while (Math.round(headEdge) > 0 && headIndex > -1) {
      headIndex -= 1;
      headOffset = headEdge;
      headEdge = headEdge - getItemSize(headIndex);
      if (headIndex > -1) {
        visibleItems.addFirst(obtainItem(headIndex, headEdge, headOffset));
      }
    }
    // recycle tiles at end after exceeding scroll limit
    while (Math.round(tailOffset) > Math.round(max) && tailIndex > -1) {
      if (tailIndex < count && !visibleItems.isEmpty()) {
        E item = visibleItems.removeLast();
        item.recycle();
        recycled.offer(item);
      }
      tailIndex -= 1;
      tailEdge = tailOffset;
      tailOffset = tailOffset - getItemSize(tailIndex);
    }
    // create new tiles at end until reaching scroll limit
    while (Math.round(tailEdge) < Math.round(max) && tailIndex < count) {
      tailIndex += 1;
      tailOffset = tailEdge;
      tailEdge = tailOffset + getItemSize(tailIndex);
      if (tailIndex < count) {
        visibleItems.addLast(obtainItem(tailIndex, tailOffset, tailEdge));
      } else {
        if (this.endListener != null) {
          this.endListener.run();
        }
      }
    }
    // apply scroll position to visible items
    for (E item : visibleItems) {
      if (item.isVisible()) {
        item.shiftStart(dy);
        item.shiftEnd(dy);
      } else {
        item.measure();
      }
    }
    return limit;
  }

  protected int getItemCount() {
    List<? extends IntArrayCallback> list = getItems();
    return list == null ? 0 : list.size();
  }

  /**
   * Returns available size for layout, which excludes padding
   */
  private int getAvailableSize() {
    return spacing - paddingStart - paddingEnd;
  }

  /**
   * Returns the preferred size of an item, never less than 0.
   */
  protected float getItemSize(int index) {
    int count = getItemCount();
    List<? extends IntArrayCallback> list = getItems();
    if (index >= 0 && index < count) {
      // get size bundle to determine desired size
      IntArrayCallback item = list.get(index);
      int[] size = new int[2];
      item.onIds(size);
      if (size[1] == 0) {
        return 0;
      }
      float itemSize = itemOffset + getAvailableSize() / (float) size[1] * size[0];
      return itemSize < 0 ? 0 : itemSize;
    } else if (index == -1 || index == count) {
      // the bumpers before the first and after the last item are one viewport long,
      // so they shift off-screen only after the last item is scrolled off.
      return size;
    } else {
      return 0;
    }
  }

  public float getMinScroll() {
    return minScroll;
  }

  /**
   * Reuses a recycled item or creates a new one, and places it at the given bounds.
   */
  protected E obtainItem(int index, float start, float end) {
    E item = recycled.poll();
    if (item == null) {
      item = createItem();
    }
    item.setData(items.get(index));
    item.setStart(Math.round(start) + itemOffset);
    item.setEnd(Math.round(end));
    item.setLayer(paddingStart);
    item.setSpan(paddingStart + getAvailableSize());
    // The hit-test offset is the negated viewport size.
    item.setIndex(-this.size);
    return item;
  }

  public void setEndListener(Runnable endListener) {
    this.endListener = endListener;
  }

  protected abstract E createItem();
}
