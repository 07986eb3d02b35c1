/*
 * Posted after the codes are cached, and tells the original listener of success unless its weak
 * reference has been cleared.
 */
package com.valnezo.store.collection;

import com.valnezo.api.ResultListener;

class PageSuccessNotifier implements Runnable
{
	final PageResultCallback owner;
	
	PageSuccessNotifier(PageResultCallback callback)
	{
		owner = callback;
	}
	
	@Override
	public void run()
	{
		ResultListener parent = (ResultListener)owner.owner.callbackRef.get();
		if (parent != null)
			parent.onSuccess();
	}
}
