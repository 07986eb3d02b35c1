/*
 * Runnable queued on HeavyExecutor so a Callback's onSuccess runs on a pool thread.
 */
package com.valnezo.async;

class HeavySuccessRunnable implements Runnable {
  final Callback callback;

  HeavySuccessRunnable(Callback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.onSuccess();
  }
}
