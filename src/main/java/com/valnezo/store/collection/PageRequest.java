/*
 * Holds one emoji-code prefetch: the keys, a weak reference to the waiting listener and the
 * current retry delay. When the API client is ready, onResult fetches the codes and sends the
 * reply to a PageResultCallback that points back here.
 */
package com.valnezo.store.collection;

import com.valnezo.api.ApiClient;
import com.valnezo.api2.ConfigProvider;
import com.valnezo.sdk.events.ResultListener;

import java.lang.ref.WeakReference;
import java.util.HashSet;

final class PageRequest implements ResultListener
{
	final HashSet pendingKeys;
	final WeakReference callbackRef;
	final int retryDelay;
	
	PageRequest(HashSet keys, WeakReference callback, int delay)
	{
		pendingKeys = keys;
		callbackRef = callback;
		retryDelay = delay;
	}
	
	@Override
	public void onResult(ApiClient client)
	{
		ConfigProvider.fetchEmojiCodes(client.getCore(), pendingKeys, new PageResultCallback(this));
	}
}
