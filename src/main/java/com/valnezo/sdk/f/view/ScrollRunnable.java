/*
 * Performs one more updateScroll on the container, driving fling frames.
 */
package com.valnezo.sdk.f.view;

class ScrollRunnable implements Runnable {

  final ScrollContainer view;

  ScrollRunnable(ScrollContainer view) {
    this.view = view;
  }

  @Override
  public void run() {
    this.view.updateScroll();
  }
}
