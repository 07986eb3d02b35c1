/*
 * Callback interface with hooks for when scrolling starts and ends.
 */
package com.valnezo.sdk.f.listener;

public interface ScrollListener {

  void onScrollStart();

  void onScrollEnd();
}
