/*
 * Process-wide thread pool for Heavy callbacks. enqueue hands tasks to one static instance, which
 * keeps one core thread, caps its maximum from the CPU count, queues work in an unbounded FIFO and
 * builds background-priority threads through PriorityThreadFactory.
 */
package com.valnezo.async;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeavyExecutor extends ThreadPoolExecutor {
  /**
   * Leaves cores free when there are enough: 8 cores give 7, then 6, while 1, 2 or 3 cores all
   * give 1, so the result is never below 1.
   */
  private static int maxPoolSize() {
    int cores = Runtime.getRuntime().availableProcessors();
    int poolSize = cores - 1;
    if (poolSize > 1) {
      poolSize = poolSize - 1; // reduce poolsize
    } else {
      poolSize = 1;
    }

    return poolSize;
  }

  private HeavyExecutor() {
    // Idle threads above the core size end after 60 seconds.
    super(1, maxPoolSize(),
        60L, TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(),
        new PriorityThreadFactory());
  }

  private static final HeavyExecutor INSTANCE = new HeavyExecutor();

  public static void enqueue(Runnable runnable) {
    INSTANCE.execute(runnable);
  }
}
