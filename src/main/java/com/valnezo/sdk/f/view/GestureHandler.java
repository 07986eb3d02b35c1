/*
 * Turns touch gestures on a ScrollContainer into changes of its scrollX or its Scroller, then
 * calls updateScroll to apply them. Taps are matched against the container's visible layout items.
 */
package com.valnezo.sdk.f.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.valnezo.sdk.f.layout.LayoutItem;

import java.util.Iterator;

class GestureHandler extends GestureDetector.SimpleOnGestureListener {

  final ScrollContainer view;

  GestureHandler(ScrollContainer view) {
    this.view = view;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    // Stops a running fling as soon as a finger touches down.
    view.scroller.forceFinished(true);
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    synchronized (view) {
      // Starts the fling at the current scrollX with negated velocity and no horizontal bounds,
      // and no vertical motion.
      view.scroller.fling(view.scrollX, 0, (int) -velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
    }
    view.updateScroll();
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
    synchronized (view) {
      // Drag distance adds straight to scrollX; updateScroll then turns the change into a layout
      // delta.
      view.scrollX += (int) distanceX;
    }
    view.updateScroll();
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent event) {
    // report the first visible item whose bounds contain the tapped location
    for (Iterator<?> iterator = view.layout.visibleItems.iterator(); iterator.hasNext();) {
      LayoutItem<?> item = (LayoutItem<?>) iterator.next();
      // The bounds are shifted by the item's index before comparison, with edges excluded; for
      // example start 10, end 110 and index -50 accept x between -40 and 60.
      if (event.getX() < item.getEnd() + item.getIndex()
          && event.getX() > item.getStart() + item.getIndex()) {
        view.onItemTapped(item);
        break;
      }
    }
    return true;
  }
}
