/*
 * Shared Android handlers: one is bound to the main looper, the other to a single
 * background-priority HandlerThread that is started once, when the class loads.
 */
package com.valnezo.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class Handlers {
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  private static final HandlerThread backgroundThread =
      new HandlerThread("dt_background_thread", android.os.Process.THREAD_PRIORITY_BACKGROUND);

  static {
    // The static block sits between the two fields so the thread is started before
    // backgroundHandler asks for its looper; getLooper on an unstarted HandlerThread returns null.
    backgroundThread.start();
  }

  public static final Handler backgroundHandler = new Handler(backgroundThread.getLooper());
}
