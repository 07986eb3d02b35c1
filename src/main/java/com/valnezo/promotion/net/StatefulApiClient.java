/*
 * get() and post() wrap the path, params and callback in a task and post it to the worker thread
 * as message 101 or 102. There, dispatchMessage fails the callback if the result code is non-zero.
 * Otherwise it signs the params against the relative path, prefixes the base url, and queues the
 * request on AsyncLoader with a handler that returns the body as a String.
 */
package com.valnezo.promotion.net;

import android.os.Message;

import java.security.NoSuchAlgorithmException;
import java.util.Map;

public abstract class StatefulApiClient extends BaseApiClient {
	/**
	 * Shared by every client; it returns the whole response body as text, so each callback here
	 * receives a String.
	 */
	public static StreamHandler<String> stringHandler = new StringResponseParser();

	protected abstract Map<String, String> signParams(String path,
			Map<String, String> params) throws NoSuchAlgorithmException;

	protected abstract String getBaseUrl();

	@Override
	protected void dispatchMessage(int resultCode, Message message) {
		RequestTask requestTask = (RequestTask) message.obj;
		ApiCallback.AsyncCallback callback = requestTask.callback;

		// A non-zero code stops the request from being sent; the callback gets that code and the
		// subclass's message for it.
		if (resultCode != 0) {
			callback.callFailure(resultCode, this.getErrorMessage(resultCode));
			return;
		}

		try {
			switch (message.what) {
				// Message codes other than 101 and 102 are dropped without calling the callback.
				default:
					break;
				case 102:
					PostBytesTask postBytesTask = (PostBytesTask) requestTask;
					AsyncLoader.enqueuePostRequest(getBaseUrl() + postBytesTask.url,
							signParams(postBytesTask.url, postBytesTask.params),
							postBytesTask.bytes, callback, stringHandler);
					break;

				case 101:
					GetRequestTask getRequestTask = (GetRequestTask) requestTask;
					AsyncLoader.enqueueRequest(getBaseUrl() + getRequestTask.url,
							signParams(getRequestTask.url, getRequestTask.params),
							callback, stringHandler);
					break;
			}
		} catch (NoSuchAlgorithmException e) {
			// Only NoSuchAlgorithmException becomes failure code 10002; other exceptions from
			// signing propagate to MessageHandler, which prints them without calling the callback.
			e.printStackTrace();
			if (callback != null) {
				callback.callFailure(10002, "Wow...");
			}
		}
	}

	public void get(String path, ApiCallback.AsyncCallback<String> callback) {
		get(path, null, callback);
	}

	public void get(String url, Map<String, String> params, ApiCallback.AsyncCallback<String> callback) {
		handler.obtainMessage(101, new GetRequestTask(url, params, callback)).sendToTarget();
	}

	public void post(String url, Map<String, String> params, byte[] body,
			ApiCallback.AsyncCallback<String> callback) {
		handler.obtainMessage(102, new PostBytesTask(url, params, body, callback)).sendToTarget();
	}

	private static class RequestTask<C> {
		final String url;
		final Map<String, String> params;
		final ApiCallback.AsyncCallback<C> callback;

		private RequestTask(String url, Map<String, String> params,
				ApiCallback.AsyncCallback<C> callback) {
			this.url = url;
			this.params = params;
			this.callback = callback;
		}
	}

	private static class GetRequestTask<C> extends RequestTask<C> {
		private GetRequestTask(String url, Map<String, String> params,
				ApiCallback.AsyncCallback<C> callback) {
			super(url, params, callback);
		}
	}

	private static class PostBytesTask<C> extends RequestTask<C> {
		private final byte[] bytes;

		private PostBytesTask(String url, Map<String, String> params, byte[] bytes,
				ApiCallback.AsyncCallback<C> callback) {
			super(url, params, callback);
			this.bytes = bytes;
		}
	}
}
