/*
 * Wraps the runnable a pool thread is created with: it lowers that thread's priority to
 * background, then runs it, printing any Exception instead of letting it propagate.
 */
package com.valnezo.async;

class PriorityRunnable implements Runnable {
  final PriorityThreadFactory factory;
  final Runnable runnable;

  PriorityRunnable(PriorityThreadFactory factory, Runnable runnable) {
    this.factory = factory;
    this.runnable = runnable;
  }

  @Override
  public void run() {
    try {
      // A failure to change the priority is ignored so the task still runs.
      android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
    } catch (Throwable ignored) {
    }

    try {
      runnable.run();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
