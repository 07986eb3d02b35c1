package com.ixdetec.bqmmsdk.event;

public class StatEvents {

    /**
     * Tracked actions. The trailing comments list the param fields each action carries.
     */
    public enum EventName {
        //切换键盘面板
        clickTabAt, //index, isNew
        //发送表情
        clickSendButton, //emojiId/unicodeString,index,emojiCode
        //打开键盘
        openKeyboard,
        //关闭键盘
        closeKeyboard,
        //点击改版tab 表情商店
        clickShopTab,
        //点击改版tab 默认表情
        clickDefaultTab,
        //点击推荐表情tab
        clickRecommendTab,
        //点击预加载表情tab
        clickPreloadTab,
        //表情tab点击已下载的图标
        clickDownloadedPackage,
        //键盘初始化成功
        initializeKeyboardSuccess,
        //键盘初始化失败
        initializeKeyboardFail,
        //web统计键盘停留时间，duration
        visitTimeOnKeyboard,
        //点击下载按钮（预加载表情包），packageId，index
        downloadPreloadPackage,
        //点击表情tab 的大表情item — send buttom
        clickBigEmojiOnKeyboard, // emojiId/unicodeString keyword
        //点击表情tab 的小表情item
        clickSmallEmojiOnKeyboard, //emojiId/emojiCode
        //long press大表情item imageView
        longPressBigEmojiOnKeyboard, //emojiId/unicodeString keyword
        //long press小表情item imageView
        longPressSmallEmojiOnKeyboard, //emojiId/emojiCode
        //点击预加载表情的 view
        clickPopupEmoji, //packageId keyword
        //显示表情popup
        showEmojiPopup,
        //点击下载按钮（推荐表情包），packageId，index，keyword，keywordIndex
        downloadRecommendPackage,
        //点击表情商店，返回按钮
        clickBackButtonOnShopPage,
        //点击表情商店，设置按钮
        clickSettingButtonOnShopPage,
        //点击表情商店，已下载的表情下载按钮
        downloadPackageOnShopPage,
        //点击表情商店，表情包
        clickPackageItemOnShopPage, // type:1 new : packageId index height width; type:2 recommend :packageId index height width keyword
        //点击表情商店的 banner view
        clickShopBanner,
        //表情商店加载成功
        loadShopPageSuccess,
        //表情商店加载失败
        loadShopPageFail,
        //web统计进入表情商店时间，duration
        visitTimeOnShopPage,
        //表情包详情页下载按钮
        downloadPackageOnPackageDetailPage,
        //long press 小表情item imageView
        longPressEmojiOnPackageDetailPage, //emojiId emojiCode
        //点击表情包详情页，返回按钮
        clickBackOnPackageDetailPage, // type:1 new；type:2 recommend
        //表情包详情加载成功
        //总表情包大小，单个表情包大小(json)
        loadPackageDetailPageSuccess,
        //表情包详情加载失败
        loadPackageDetailPageFail,
        //web统计进入表情包详情页停留时间
        visitTimeOnPackageDetailPage,
        //删除表情包
        removePackageOnMyEmojisPage, //packageId
        //我的表情页，返回按钮
        clickBackOnMyEmojisPage,
        /**
         * This has no param note, like the plain button actions.
         */
        clickSortOnMyEmojisPage,
        //点击表情包
        clickPackageItemOnEmojisPage, //packageId index height width --display
        //点击我的表情预览页，返回按钮
        clickBackOnEmojiPreviewPage,
        //点击我的表情预览界面,下载按钮
        downloadPackageOnEmojiPreviewPage,
        //点击我的表情预览界面，发送表情
        clickPackageItemOnEmojiPreviewPage,   //emojiId index height width -- send
        //加载我的表情预览页面
        loadEmojiPreviewPageSuccess,
        // 加载预览页面失败
        loadPackageEmojiPreviewPageFail,
        //我的表情大图页面停留时间
        visitTimeOnEmojiPreviewPage, //packageId index
        //点击了键盘中的emoji表情
        clickUnicodeEmojiOnKeyboard, // unicodeString
        //点击了键盘中的emoji表情，弹出了二级菜单，并且选择了其中一个
        longPressUnicodeEmojiOnKeyboard, //unicodeString keyword
        //点击键盘GIF按钮
        clickGIFButton,
        //进入落地页
        openLandingPageSuccess,
        /**
         * This is the failure counterpart of openLandingPageSuccess.
         */
        openLandingPageFail,
        //查看表情位置
        viewEmoji,
        //点击收藏tab
        clickCollectionTab,
        //收藏键盘点击设置按钮
        clickSettingButtonOnCollectionKeyboard,
        //收藏键盘上点击表情tab的大表情item
        clickBigEmojiOnCollectionKeyboard,
        //收藏键盘上点击收藏的gif或视频
        clickGifOnCollectionKeyboard,
        //编辑添加删除按钮
        clickMoveButtonOnCollectionSettingPage,
        //点击删除按钮
        clickRemoveButtonOnCollectionSettingPage
    }

}
