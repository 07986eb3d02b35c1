/*
 * Runnable that carries a failure reason code and message so Callback.onFailure can run later on
 * the main looper.
 */
package com.valnezo.async;

class FailureRunnable implements Runnable {
  final Callback callback;
  final int reason;
  final String message;

  FailureRunnable(Callback callback, int reason, String message) {
    this.callback = callback;
    this.reason = reason;
    this.message = message;
  }

  @Override
  public void run() {
    callback.onFailure(reason, message);
  }
}
