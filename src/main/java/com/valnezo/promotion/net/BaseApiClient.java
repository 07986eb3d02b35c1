/*
 * Gives each client its own background HandlerThread and a MessageHandler on that thread's looper.
 * The thread name carries a process-wide counter. Subclasses supply the result code, error text
 * and message dispatch the handler uses. Message 100 is a heartbeat that is received but does
 * nothing.
 */
package com.valnezo.promotion.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseApiClient {
	private static AtomicLong threadCounter = new AtomicLong(0L);

	private HandlerThread workerThread;
	public Handler handler;

	protected abstract int getResultCode();
	protected abstract String getErrorMessage(int code);
	protected abstract void dispatchMessage(int resultCode, Message message);

	protected BaseApiClient() {
		this.workerThread = new HandlerThread("valnezo-stateful-api-client-"
				+ BaseApiClient.threadCounter.incrementAndGet(), Process.THREAD_PRIORITY_BACKGROUND);
		this.workerThread.start();
		this.handler = new MessageHandler(this, this.workerThread.getLooper());
	}

	public void shutdown() {
		// After shutdown, pending requests are removed and their callbacks are never called.
		this.workerThread.quit();
		this.handler.removeCallbacksAndMessages(null);
	}

	public boolean isRunning() { return workerThread.isAlive(); }

	public void sendHeartbeat() {
		this.handler.sendEmptyMessage(100);
	}

}
