/*
 * Runs on the main handler after a failed emoji-code fetch, and either starts the prefetch again
 * with a longer delay or reports the error.
 */
package com.valnezo.store.collection;

import com.valnezo.api.ResultListener;

class PageErrorNotifier implements Runnable
{
	final PageResultCallback owner;
	final int code;
	final String message;
	
	PageErrorNotifier(PageResultCallback callback, int errorCode, String errorMessage)
	{
		owner = callback;
		code = errorCode;
		message = errorMessage;
	}
	
	@Override
	public void run()
	{
		ResultListener parent = (ResultListener)owner.owner.callbackRef.get();
		// A cleared weak reference means nothing happens. Example: a failure at 200000 ms retries
		// with 400000; if that fails too, 400000 is past the limit and onFailure fires.
		if (parent != null)
		{
			// Retry with a doubled delay until it reaches five minutes, then report the error
			if (owner.owner.retryDelay < 5 * 60 * 1000)
				EmojiCache.requestPrefetch(owner.owner.pendingKeys, owner.owner.callbackRef, 2 * owner.owner.retryDelay);
			else
				parent.onFailure(code, message);
		}
	}
}
