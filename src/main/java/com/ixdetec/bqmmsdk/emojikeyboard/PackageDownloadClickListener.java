/*
 * Starts downloading a recommended package when its button is tapped. A download block or a
 * missing network each show a toast and stop before anything changes. Otherwise the download is
 * started, the package's entry in the fragment's downloadablePackages is set to state "2", which
 * the fragment renders as downloading, and the button on the page holding itemView gets a disabled
 * downloading look. Finally a statistics event carrying the package guid and index is reported.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.baseframe.util.NetworkUtils;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class PackageDownloadClickListener implements View.OnClickListener {
    final RecommendFragment fragment;
    final EmojiPackage emojiPackage;
    /**
     * Position of the package in downloadablePackages when its page was built; it is used both to
     * update the package's state and as the event's index.
     */
    final int index;
    final View itemView;

    PackageDownloadClickListener(RecommendFragment fragment, EmojiPackage emojiPackage, int index, View itemView) {
        this.fragment = fragment;
        this.emojiPackage = emojiPackage;
        this.index = index;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (FileUtils.shouldBlockDownload()) {
            FileUtils.showToast(fragment.context, ResourceStrings.Texts.downloadBlocked);
            return;
        }

        if (!NetworkUtils.isAvailable(fragment.context)) {
            FileUtils.showToast(fragment.context, ResourceStrings.Texts.networkUnavailable);
            return;
        }

        // 点击了推荐按钮
        DownloadObserverHub.getInstance().startDownload(emojiPackage);

        // Marking the state here keeps the button in the downloading look if renderPackages runs
        // again before the first progress update arrives.
        fragment.downloadablePackages.get(index)
                .setDownstate("2");

        // 找到被点击的按钮所在的页
        int pageIndex = 0;
        for (View v1 : fragment.pageViews) {
            if (v1 == itemView) {
                break;
            }
            pageIndex++;
        }
        // The button is looked up by a fixed view id and only restyled when it is a
        // DownloadButton.
        View button = fragment.pageViews.get(pageIndex)
                .findViewById(385875971);
        if (button != null && button instanceof DownloadButton) {
            DownloadButton btn = (DownloadButton) button;
            btn.setState(1);
            button.setEnabled(false);
            btn.setLabel(ResourceStrings.Texts.downloading);
        }

        BQMMEventParam eventParam = new BQMMEventParam();
        eventParam.setPackageId(emojiPackage.getGuid());
        eventParam.setIndex(index);

        ShopStatistics.reportEvent(StatEvents.EventName.downloadRecommendPackage.toString(),
                eventParam);
    }
}
