/*
 * Base class for completion callbacks: the caller picks an ExecType at construction, and
 * callSuccess uses it to run onSuccess on the main looper, on the shared background thread, on the
 * heavy executor pool, or right away on the calling thread. Failures ignore ExecType and are
 * always posted to the main looper through a FailureRunnable.
 */
package com.valnezo.async;

public abstract class Callback {
  protected abstract void onSuccess();

  protected abstract void onFailure(int reason, String message);

  private final ExecType execType;

  public enum ExecType {
    UI, Heavy, Current, Background;

    public static ExecType[] copyValues() {
      return ExecType.values().clone();
    }
  }

  public Callback(ExecType execType) {
    this.execType = execType;
  }

  public void callSuccess() {
    // A null execType makes this switch throw NullPointerException.
    switch (execType) {
      case UI:
        Handlers.mainHandler.post(new UiSuccessRunnable(this));
        break;

      case Background:
        Handlers.backgroundHandler.post(new BackgroundSuccessRunnable(this));
        break;

      case Heavy:
        HeavyExecutor.enqueue(new HeavySuccessRunnable(this));
        break;

      case Current:
        // Current runs onSuccess before callSuccess returns, on the caller's own thread.
        onSuccess();
        break;
    }
  }

  public void callFailure(int reason, String message) {
    Handlers.mainHandler.post(new FailureRunnable(this, reason, message));
  }
}
