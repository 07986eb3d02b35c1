/*
 * Runs on the client's worker looper and reads the client's result code for each message. It hands
 * every message except heartbeat 100 to dispatchMessage. Exceptions are printed and swallowed, so
 * the looper keeps processing later messages.
 */
package com.valnezo.promotion.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
	final BaseApiClient client;

	MessageHandler(BaseApiClient log, Looper looper) {
		super(looper);
		this.client = log;
	}

	@Override
	public void handleMessage(Message message) {
		try {
			int code = this.client.getResultCode();
			switch (message.what) {
				default:
					this.client.dispatchMessage(code, message);
					break;

				// 100 carries no request
				case 100:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
