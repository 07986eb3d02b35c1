/*
 * Closes the collection settings view when its back button is tapped.
 */
package com.valnezo.store.collectionui;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final CollectionSettingsView view;
	
	BackClickListener(CollectionSettingsView settingsView)
	{
		view = settingsView;
	}
	
	@Override
	public void onClick(View clicked)
	{
		view.close();
	}
}
