/*
 * Handles a tap on a package row's delete button. Unless the tap comes too soon after the previous
 * one, it shows the adapter's progress dialog, deletes the package on a new thread through
 * DeletePackageTask, and reports a removal event carrying the package's guid.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.utils.FileUtils;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class DeleteClickListener implements View.OnClickListener {
    final PackageListAdapter adapter;
    /**
     * Index into adapter.packages, not the list position; getView passes the position minus the
     * header row.
     */
    final int position;

    DeleteClickListener(PackageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        EmojiPackage emojiPackage = adapter.packages.get(position);

        if (FileUtils.isFastClick()) {
            return;
        }

        adapter.progressDialog.show();
        new Thread(new DeletePackageTask(this, emojiPackage)).start();

        BQMMEventParam eventParam = new BQMMEventParam();
        eventParam.setPackageId(emojiPackage.getGuid());
        ShopStatistics.reportEvent(StatEvents.EventName.removePackageOnMyEmojisPage.toString(),
                eventParam);
    }
}
