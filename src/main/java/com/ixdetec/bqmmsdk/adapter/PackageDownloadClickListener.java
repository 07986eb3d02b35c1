/*
 * Click handler for a package's download button in the shop list. It shows a toast and stops when
 * storage or network is unavailable. Otherwise it starts the download, marks the package as
 * downloading, switches the matching row's button to its downloading look and reports a statistic.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.valnezo.store.ShopStatistics;
import com.valnezo.store.result.ShopPackageItem;
import com.ixdetec.baseframe.util.NetworkUtils;
import com.ixdetec.bqmmsdk.bean.PackageCategoryBean;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class PackageDownloadClickListener implements View.OnClickListener {
    final PackageExpandableAdapter adapter;
    final PackageCategoryBean packageCategory;
    final ShopPackageItem positionHolder;
    final ViewGroup container;
    final int rowIndex;
    final int itemIndex;

    PackageDownloadClickListener(PackageExpandableAdapter adapter, PackageCategoryBean packageCategory,
                                 ShopPackageItem positionHolder, ViewGroup container,
                                 int rowIndex, int itemIndex) {
        this.adapter = adapter;
        this.packageCategory = packageCategory;
        this.positionHolder = positionHolder;
        this.container = container;
        this.rowIndex = rowIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        // Storage is checked before the network, and either failure returns before any download
        // starts or any statistic is sent.
        if (FileUtils.isStorageUnavailable()) {
            FileUtils.showToast( adapter.context, ResourceStrings.Text.storageUnavailable);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(adapter.context)) {
            FileUtils.showToast(adapter.context, ResourceStrings.Text.networkUnavailable);
            return;
        }
        DownloadObserverHub.getInstance().startDownload(packageCategory.getEmojiPackages().get(positionHolder.number));
        // Downstate 2 is written on the same package object that was just handed to the download
        // hub.
        packageCategory.getEmojiPackages().get(positionHolder.number).setDownstate("2");

        // The row view is found by the id that getFlatPosition gives for this row and item inside
        // the container.
        View hiddenInfo = container.findViewById(adapter.getFlatPosition(rowIndex, itemIndex));
        // The button is looked up inside that row by a fixed numeric id.
        View downloadButton = hiddenInfo.findViewById(570425348);
        // Only a DownloadButton is updated; a missing view or one of another type leaves the row
        // as drawn.
        if (null != downloadButton && downloadButton instanceof DownloadButton) {
            DownloadButton dbutton = (DownloadButton) downloadButton;
            dbutton.setLabelColor(ColorResources.getColor("bqmm_download_button_text_color_downloading", -1));
            dbutton.setStatus(1);
            // Disabling the button stops further taps from starting the same download again.
            dbutton.setEnabled(false);
            dbutton.setLabel(
                    ResourceStrings.Text.downloading,
                    -1f
            );
        }

        BQMMEventParam eventParam = new BQMMEventParam();
        eventParam.setCategoryId(packageCategory.getGuid());
        eventParam.setPackageId(packageCategory.getEmojiPackages().get(positionHolder.number).getGuid());
        // Unlike the detail click, the index is reported as itemIndex without adding one.
        eventParam.setIndex(itemIndex);
        eventParam.setPromotion(packageCategory.getEmojiPackages().get(positionHolder.number).getPromotion());
        ShopStatistics.reportEvent(StatEvents.EventName.downloadPackageOnShopPage.toString(),eventParam);
    }
}
