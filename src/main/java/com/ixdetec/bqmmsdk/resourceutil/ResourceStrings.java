package com.ixdetec.bqmmsdk.resourceutil;

/**
 * Texts of the views this SDK builds in code. The nested classes hold the button and message
 * texts; instance (also reachable as strings and texts) holds the page texts.
 */
public class ResourceStrings {

    public static final ResourceStrings instance = new ResourceStrings();
    public static final ResourceStrings strings = instance;
    public static final ResourceStrings texts = instance;

    public static class ButtonText {
        public static String download = "\u4e0b\u8f7d";
        public static String downloading = "\u4e0b\u8f7d\u4e2d";
        public static String downloaded = "\u5df2\u4e0b\u8f7d";
        public static String downloadedProgress = "\u5df2\u4e0b\u8f7d";
    }

    public static class Text {
        public static String download = ButtonText.download;
        public static String downloading = ButtonText.downloading;
        public static String downloaded = ButtonText.downloaded;
        public static String downloadingProgress = ButtonText.downloading;
        public static String downloadComplete = "\u4e0b\u8f7d\u5b8c\u6210";
        public static String progressDone = downloadComplete;
        public static String storageUnavailable = "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u53ef\u7528";
        public static String networkUnavailable = "\u7f51\u7edc\u4e0d\u53ef\u7528";
        public static String storeTitle = "\u8868\u60c5\u5546\u5e97";
    }

    public static class Texts {
        public static String download = ButtonText.download;
        public static String downloadText = ButtonText.download;
        public static String downloading = ButtonText.downloading;
        public static String downloadingText = ButtonText.downloading;
        public static String downloaded = ButtonText.downloaded;
        public static String downloadedText = ButtonText.downloaded;
        public static String finished = Text.downloadComplete;
        public static String downloadCompleteText = Text.downloadComplete;
        public static String downloadDoneText = Text.downloadComplete;
        public static String downloadBlocked = "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\uff0c\u65e0\u6cd5\u4e0b\u8f7d";
        public static String downloadRestrictedTip = downloadBlocked;
        public static String networkUnavailable = Text.networkUnavailable;
        public static String networkErrorTip = "\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
        public static String packageDetailTitle = "\u8868\u60c5\u8be6\u60c5";
    }

    public static class Defaults {
        public static String networkErrorText = "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc";
        public static String reloadButtonText = "\u91cd\u65b0\u52a0\u8f7d";
    }

    public String defaultMessage = "\u6682\u65e0\u5185\u5bb9";
    public String loadingMessage = "\u52a0\u8f7d\u4e2d...";
    public String downloadingText = ButtonText.downloading;
    public String downloadedText = ButtonText.downloaded;
    public String downloadFinishedText = Text.downloadComplete;
    public String myEmojisTitle = "\u6211\u7684\u8868\u60c5";
    public String sortButtonText = "\u6392\u5e8f";
    public String finishSortText = "\u5b8c\u6210";
    public String sortTipText = "\u6309\u4f4f\u53f3\u4fa7\u62d6\u52a8\u8c03\u6574\u987a\u5e8f";
    public String emptyPackagesText = "\u8fd8\u6ca1\u6709\u4e0b\u8f7d\u8868\u60c5";
    public String serviceDeclarationTitle = "\u670d\u52a1\u58f0\u660e";
    public String listTitle = "\u6211\u7684\u8868\u60c5";
    public String sectionTitle = "\u8868\u60c5\u4f5c\u8005";
    public String footerNote = "\u8868\u60c5\u7248\u6743\u5f52\u4f5c\u8005\u6240\u6709";
    public String footerNotice = "\u957f\u6309\u8868\u60c5\u53ef\u9884\u89c8";
    public String failedGetPackage = "\u83b7\u53d6\u8868\u60c5\u5305\u5931\u8d25";
}
