/*
 * Runnable posted to the background handler so a Callback's onSuccess runs on that thread.
 */
package com.valnezo.async;

class BackgroundSuccessRunnable implements Runnable {
  final Callback callback;

  BackgroundSuccessRunnable(Callback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.onSuccess();
  }
}
