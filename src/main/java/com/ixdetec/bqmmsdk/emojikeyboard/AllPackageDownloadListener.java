/*
 * Callback contract with a single method that takes no arguments and returns nothing.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

public interface AllPackageDownloadListener {
    void onPackageAllDownload();
}
