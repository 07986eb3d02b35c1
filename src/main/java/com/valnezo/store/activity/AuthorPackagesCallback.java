/*
 * Receives the result of a lookup that returns many packages. On success it stores the list in the
 * activity's category, registers the activity as a package-manager observer, then reloads the
 * page. A failure is ignored and leaves the page as it was.
 */
package com.valnezo.store.activity;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;

import java.util.List;

class AuthorPackagesCallback implements EmojiPackage.FindManyCallback {
	final DTStoreAuthorHomepageActivity activity;

	AuthorPackagesCallback(DTStoreAuthorHomepageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(List<EmojiPackage> packageList) {
		activity.category.setEmojiPackages(packageList);
		EmojiPackageManager.getInstance().addObserver(activity);
		activity.reload();
	}

	@Override
	public void onFailure(String error) {
	}
}
