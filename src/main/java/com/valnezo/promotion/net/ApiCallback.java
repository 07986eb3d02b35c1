/*
 * Runs one HTTP request on whatever thread calls run(). It appends params as a query string, lets
 * the subclass configure and send the connection, parses a 200 body with the StreamHandler and
 * reports through the optional AsyncCallback. Any other status, and any exception, becomes
 * callFailure with code 20001.
 */
package com.valnezo.promotion.net;

import com.valnezo.async.Callback;
import com.valnezo.util.UrlQueryBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public abstract class ApiCallback<C> implements Runnable {
	private final String url;
	private final Map<String, String> params;
	private final AsyncCallback<C> callback;
	private final StreamHandler<C> handler;

	ApiCallback(String url, Map<String, String> params, AsyncCallback<C> callback,
			StreamHandler<C> handler) {
		this.url = url;
		this.params = params;
		this.callback = callback;
		this.handler = handler;
	}

	abstract void configureConnection(HttpURLConnection connection) throws IOException;

	@Override
	public void run() {
		URL urlObj;
		try {
			String fullUrl;
			// A null map sends the url unchanged; otherwise the builder's output follows a single
			// '?'.
			if (params != null) {
				UrlQueryBuilder builder = new UrlQueryBuilder();
				for (Map.Entry<String, String> param : params.entrySet()) {
					builder.append(param.getKey(), param.getValue());
				}
				fullUrl = url + '?' + builder.toString();
			}
			else {
				fullUrl = url;
			}
			urlObj = new URL(fullUrl);
			HttpURLConnection connection = (HttpURLConnection) urlObj.openConnection();
			// Subclasses that write a body do it here, before getResponseCode reads the response.
			configureConnection(connection);

			int code = connection.getResponseCode();
			// Only exactly 200 counts as success; other 2xx codes take the failure branch.
			if (code == 200) {
				C response = this.handler.parse(connection.getInputStream());
				if (callback != null) {
					callback.callSuccess(response);
				}
			} else {
				if (callback != null) {
					callback.callFailure(20001,
							"Request failed with error code " + code);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.callFailure(20001, e.getLocalizedMessage());
			}
		}
	}

	public static abstract class AsyncCallback<C> extends Callback {
		private C mResponse;

		protected AsyncCallback(ExecType execType) { super(execType); }

		@Override
		protected void onSuccess() { onSuccess(mResponse); }

		protected abstract void onSuccess(C response);

		/**
		 * Stored first so that the no-argument onSuccess override has this value to forward to the
		 * typed onSuccess whenever the base Callback invokes it.
		 */
		public void callSuccess(C response) {
			mResponse = response;
			callSuccess();
		}
	}
}
