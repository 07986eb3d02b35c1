/*
 * Hides the loading overlay when a move-to-top finishes, whether it succeeded or failed; the error
 * details are ignored.
 */
package com.valnezo.store.collectionui;

import com.valnezo.sdk.visible.DTOutcomeListener;

class MoveToTopOutcomeListener implements DTOutcomeListener
{
	final MoveToTopClickListener parent;
	
	MoveToTopOutcomeListener(MoveToTopClickListener listener)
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
