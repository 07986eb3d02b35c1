/*
 * Posted by CollectionSettingsView.onChanged, and hands the latest collection entries to the grid
 * on the UI thread.
 */
package com.valnezo.store.collectionui;

import java.util.ArrayList;

class ShowItemsTask implements Runnable
{
	final CollectionSettingsView view;
	final ArrayList items;
	
	ShowItemsTask(CollectionSettingsView settingsView, ArrayList entries)
	{
		view = settingsView;
		items = entries;
	}
	
	@Override
	public void run()
	{
		view.itemGrid.setItems(items);
	}
}
