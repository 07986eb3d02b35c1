/*
 * Hides the settings view's loading overlay (8 is GONE) when run from the view's message queue.
 */
package com.valnezo.store.collectionui;

class HideLoadingTask implements Runnable
{
	final CollectionSettingsView view;
	
	HideLoadingTask(CollectionSettingsView settingsView)
	{
		view = settingsView;
	}
	
	@Override
	public void run()
	{
		view.loadingOverlay.setVisibility(8);
	}
}
