/*
 * Handles the emoji-code reply for its PageRequest: success merges the codes into EmojiCache.cache
 * and posts a success notice, and failure schedules a PageErrorNotifier.
 */
package com.valnezo.store.collection;

import com.valnezo.async.Handlers;
import com.valnezo.api.data.promotion.EmojiCodeInfo;
import com.valnezo.api2.EmojiCodesCallback;

import java.util.Map;

class PageResultCallback implements EmojiCodesCallback
{
	final PageRequest owner;
	
	PageResultCallback(PageRequest request)
	{
		owner = request;
	}
	
	@Override
	public void onSuccess(Map<String, EmojiCodeInfo> codes)
	{
		EmojiCache.cache.putAll(codes);
		Handlers.mainHandler.post(new PageSuccessNotifier(this));
	}
	
	@Override
	public void onError(int code, String message)
	{
		// The error is handled only after the request's current delay, which is what spaces out
		// the retries.
		Handlers.mainHandler.postDelayed(new PageErrorNotifier(this, code, message), owner.retryDelay);
	}
}
