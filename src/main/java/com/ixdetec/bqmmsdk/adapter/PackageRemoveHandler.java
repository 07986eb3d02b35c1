/*
 * Finishes a package delete on the handler's thread once DeletePackageTask posts its message. It
 * broadcasts the removal, removes the package from the adapter's list, refreshes the rows and
 * closes the progress dialog.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;

class PackageRemoveHandler extends Handler {
    final PackageListAdapter adapter;

    PackageRemoveHandler(PackageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other what code are ignored.
        switch (msg.what) {
            // Sent by DeletePackageTask once the package's files and records are gone
            case 74599:
                EmojiPackage pkg = (EmojiPackage) msg.obj;
                adapter.sendRemoveBroadcast(pkg.getGuid(), pkg);
                adapter.packages.remove(pkg);
                adapter.notifyDataSetChanged();
                adapter.progressDialog.dismiss();
                break;
        }
    }
}
