/*
 * Only sets a JSON content type; the method stays HttpURLConnection's default GET and nothing is
 * written.
 */
package com.valnezo.promotion.net;

import java.net.HttpURLConnection;
import java.util.Map;

final class JsonPostRequest extends ApiCallback {
	JsonPostRequest(String url, Map params, AsyncCallback callback, StreamHandler handler) {
		super(url, params, callback, handler);
	}

	@Override
	protected void configureConnection(HttpURLConnection connection) {
		connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
	}
}
