package com.valnezo.sdk.common;

import com.valnezo.core.ad.model.InnerPackageInfo;

/**
 * An ad page among the collection pages of the keyboard.
 */
public class PackageInfoItem extends AdItem {
    public PackageInfoItem(InnerPackageInfo info, String source) {
        super(info, source);
    }
}
