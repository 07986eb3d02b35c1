package com.ixdetec.bqmmsdk.resourceutil;

/**
 * Texts of the "my emojis" package list.
 */
public class SdkResources {

    public static class ResourceStrings {
        public static String listTitle = "\u6211\u7684\u8868\u60c5";
        public static String emptyListTitle = "\u8fd8\u6ca1\u6709\u4e0b\u8f7d\u8868\u60c5";
        public static String deleteButtonText = "\u5220\u9664";
        public static String deletePackageText = "\u6b63\u5728\u5220\u9664...";
    }
}
