/*
 * Opens the store's package detail screen when a package row is tapped. It sets the package's down
 * state to "1", puts the package into the intent extras under "EmojiPackages", reports a click
 * event with the guid, and then starts the activity from the adapter's context.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.valnezo.store.activity.DTStorePackageDetailActivity;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class PackageClickListener implements View.OnClickListener {
    final PackageListAdapter adapter;
    final EmojiPackage emojiPackage;

    PackageClickListener(PackageListAdapter adapter, EmojiPackage emojiPackage) {
        this.adapter = adapter;
        this.emojiPackage = emojiPackage;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(adapter.context, DTStorePackageDetailActivity.class);
        Bundle bundle = new Bundle();
        // This changes the shared object itself, so the same package in the adapter's list keeps
        // the new state too.
        emojiPackage.setDownstate("1");
        bundle.putSerializable("EmojiPackages", emojiPackage);
        intent.putExtras(bundle);

        BQMMEventParam eventParam = new BQMMEventParam();
        eventParam.setPackageId(emojiPackage.getGuid());
        ShopStatistics.reportEvent(StatEvents.EventName.clickPackageItemOnEmojisPage.toString(),
                eventParam);
        adapter.context.startActivity(intent);
    }
}
