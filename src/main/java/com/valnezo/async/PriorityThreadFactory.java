/*
 * ThreadFactory whose threads first drop to background priority through PriorityRunnable and then
 * run.
 */
package com.valnezo.async;

import java.util.concurrent.ThreadFactory;

class PriorityThreadFactory implements ThreadFactory {
  @Override
  public Thread newThread(Runnable r) {
    return new Thread(new PriorityRunnable(this, r));
  }
}
