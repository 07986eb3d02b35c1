/*
 * Logs the move-to-top click and, when grid items are selected, shows the loading overlay and asks
 * the collection manager to move them to the front.
 */
package com.valnezo.store.collectionui;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.event.StatEvents.EventName;

import java.util.List;

class MoveToTopClickListener implements View.OnClickListener
{
	final CollectionSettingsView view;
	
	MoveToTopClickListener(CollectionSettingsView settingsView)
	{
		view = settingsView;
	}
	
	@Override
	public void onClick(View clicked)
	{
		ShopStatistics.openPackage(EventName.clickMoveButtonOnCollectionSettingPage.toString());
		// Fetched once, so the size check and the moveToTop call use the same list.
		List selectedItems = view.itemGrid.getSelected();
		
		if (selectedItems.size() > 0)
		{
			view.loadingOverlay.setVisibility(0);
			ShopStatistics.getCollectionManager().moveToTop(selectedItems, new MoveToTopOutcomeListener(this));
		}
	}
}
