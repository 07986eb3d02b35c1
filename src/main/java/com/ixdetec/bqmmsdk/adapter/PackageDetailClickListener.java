/*
 * Click handler for a package in the shop list: it opens the package detail screen with the chosen
 * package, then reports a click statistic. The package is picked by the holder's number within the
 * category, read at click time rather than when the listener was made.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.valnezo.store.activity.DTStorePackageDetailActivity;
import com.valnezo.store.result.ShopPackageItem;
import com.ixdetec.bqmmsdk.bean.PackageCategoryBean;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class PackageDetailClickListener implements View.OnClickListener {
    final PackageExpandableAdapter adapter;
    final PackageCategoryBean packageCategory;
    /**
     * Its number field selects the package within the category's package list.
     */
    final ShopPackageItem positionHolder;
    final int itemIndex;

    PackageDetailClickListener(PackageExpandableAdapter adapter, PackageCategoryBean packageCategory,
                               ShopPackageItem positionHolder, int itemIndex) {
        this.adapter = adapter;
        this.packageCategory = packageCategory;
        this.positionHolder = positionHolder;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DTStorePackageDetailActivity.class);
        Bundle bundle = new Bundle();
        // The package object travels to the detail screen as a serializable extra under the key
        // EmojiPackages.
        bundle.putSerializable("EmojiPackages", packageCategory.getEmojiPackages().get(positionHolder.number));
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
        BQMMEventParam eventParam = new BQMMEventParam();
        eventParam.setCategoryId(packageCategory.getGuid());
        eventParam.setPackageId(packageCategory.getEmojiPackages().get(positionHolder.number).getGuid());
        // The reported index is one-based, so itemIndex 0 is sent as 1.
        eventParam.setIndex(itemIndex + 1);
        eventParam.setPromotion(packageCategory.getEmojiPackages().get(positionHolder.number).getPromotion());
        ShopStatistics.reportEvent(StatEvents.EventName.clickPackageItemOnShopPage.toString(),eventParam);
    }
}
