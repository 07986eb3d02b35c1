/*
 * Logs the delete click, then, if any grid items are selected, shows the loading overlay and asks
 * the collection manager to remove them.
 */
package com.valnezo.store.collectionui;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.event.StatEvents.EventName;

class DeleteClickListener implements View.OnClickListener
{
	final CollectionSettingsView view;
	
	DeleteClickListener(CollectionSettingsView settingsView)
	{
		view = settingsView;
	}
	
	@Override
	public void onClick(View clicked)
	{
		ShopStatistics.openPackage(EventName.clickRemoveButtonOnCollectionSettingPage.toString());
		// With nothing selected, only the statistics event is sent and the overlay stays hidden.
		if (view.itemGrid.getSelected().size() > 0)
		{
			view.loadingOverlay.setVisibility(0);
			ShopStatistics.getCollectionManager().remove(view.itemGrid.getSelected(), new DeleteOutcomeListener(this));
		}
	}
}
