/*
 * Base for the endpoint classes: it resolves the shared AccessTokenManager and hands request
 * paths, optional bodies and string callbacks to its execute methods.
 */
package com.valnezo.store.api;

import android.util.Log;

import com.valnezo.api2.DefaultJsonParser;
import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.store.AccessTokenManager;

public class StoreApi {
	/**
	 * Every send goes through this check, so endpoints throw IllegalStateException until the
	 * manager instance exists.
	 */
	public static AccessTokenManager getStore() {
		AccessTokenManager ret = AccessTokenManager.getInstance();
		if (ret == null) {
			throw new IllegalStateException("The ValnezoStore must be loaded before calling any remote API.");
		}
		return ret;
	}

	/**
	 * Wraps ObjectResponse construction so that callbacks can parse through the API instance.
	 */
	public <D> ObjectResponse<D> request(String response, DefaultJsonParser<D> defaultParser) {

		return new ObjectResponse<D>(response, defaultParser);
	}

	/**
	 * Plain requests pass null as the second execute argument, which EmojiUsageApi fills with a
	 * parameter map.
	 */
	protected void send(String path, AsyncCallback<String> callback) {
		getStore().<String> execute(path, null, callback);
	}

	protected void sendWithBody(String path, byte[] body, AsyncCallback<String> callback) {
		getStore().<String> execute(path, null, body, callback);
	}

	public static void logResponse(BaseResponse<?> response) {
		Log.w("ValnezoStore", "Responded " + response.getStatus() + " " + response.getMessage());
	}
}
