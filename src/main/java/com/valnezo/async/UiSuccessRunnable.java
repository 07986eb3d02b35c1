/*
 * Runnable posted to the main looper so onSuccess runs on the UI thread.
 */
package com.valnezo.async;

class UiSuccessRunnable implements Runnable {
  final Callback callback;

  UiSuccessRunnable(Callback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.onSuccess();
  }
}
