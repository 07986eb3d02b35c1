/*
 * A ViewGroup that scrolls a ScrollLayout horizontally. Gestures change scrollX or the Scroller,
 * and updateScroll sends the change since the last update to the layout as a delta. While a fling
 * runs, it keeps posting ScrollRunnable, which applies one frame per post. A subclass must assign
 * layout before the first layout pass or gesture.
 */
package com.valnezo.sdk.f.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.valnezo.api.callback.IntArrayCallback;
import com.valnezo.sdk.f.layout.LayoutItem;
import com.valnezo.sdk.f.layout.ScrollLayout;

public abstract class ScrollContainer<I extends IntArrayCallback, E extends LayoutItem<I>, W extends ScrollLayout<I, E>>
    extends ViewGroup {

  // layout of the logical items in the horizontal space
  protected W layout;
  // scroll position at the last update
  private int lastScrollX = 0;
  // current scroll position
  int scrollX = 0;

  // scroller for successive frames of animated scrolling
  Scroller scroller;

  private GestureDetector gestureDetector;

  public ScrollContainer(Context context) {
    super(context);
    this.scroller = new Scroller(context);
    GestureHandler handler = new GestureHandler(this);
    this.gestureDetector = new GestureDetector(context, handler);
  }

  /**
   * Applies the pending change in scroll position and updates the visible items
   */
  protected void updateScroll() {
    // During a fling, the Scroller's position replaces scrollX.
    if (scroller.computeScrollOffset()) {
      scrollX = scroller.getCurrX();
    }

    // The delta is reversed: scrollX going from 100 to 130 passes -30 to the layout.
    int dx = lastScrollX - scrollX;
    lastScrollX = scrollX;

    // A true result means the layout clamped the scroll, so any fling is ended.
    if (layout.scroll(dx)) {
      scroller.forceFinished(true);
    }
    for (LayoutItem<I> item : layout.visibleItems) {
      item.detach();
    }
    invalidate();
    if (!scroller.isFinished()) {
      post(new ScrollRunnable(this));
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    // Each layout pass rebuilds the visible items for the current position.
    updateScroll();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean supered = super.dispatchTouchEvent(ev);
    boolean handled = gestureDetector.onTouchEvent(ev);
    // The non-short-circuit OR makes both the children and the gesture detector see every event.
    return supered | handled;
  }

  @Override
  public void addView(View view) {
    // Adds the child without requesting another layout pass.
    addViewInLayout(view, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  protected abstract void onItemTapped(E item);
}
