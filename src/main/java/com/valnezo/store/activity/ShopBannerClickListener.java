/*
 * Handles a tap on a shop banner. A banner with an ad URL goes to the link handler with the ad ID
 * and source tag. Otherwise, when a package is attached, it checks the local database for that
 * GUID and sets the package's downstate to 1 if found or 0 if not. It then opens the package
 * detail screen with the package in the intent and reports the click with the package ID and
 * banner position. A tap with neither an ad URL nor a package does nothing.
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnezo.core.config.page.model.BannerItem;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.util.List;

class ShopBannerClickListener implements View.OnClickListener {
	final DTStorePackageListActivity activity;
    final BannerItem adBanner;
    final String sourceTag;
    final EmojiPackage emojiPackage;
    final int position;

	ShopBannerClickListener(DTStorePackageListActivity activity, BannerItem adBanner, String sourceTag, EmojiPackage emojiPackage, int position) {
		this.activity = activity;
		this.adBanner = adBanner;
		this.sourceTag = sourceTag;
		this.emojiPackage = emojiPackage;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Each level is null-checked, so a banner without an ad, or an ad without a URL, falls
		// through to the package branch.
		if (null != adBanner && null != adBanner.ad && null != adBanner.ad.url) {
			//打开网页
			String url = adBanner.ad.url;
			LinkHandler.handleAction(activity, url, adBanner.ad.id, "shop_banner_adclick", null, sourceTag);
		} else {
			if (null != emojiPackage) {
				activity.dataManager = EmojiDatabase.getInstance();
				// Any non-empty result counts as downloaded; for example, one matching row gives
				// downstate 1.
				List<EmojiPackage> emojiPackages = activity.dataManager.findEmojiPackage(emojiPackage.getGuid());
				//判断本地有没有下载此表情包
				if (emojiPackages.size() > 0) {
					//已下载
					emojiPackage.setDownstate("1");
				} else {
					//还未下载
					emojiPackage.setDownstate("0");
				}
				// 进入表情详情界面
				Intent intent = new Intent(activity, DTStorePackageDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("EmojiPackages", emojiPackage);
				intent.putExtras(bundle);
				activity.showActivity(activity, intent);

				BQMMEventParam eventParam = new BQMMEventParam();
				eventParam.setPackageId(emojiPackage.getGuid());
				eventParam.setIndex(position);
				ShopStatistics.reportEvent(StatEvents.EventName.clickShopBanner.toString(),eventParam);
			}
		}
	} 
};
