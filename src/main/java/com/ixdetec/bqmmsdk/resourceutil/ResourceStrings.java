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
        public static String download = "下载";
        public static String downloading = "下载中";
        public static String downloaded = "已下载";
        public static String downloadedProgress = "已下载";
    }

    public static class Text {
        public static String download = ButtonText.download;
        public static String downloading = ButtonText.downloading;
        public static String downloaded = ButtonText.downloaded;
        public static String downloadingProgress = ButtonText.downloading;
        public static String downloadComplete = "下载完成";
        public static String progressDone = downloadComplete;
        public static String storageUnavailable = "存储空间不可用";
        public static String networkUnavailable = "网络不可用";
        public static String storeTitle = "表情商店";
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
        public static String downloadBlocked = "存储空间不足，无法下载";
        public static String downloadRestrictedTip = downloadBlocked;
        public static String networkUnavailable = Text.networkUnavailable;
        public static String networkErrorTip = "网络错误，请稍后重试";
        public static String packageDetailTitle = "表情详情";
    }

    public static class Defaults {
        public static String networkErrorText = "网络不给力，请检查网络";
        public static String reloadButtonText = "重新加载";
    }

    public String defaultMessage = "暂无内容";
    public String loadingMessage = "加载中...";
    public String downloadingText = ButtonText.downloading;
    public String downloadedText = ButtonText.downloaded;
    public String downloadFinishedText = Text.downloadComplete;
    public String myEmojisTitle = "我的表情";
    public String sortButtonText = "排序";
    public String finishSortText = "完成";
    public String sortTipText = "按住右侧拖动调整顺序";
    public String emptyPackagesText = "还没有下载表情";
    public String serviceDeclarationTitle = "服务声明";
    public String listTitle = "我的表情";
    public String sectionTitle = "表情作者";
    public String footerNote = "表情版权归作者所有";
    public String footerNotice = "长按表情可预览";
    public String failedGetPackage = "获取表情包失败";
}
