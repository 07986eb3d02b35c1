package com.ixdetec.bqmmsdk.resourceutil;

/**
 * Texts of the "my emojis" package list.
 */
public class SdkResources {

    public static class ResourceStrings {
        public static String listTitle = "我的表情";
        public static String emptyListTitle = "还没有下载表情";
        public static String deleteButtonText = "删除";
        public static String deletePackageText = "正在删除...";
    }
}
