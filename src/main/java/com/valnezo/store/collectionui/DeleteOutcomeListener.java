/*
 * Hides the loading overlay when a delete finishes, whether it succeeded or failed; the error code
 * and message are not used.
 */
package com.valnezo.store.collectionui;

import com.valnezo.sdk.visible.DTOutcomeListener;

class DeleteOutcomeListener implements DTOutcomeListener
{
	final DeleteClickListener parent;
	
	DeleteOutcomeListener(DeleteClickListener listener)
	{
		parent = listener;
	}
	
	@Override
	public void onSuccess()
	{
		parent.view.hideLoading();
	}
	
	@Override
	public void onFailure(int code, String message)
	{
		parent.view.hideLoading();
	}
}
