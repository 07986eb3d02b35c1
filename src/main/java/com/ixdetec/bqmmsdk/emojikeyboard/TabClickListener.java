/*
 * Click handler the tab strip binds to one tab index. A click highlights that tab, gets the
 * fragment for the index from the pager adapter, resets it to its first page when it is one of the
 * known fragment types, and switches the pager there without animation. It then reports a
 * tab-click statistic with the index counted from 1 and a second event chosen by the package's tab
 * type and default-package flag.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.support.v4.app.Fragment;
import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.adapter.PackagePagerAdapter;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class TabClickListener implements View.OnClickListener {
    /**
     * The strip whose pager this click drives, and the page index fixed when the tab was created.
     */
    final PagerSlidingTabStrip tabStrip;
    final int tabIndex;

    TabClickListener(PagerSlidingTabStrip strip, int index) {
        this.tabStrip = strip;
        this.tabIndex = index;
    }

    public void onClick(View view) {
        tabStrip.updateTabSelection(this.tabIndex);
        // instantiateItem hands back the page object for this index; the cast requires every page
        // to be a Fragment.
        Fragment fragment = (Fragment) tabStrip.viewPager.getAdapter().instantiateItem(tabStrip.viewPager, this.tabIndex);
        if (fragment instanceof RecommendFragment) {
            ((RecommendFragment) fragment).showFirstPage();
        } else if (fragment instanceof SmallEmojiFragment) {
            ((SmallEmojiFragment) fragment).goToFirstPage();
        } else if (fragment instanceof FaceFragment) {
            ((FaceFragment) fragment).selectFirstPage();
        } else if (fragment instanceof BigEmojiFragment) {
            ((BigEmojiFragment) fragment).goToFirstPage();
        } else if (fragment instanceof EmojiFragment) {
            ((EmojiFragment) fragment).selectFirstPage();
        }
        // false switches pages without the smooth-scroll animation.
        tabStrip.viewPager.setCurrentItem(this.tabIndex, false);

        EmojiPackage emojiPackage;
        BQMMEventParam eventParam = new BQMMEventParam();
        BQMMEventParam eventParam_preload = new BQMMEventParam();
        BQMMEventParam eventParam_download = new BQMMEventParam();

        // Indices are reported counting from 1: tab 0 is sent as 1.
        eventParam.setIndex(this.tabIndex + 1);
        ShopStatistics.reportEvent(StatEvents.EventName.clickTabAt.toString(), eventParam);
        // Requires a PackagePagerAdapter whose package list lines up with the tab indices.
        emojiPackage = ((PackagePagerAdapter) tabStrip.viewPager.getAdapter()).getPackages().get(this.tabIndex);
        // Tab type picks the event: "0" recommend, "-1" collection, "1" preload with the package
        // guid; "2" splits on getIsDefaultPackage, which must be non-null, with "0" giving the
        // default-tab event and any other value the downloaded-package event with guid and index.
        // Other types report nothing more.
        if ("0".equals(emojiPackage.getTab_type())) {
            ShopStatistics.openPackage(StatEvents.EventName.clickRecommendTab.toString());
        } else if ("2".equals(emojiPackage.getTab_type()) && emojiPackage.getIsDefaultPackage().equals("0")) {
            ShopStatistics.openPackage(StatEvents.EventName.clickDefaultTab.toString());
        } else if ("1".equals(emojiPackage.getTab_type())) {
            eventParam_preload.setPackageId(emojiPackage.getGuid());
            ShopStatistics.reportEvent(StatEvents.EventName.clickPreloadTab.toString(), eventParam_preload);
        } else if ("-1".equals(emojiPackage.getTab_type())) {
            ShopStatistics.openPackage(StatEvents.EventName.clickCollectionTab.toString());
        } else if ("2".equals(emojiPackage.getTab_type()) && !emojiPackage.getIsDefaultPackage().equals("0")) {
            eventParam_download.setPackageId(emojiPackage.getGuid());
            eventParam_download.setIndex(this.tabIndex + 1);
            ShopStatistics.reportEvent(StatEvents.EventName.clickDownloadedPackage.toString(), eventParam_download);
            Logger.debug("clickDownloadedPackage");
        }
    }
}
