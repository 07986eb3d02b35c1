/*
 * Dispatches a ServerResponse. Status 0 passes the data and expiry to onData; any other status,
 * including the -1 default, is only logged.
 */
package com.valnezo.store.api;

import android.util.Log;

public abstract class ResponseHandler<T> {
	public abstract void onData(T data, long expiresIn);

	public void handle(ServerResponse<T> response) {
		if (response.status == 0) {
			onData(response.data, response.expiresIn);
		} else {
			logFailure(response.status, response.message);
		}
	}

	public void logFailure(int code, String message) {
		Log.w("ValnezoStore", "Responded " + code + " " + message);
	}
}
