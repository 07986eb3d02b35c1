/*
 * Builds request runnables and either queues them on one shared thread pool or runs them on the
 * caller's thread. Requests without a body become JsonPostRequest, which only sets a JSON content
 * type and so keeps HttpURLConnection's default GET. Requests with a body become BytesPostRequest.
 * Queued POSTs go out as JSON and direct POSTs as form-encoded; the direct variants pass no
 * callback, so no one is told the result.
 */
package com.valnezo.promotion.net;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncLoader extends ThreadPoolExecutor {
	private static final AsyncLoader INSTANCE = new AsyncLoader();

	private AsyncLoader() {
		// Core 2, max 6, idle extra threads dropped after 60 s; with an unbounded
		// LinkedBlockingQueue, ThreadPoolExecutor queues further tasks instead of growing past the
		// 2 core threads.
		super(2, 6, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}

	public static <C> ApiCallback<C> createRequest(String url,
			Map<String, String> params,
			ApiCallback.AsyncCallback<C> callback, StreamHandler<C> handler) {
		return new JsonPostRequest(url, params, callback, handler);
	}

	public static <C> void enqueueRequest(String url,
			Map<String, String> params,
			ApiCallback.AsyncCallback<C> callback, StreamHandler<C> handler) {
		INSTANCE.execute(createRequest(url, params, callback, handler));
	}

	public static <C> void executeRequest(String url,
			Map<String, String> params, StreamHandler<C> handler) {
		createRequest(url, params, null, handler).run();
	}

	private static <C> ApiCallback<C> createJsonPostRequest(String url, Map<String, String> params,
			byte[] bytes, ApiCallback.AsyncCallback<C> callback, StreamHandler<C> handler) {
		return createPostRequest(url, params, bytes, "application/json;charset=UTF-8", callback, handler);
	}

	private static <C> ApiCallback<C> createPostRequest(String url, Map<String, String> params,
			byte[] bytes, String contentType, ApiCallback.AsyncCallback<C> callback, StreamHandler<C> handler) {
		return new BytesPostRequest(url, params, callback, handler, contentType, bytes);
	}

	public static <C> void enqueuePostRequest(String url,
			Map<String, String> params, byte[] bytes,
			ApiCallback.AsyncCallback<C> callback, StreamHandler<C> handler) {
		INSTANCE.execute(createJsonPostRequest(url, params, bytes, callback, handler));
	}

	public static <C> void executePostRequest(String url,
			Map<String, String> params, byte[] bytes,
			StreamHandler<C> handler) {
		createPostRequest(url, params, bytes, "application/x-www-form-urlencoded;charset=UTF-8", null, handler).run();
	}
}
