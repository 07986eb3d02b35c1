/*
 * Base activity that the app's screens extend. onCreate sets a white status bar, turns on
 * left-edge swipe-back and registers one local broadcast receiver, which onDestroy unregisters;
 * the receiver maps each app-wide action string to an overridable hook, most of them empty here.
 * The picker methods launch PictureSelector with request code 188 for images or 189 for videos,
 * and onActivityResult stores the picked list in the shared RuntimeVariableUtils.selectPhotoList
 * before announcing it with another broadcast. An OPEN_QIAOLIAO_DIALOG broadcast leads to
 * showOpenQiaoLiaoDialog, which overlays a QiangLiaoTipsView on the recorded top activity; a tap
 * runs checkPermission, then getToken fetches call tokens over HTTP and opens the voice-calling
 * screen. onResume restarts through LauncherActivity when the logged-in user data is gone, unless
 * a subclass has set isCheckData to false.
 */
package com.caltenex.strangerchat.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.BMapManager;
import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.ChatTopicVoiceCallingActivity;
import com.caltenex.strangerchat.activity.LauncherActivity;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.customview.OffLineExitDialog;
import com.caltenex.strangerchat.customview.QiangLiaoTipsView;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.interfaces.TransmitCallMsgCallBack;
import com.caltenex.strangerchat.utils.ChatTopicCallUtils;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MessageRingToneUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SettingsCompat;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import pub.devrel.easypermissions.d;

/**
 * Extends a swipe-back activity base and implements BaseView and two interfaces from the
 * easypermissions package. The BaseView methods here are either empty defaults for subclasses to
 * override or thin wrappers around the DialogUtils and MyToast singletons.
 */
public class MvpBaseFragmentActivity extends me.imid.swipebacklayout.lib.a.a_2 implements BaseView, d.a_2, d.b{

    /*********================================框架通用部分==============================================***********/

    /**
     * onResume时是否检查用户数据
     */
    public Boolean isCheckData = true;
    /**
     * 抢聊提示框的顶部边距
     */
    int topMargin = DensityUtil.dip2px(146);

    /**
     * 抢聊对话框按钮的左侧边距
     */
    int leftMargin = DensityUtil.dip2px(180);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate must run first, as Android requires for an activity, before any window or
        // status-bar work below.
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBar(this, "#ffffff");
        setSwipeBackEnable(true);
        // Registration happens once per instance here and is paired with the unregister call in
        // onDestroy. Calling registerBoradcastReceiver again on the same instance would add a
        // second registration of the same receiver.
        registerBoradcastReceiver();
        // Assigns the field declared just below. Edge tracking is limited to EDGE_LEFT, so the
        // swipe-back gesture starts only from the left edge of the screen.
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Runs for every activity created from this base, not only for the first screen.
        PushAgent.getInstance(this).onAppStart();
    }

    SwipeBackLayout mSwipeBackLayout;

    /**
     * 保护应用---用户的登录信息被删除后自动重启应用
     */
    protected void protectApp() {
        // Called from onResume when the user data is missing. CLEAR_TOP together with NEW_TASK
        // brings LauncherActivity to the front and removes the activities above it if it is
        // already in the task. finish() then closes this screen so that it cannot be returned to
        // without a user.
        Intent intent = new Intent(this, LauncherActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * oncreat后手动注册广播
     */
    public void registerBoradcastReceiver() {
        //注册更新界面广播
        IntentFilter myIntentFilter = new IntentFilter();
        // These strings must match, character for character, both the senders and the cases in
        // baseReflashRecevier. An action added here without a matching case falls into default and
        // does nothing. A case whose action is not added here never fires.
        myIntentFilter.addAction("com.caltenex.strangerchat.ReflashMessageUnreadCount");
        myIntentFilter.addAction("com.caltenex.strangerchat.PAYSUCCESS");
        myIntentFilter.addAction("com.caltenex.strangerchat.PAYFAILE");
        myIntentFilter.addAction("com.caltenex.strangerchat.OFFLINE");
        myIntentFilter.addAction("com.caltenex.strangerchat.LAUNCHER_RECEIVER_MESSAGE");
        myIntentFilter.addAction("com.caltenex.strangerchat.REFLASH_USER_ONLINE_STATUS");
        myIntentFilter.addAction("com.caltenex.strangerchat.SEND_RED_VIDEO");
        myIntentFilter.addAction("com.caltenex.strangerchat.SEND_RED_VIDEO_PAY_SUCCESS");
        myIntentFilter.addAction("com.caltenex.strangerchat.VIVO_RECIVER_CALL");
        myIntentFilter.addAction("com.caltenex.strangerchat.MATCHING_RECIVER_CALL");
        myIntentFilter.addAction("com.caltenex.strangerchat.CLOSE_USER_ACCOUNT");
        myIntentFilter.addAction("com.caltenex.strangerchat.GIFT_SEND_SUCCESS");
        myIntentFilter.addAction("com.caltenex.strangerchat.GIFT_SEND_SUCCESS_IN_CALL");
        myIntentFilter.addAction("com.caltenex.strangerchat.GUIDE_TO_CHAT");
        myIntentFilter.addAction("com.caltenex.strangerchat.GUIDE_TO_UPLOAD_PHOTO");
        myIntentFilter.addAction("com.caltenex.strangerchat.ERROR_CRASH");

        myIntentFilter.addAction("com.caltenex.strangerchat.REFLASH_RANKING_ONLINE_STATUS");
        myIntentFilter.addAction("com.caltenex.strangerchat.DELETE_PHOTO_SUCCESS");
        myIntentFilter.addAction("com.caltenex.strangerchat.RED_PACKAGE_PAY_SUCCESS");
        myIntentFilter.addAction("com.caltenex.strangerchat.OPEN_QIAOLIAO_DIALOG");
        myIntentFilter.addAction("com.caltenex.strangerchat.QQ_LOCATION_CALL_BACK");
        myIntentFilter.addAction("com.caltenex.strangerchat.TOPIC_CALL_BACK");
        myIntentFilter.addAction("com.caltenex.strangerchat.REFLASH_CODE");
        myIntentFilter.addAction("com.caltenex.strangerchat.LOCATION_SUCCESS");

        // LocalBroadcastManager delivers only broadcasts sent inside this app process, and it
        // calls onReceive on the main thread. That is why the hooks can touch views directly.
        LocalBroadcastManager.getInstance(this).registerReceiver(baseReflashRecevier,myIntentFilter);
    }


    /**
     * Each instance of this base registers its own receiver. Every live activity built on it
     * therefore receives each broadcast, and a hook can run in several screens at once. This is
     * why the QiangLiao overlay is guarded by the static MyActivityUtils.isCreatTipsDialog flag.
     */
    private BroadcastReceiver baseReflashRecevier = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // A switch on a null String throws a NullPointerException, so an intent without an
            // action is dropped here.
            if (action == null) {
                return;
            }
            switch (action) {
                case "com.caltenex.strangerchat.ReflashMessageUnreadCount":
                    reflashUnreadCount();
                    break;
                case "com.caltenex.strangerchat.PAYSUCCESS":
                    paySuccess();
                    break;
                case "com.caltenex.strangerchat.DELETE_PHOTO_SUCCESS":
                    deletePhotoSuccess();
                    break;
                case "com.caltenex.strangerchat.RED_PACKAGE_PAY_SUCCESS":
                    updatePhoto();
                    break;
                case "com.caltenex.strangerchat.PAYFAILE":
                    payFail();
                    break;
                case "com.caltenex.strangerchat.LOCATION_SUCCESS":
                    qqLocationSuccess();
                    break;
                case "com.caltenex.strangerchat.OFFLINE":
                    // The dialog is created at most once per activity instance. Nothing in this
                    // class resets offLineExitDialog, so later OFFLINE broadcasts to the same
                    // instance show nothing new.
                    if (offLineExitDialog == null){
                        offLineExitDialog = new OffLineExitDialog(MvpBaseFragmentActivity.this);
                        // The dialog cannot be dismissed with the back button, so the user has to
                        // go through its own controls.
                        offLineExitDialog.setCancelable(false);
                        offLineExitDialog.show();
                    }
                    break;
                case "com.caltenex.strangerchat.LAUNCHER_RECEIVER_MESSAGE":
                    setToMessageSence();
                    break;
                case "com.caltenex.strangerchat.REFLASH_USER_ONLINE_STATUS":
                    reflashUserOnLineStatus();
                    break;
                case "com.caltenex.strangerchat.SEND_RED_VIDEO":
                    sendRedPackageVideo();
                    break;
                case "com.caltenex.strangerchat.SEND_RED_VIDEO_PAY_SUCCESS":
                    sendPaySuccessMessage();
                    break;
                case "com.caltenex.strangerchat.VIVO_RECIVER_CALL":
                    // getStringExtra returns null when the extra "callAction" is absent. The value
                    // is passed to the hook unchanged, so overrides must handle null.
                    String vivoCallAction = intent.getStringExtra("callAction");
                    vivoReciverCall(vivoCallAction);
                    break;
                case "com.caltenex.strangerchat.MATCHING_RECIVER_CALL":
                    String matchingCallAction = intent.getStringExtra("callAction");
                    matchingReciverCall(matchingCallAction);
                    break;
                case "com.caltenex.strangerchat.CLOSE_USER_ACCOUNT":
                    String content = intent.getStringExtra("content");
                    // If the sender left out "content", a fixed default message is shown, so the
                    // dialog never gets a null text.
                    if (content == null){
                        content = "您因违规操作已被封号";
                    }
                    showCloseUserAccountDialog(content);
                    break;
                case "com.caltenex.strangerchat.GIFT_SEND_SUCCESS":
                    giftSendSuccess();
                    break;
                case "com.caltenex.strangerchat.GIFT_SEND_SUCCESS_IN_CALL":
                    giftSendSuccessInCall();
                    break;
                case "com.caltenex.strangerchat.GUIDE_TO_CHAT":
                    guideToChat();
                    break;
                case "com.caltenex.strangerchat.GUIDE_TO_UPLOAD_PHOTO":
                    guideToUploadPhoto();
                    break;
                case "com.caltenex.strangerchat.ERROR_CRASH":
                    crashShowDialog();
                    break;
                case "com.caltenex.strangerchat.REFLASH_RANKING_ONLINE_STATUS":
                    reflashRankingOnlineStatus();
                    break;
                case "com.caltenex.strangerchat.QQ_LOCATION_CALL_BACK":
                    // Unlike the account case, no default is applied here. A missing "content"
                    // reaches qqLocationSelectCallBack and topicCallBack as null.
                    String qqLocationCallBack = intent.getStringExtra("content");
                    qqLocationSelectCallBack(qqLocationCallBack);
                    break;
                case "com.caltenex.strangerchat.TOPIC_CALL_BACK":
                    String topicCallBakc = intent.getStringExtra("content");
                    topicCallBack(topicCallBakc);
                    break;
                case "com.caltenex.strangerchat.REFLASH_CODE":
                    reflashCode();
                    break;
                case "com.caltenex.strangerchat.OPEN_QIAOLIAO_DIALOG":
                    try {
                        // The cast throws a ClassCastException if "entity" holds another
                        // Serializable type, and the catch below keeps the receiver alive. If the
                        // extra is missing, the value is null. showOpenQiaoLiaoDialog still shows
                        // the view in that case, and checkPermission later returns on null.
                        QiangLiaoEntity qiangLiaoEntity = (QiangLiaoEntity)intent.getSerializableExtra("entity");
                        showOpenQiaoLiaoDialog(qiangLiaoEntity);
                    } catch (Exception e) {
                        af.e("抢聊提示显示异常：" + e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 支付成功
     */
    public void paySuccess() {
    }

    /**
     * 删除照片成功
     */
    public void deletePhotoSuccess() {

    }

    /**
     * 红包支付成功后更新照片
     */
    public void updatePhoto() {

    }

    /**
     * 支付失败
     */
    public void payFail() {

    }

    /**
     * 刷新码
     */
    public void reflashCode() {

    }

    /**
     * 未读条数标记
     */
    public void reflashUnreadCount() {

    }

    /**
     * 在排行榜用户的在线状态刷新
     */
    public void reflashRankingOnlineStatus() {

    }


    /**
     * 发送红包视频
     */
    public void sendRedPackageVideo() {

    }

    /**
     * 发送支付成功消息
     */
    public void sendPaySuccessMessage() {

    }

    /**
     * 在线用户状态刷新
     */
    public void reflashUserOnLineStatus() {

    }

    /**
     * 切换到消息页面
     */
    public void setToMessageSence() {

    }

    /**
     * vivo接收到电话回调
     */
    public void vivoReciverCall(String callData) {

    }

    /**
     * 开始匹配时收到电话回调
     */
    public void matchingReciverCall(String callData) {

    }

    /**
     * QQ地图选择的回调...
     */
    public void qqLocationSelectCallBack(String qqLocationCallBack){

    }

    /**
     * 话题回调
     */
    public void topicCallBack(String callBack){

    }

    /**
     * 定位成功
     */
    public void qqLocationSuccess(){

    }

    /**
     * 礼物发送成功
     */
    public void giftSendSuccess() {

    }

    /**
     * 通话中礼物发送成功
     */
    public void giftSendSuccessInCall() {

    }

    /**
     * 引导去聊天
     */
    public void guideToChat() {

    }

    /**
     * 引导上传照片
     */
    public void guideToUploadPhoto() {

    }


    /*********================================MVP框架方法实现==============================================***********/

    /**
     *  不需要实现
     */
    @Override
    public void showData(String data) {

    }

    /**
     * This method and the others down to showRequestPermissionDialog are empty defaults.
     * Subclasses override only the ones they need.
     */
    @Override
    public void showShareDialog() {

    }

    @Override
    public void hideShareDialog() {

    }

    /**
     * Called from onPermissionsGranted with CAMERA for request code 10004 and RECORD_AUDIO for
     * 10005.
     */
    @Override
    public void permissionGetSuccess(String permission) {

    }

    /**
     * Called from onPermissionsDenied when the denied-permission dialog is not shown.
     */
    @Override
    public void permissionGetFail(String permission) {

    }

    @Override
    public void audioPermissionSuccess() {

    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void showRequestPermissionDialog() {

    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading() {
        // The loading dialog is held by the DialogUtils singleton. hideLoading, and the callbacks
        // in getToken, close whichever dialog it currently holds, even if another screen opened
        // it.
        DialogUtils.getInstance().showLoadingDialog(this);
    }

    /**
     * 显示加载中
     */
    @Override
    public void showLoading(String message) {
        DialogUtils.getInstance().showLoadingDialog(this,message);
    }

    /**
     * 隐藏加载中
     */
    @Override
    public void hideLoading() {
        // Also called by the callbacks in getToken. A subclass that shows a loading dialog while a
        // call token is being fetched can have it closed by those callbacks.
        DialogUtils.getInstance().hideLoadingDialog();
    }

    /**
     * 显示提示
     */
    @Override
    public void showMessageTips(String content) {
        // Tips and errors use the same short toast, so the user sees no difference between them.
        MyToast.showShortMsg(content);
    }

    /**
     * 显示错误
     */
    @Override
    public void showErrorTips(String error) {
        // Goes through the same MyToast.showShortMsg call as showMessageTips.
        MyToast.showShortMsg(error);
    }


    @Override
    public void playRingTone() {
        af.e("执行播放铃声：Activity");
        // Delegates to the static MessageRingToneUtils helper, so no per-activity state is
        // involved.
        MessageRingToneUtils.playRingTone();
    }

    @Override
    public void playVibration(Activity activity) {
        // The activity parameter is ignored, and this activity is passed to MessageRingToneUtils
        // instead.
        MessageRingToneUtils.playVibration(this);
    }

    /***********==============图片选择器部分==================*********************/
    /**
     * 开启相机进行拍照
     */
    public void startCamera() {
        try{
            // Opens the camera directly, not the gallery. Request code 188 sends the result
            // through the image branch of onActivityResult. The catch only covers exceptions
            // thrown while the builder chain runs and the picker starts; failures inside the
            // picker do not reach it.
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(0)
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .cropCompressQuality(80)// 裁剪压缩质量 默认90 int
                    .minimumCompressSize(1)// 小于1kb的图片不压缩---图片大小为 kb为单位
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(800,800) //自定义裁剪大小
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(188);//结果回调 onActivityResult code
        }catch (Exception e){
            MyToast.showShortMsg("打开相册失败");
        }
    }

    /**
     * 单张无裁剪选图
     */
    public void goSelectSingleNoCropPhoto(Boolean cropFlag) {
        try{
            // Single image from the gallery with a camera button, no crop, compressed, returned
            // under request code 188 like the other image pickers.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(80)// 裁剪压缩质量 默认90 int
                .minimumCompressSize(1)// 小于1kb的图片不压缩---图片大小为 kb为单位
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .cropWH(800,800) //自定义裁剪大小
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(188);//结果回调 onActivityResult code
        }catch (Exception e){
            MyToast.showShortMsg("打开相册失败");
        }
    }

    /**
     * 单张裁剪选图
     */
    public void goSelectSingleCropPhoto() {
        try{
            // Differs from the no-crop picker in several settings: crop is on with a fixed 1:1
            // frame (freeStyleCropEnabled false), the crop toolbar is hidden, the output is 500 by
            // 500, and the compression threshold is 50 KB instead of 1 KB. The result still
            // arrives as request code 188.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(0)
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .cropCompressQuality(80)// 裁剪压缩质量 默认90 int
                    .minimumCompressSize(50)// 小于50kb的图片不压缩---图片大小为 kb为单位
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(500,500) //自定义裁剪大小
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(188);//结果回调 onActivityResult code
        }catch (Exception e){
            MyToast.showShortMsg("打开相册失败");
        }
    }
    /**
     * 视频多选
     */
    public void goSelectSingleVideo(int maxNumber) {
        try{
            // Despite the name, the picker runs in MULTIPLE mode with up to maxNumber videos.
            // Request code 189 makes onActivityResult apply the ten-second check to every picked
            // item.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(maxNumber)
                    .minSelectNum(0)
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .cropCompressQuality(80)// 裁剪压缩质量 默认90 int
                    .minimumCompressSize(1)// 小于1kb的图片不压缩---图片大小为 kb为单位
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(400,400) //自定义裁剪大小
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(189);//结果回调 onActivityResult code
        }catch (Exception e){
            MyToast.showShortMsg("打开相册失败");
        }
    }

    /**
     * 视频单选
     */
    public void goSelectSingleVideo() {
        try{
            // MULTIPLE mode with maxSelectNum(1) allows at most one video. Video preview is on and
            // image preview is off, the reverse of the overload above. The result also goes to the
            // 189 branch.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(false)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .cropCompressQuality(80)// 裁剪压缩质量 默认90 int
                    .minimumCompressSize(1)// 小于1kb的图片不压缩---图片大小为 kb为单位
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步

                    .cropWH(400,400) //自定义裁剪大小
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .scaleEnabled(false)// 裁剪是否可放大缩小图片
                    .forResult(189);
        }catch (Exception e){
            MyToast.showShortMsg("打开相册失败");
        }
    }

    /**
     * 选择多张照片--无裁剪
     */
    public void goSelectMULTIPLEPhoto(int maxNumber) {
        try{
            // Multi-image gallery pick with up to maxNumber items. The result lands in the 188
            // branch.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(maxNumber)
                    .minSelectNum(0)
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                    .cropCompressQuality(80)// 裁剪压缩质量 默认90 int
                    .minimumCompressSize(1)// 小于1kb的图片不压缩---图片大小为 kb为单位
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(400,400) //自定义裁剪大小
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(188);//结果回调 onActivityResult code
        }catch (Exception e){
            MyToast.showShortMsg("打开相册失败");
        }
    }

    /**
     * 选择多张照片视频--无裁剪
     */
    public void goSelectMULTIPLEPhotoOrVideo(int maxNumber) {
        try{
            // ofAll lets both images and videos be picked, and the camera button is off. Because
            // the request code is 188, videos picked here take the image branch and skip the
            // ten-second duration check.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxNumber)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(true)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(false)// 是否显示拍照按钮 true or false
                    .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .cropCompressQuality(80)// 裁剪压缩质量 默认90 int
                    .minimumCompressSize(1)// 小于1kb的图片不压缩---图片大小为 kb为单位
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(400,400) //自定义裁剪大小
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(188);//结果回调 onActivityResult code
        }catch (Exception e){
            MyToast.showShortMsg("打开相册失败");
        }
    }

    /***
     * 图片/视频选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A cancelled pick leaves RuntimeVariableUtils.selectPhotoList
        // holding the previous selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    try{
                        // get(0) on an empty result throws an IndexOutOfBoundsException. The catch
                        // then skips both the store and the broadcast, so receivers are not told
                        // about an empty pick.
                        af.e("当前图片选择：" + PictureSelector.obtainMultipleResult(data).get(0).getCompressPath());
                        // The list is stored in the shared singleton before the broadcast. The
                        // broadcast carries no data, so receivers of PhotoSuccess must read
                        // selectPhotoList to see this pick.
                        RuntimeVariableUtils.getInstace().selectPhotoList = PictureSelector.obtainMultipleResult(data);
                        PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.PhotoSuccess");
                    }catch (Exception e){
                        af.e("图片选择异常：" + e.toString());
                    }

                    break;
                case 189:
                    try{
                        // As in the image branch, an empty result throws here and is caught before
                        // anything is stored or announced.
                        af.e("当前视频选择：" + PictureSelector.obtainMultipleResult(data).get(0).getPath() + "时长：" +  PictureSelector.obtainMultipleResult(data).get(0).getDuration()/1000);
                        // getDuration is in milliseconds and the integer division rounds down.
                        // 10999 ms gives 10 and is accepted, while 11000 ms gives 11 and is
                        // rejected. Every picked item is checked, so one long video rejects the
                        // whole pick.
                        if (allVideosWithinTenSeconds(PictureSelector.obtainMultipleResult(data))){
                            // Same pattern as for images: store the list first, then send
                            // VideoSuccess, which receivers answer by reading selectPhotoList.
                            RuntimeVariableUtils.getInstace().selectPhotoList = PictureSelector.obtainMultipleResult(data);
                            PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.VideoSuccess");
                        }else {
                            // A rejected pick stores nothing and sends no broadcast, so the
                            // previous selection stays in place.
                            MyToast.showShortMsg("只能选择时长10s以内的视频");
                        }
                    }catch (Exception e){
                        af.e("视频选择异常：" + e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true for an empty list. Worked example: durations of 5000 ms and 12000 ms give 5 and
     * 12, so the second item makes it return false. Durations of 0 or below always pass.
     */
    static boolean allVideosWithinTenSeconds(List<LocalMedia> medias) {
        for (LocalMedia media : medias) {
            if (media.getDuration()/1000 > 10) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate. Without this call, LocalBroadcastManager would
        // keep a reference to the destroyed activity and go on calling its hooks.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(baseReflashRecevier);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 用户数据被清空时重启应用
        if (isCheckData && UserLoginUtils.getInstance().userInfoEntity == null) {
            af.e("当前数据呗清空了--------------需要重启");
            // Subclasses that set isCheckData to false skip this restart. protectApp finishes the
            // activity but does not return, so the lines below still run.
            protectApp();
        }
        // Runs even right after protectApp, and is paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /*********================================崩溃提示框==============================================***********/
    /**
     * 崩溃提示框
     */
    public void crashShowDialog() {
        af.e("收到异常崩溃提醒---------------------");
        // Reached through the ERROR_CRASH broadcast. Every live base activity receives that
        // broadcast, so each one calls showCrashTipsDialog with itself.
        DialogUtils.getInstance().showCrashTipsDialog(this);
    }

    /**
     * Created lazily by the OFFLINE case in the receiver and kept for the life of this activity.
     */
    OffLineExitDialog offLineExitDialog;
    /**
     * 显示账号被封号对话框
     */
    public void showCloseUserAccountDialog(final String content) {
        // The callback ignores its data argument and calls com.blankj.utilcode.util.a_2.a(true).
        DialogUtils.getInstance().showCloserAccountDialog(this, content, new BaseDialogCallBack<String>() {
            @Override
            public void callBack(String data) {
                com.blankj.utilcode.util.a_2.a(true);
            }
        });
    }
    /***********************************弹出对话框抢聊通知显示*****************************************/
    QiangLiaoTipsView qiangLiaoTipsView;

    /**
     * 抢聊弹出对话框
     */

    public void showOpenQiaoLiaoDialog(QiangLiaoEntity entity) {
        // No recorded top activity means there is no window to attach the overlay to, so the
        // notice is dropped.
        if (MyActivityUtils.topStackActivity == null){
            return;
        }
        try {
            // No overlay is shown while the recorded top activity is one of the two calling
            // screens.
            if (MyActivityUtils.topStackActivity instanceof SendVoiceCallActivity || MyActivityUtils.topStackActivity instanceof ChatTopicVoiceCallingActivity){
                return;
            }
            MessageRingToneUtils.playVibration(this);
            af.e("栈顶activity：" + com.blankj.utilcode.util.a_2.e().getClass().getName(),
                    "记录的栈顶activity：" + MyActivityUtils.topStackActivity.getClass().getName());
            // The overlay is shown only when com.blankj.utilcode.util.a_2.e() equals the recorded
            // MyActivityUtils.topStackActivity. Otherwise the notice is dropped without clearing
            // any state.
            if (com.blankj.utilcode.util.a_2.e().equals(MyActivityUtils.topStackActivity)){
                af.e("显示抢聊对话框了11111111111----------------------------------" + MyActivityUtils.topStackActivity.getClass().getName());
                // The overlay goes into the content frame of the recorded top activity, not
                // necessarily into this activity. So whichever base instance handles the broadcast
                // first places it on the visible screen.
                FrameLayout rootView = MyActivityUtils.topStackActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                // isCreatTipsDialog is static and shared by all instances. The first receiver to
                // get here sets it, and the other live activities that got the same broadcast
                // skip, so only one overlay appears.
                if (!MyActivityUtils.isCreatTipsDialog){ //不重复显示
                    af.e("显示抢聊对话框了2222222222----------------------------------" + MyActivityUtils.topStackActivity.getClass().getName());
                    // Set before the view is built, so a second broadcast arriving while this one
                    // is still showing is ignored.
                    MyActivityUtils.isCreatTipsDialog = true;
                    af.e("显示抢聊对话框了3333333----------------------------------" + MyActivityUtils.topStackActivity.getClass().getName());
                    qiangLiaoTipsView = new QiangLiaoTipsView(MyActivityUtils.topStackActivity);
                    qiangLiaoTipsView.setCurrentData(rootView, entity);
                    qiangLiaoTipsView.setBaseDialogCallBack(new BaseDialogCallBack<QiangLiaoEntity>() {
                        @Override
                        public void callBack(QiangLiaoEntity data) {
                            // A tap hands the entity to checkPermission, which clears
                            // isCreatTipsDialog first.
                            checkPermission(data);
                        }
                    });
                    qiangLiaoTipsView.setAnimationEndCallBack(new BaseDialogCallBack<String>() {
                        @Override
                        public void callBack(String data) {
                            // When the animation ends, the view is removed from the same rootView
                            // it was added to and the flag is cleared. A new notice can only
                            // appear after this point or after a tap.
                            rootView.removeView(qiangLiaoTipsView);
                            qiangLiaoTipsView = null;
                            MyActivityUtils.isCreatTipsDialog = false;
                        }
                    });
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.TOP;
                    // Only a top margin is applied. topMargin is 146 dp converted to pixels by
                    // DensityUtil.dip2px when the field is initialised.
                    lp.setMargins(0,topMargin,0,0);
                    qiangLiaoTipsView.setLayoutParams(lp);
                    rootView.addView(qiangLiaoTipsView);
                }
            }
        } catch (Exception e) {
            af.e("抢聊异常：" + e.toString());
        }
    }

    /**
     * Used both by havePermission and as the permission list for the request in checkPermission.
     */
    public String permsAudio[] = {
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * 判断是否有某项权限
     */
    public boolean havePermission(String string) {
        // Only the string "AUDIO" is recognised and every other value returns false. A null
        // argument throws at equals. The result comes from d.a on BMapManager.getContext() with
        // permsAudio.
        if (string.equals("AUDIO")) {
            if (d.a(BMapManager.getContext(), permsAudio)) {
                return true;
            }
                return false;
        }

        return false;
    }


    private void checkPermission(final QiangLiaoEntity qiangLiaoEntity) {
        // Cleared before any early return, so a tap always allows the next notice, even while the
        // old view is still fading out.
        MyActivityUtils.isCreatTipsDialog = false;

        // An active call blocks the grab with a toast, and this check comes before the null-entity
        // check.
        if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
            MyToast.showShortMsg("当前正在通话中");
            return;
        }

        if (qiangLiaoEntity == null) {
            return;
        }

        try {
            // Runtime permission checks only exist from Android M (API 23). On API 22 and below
            // the code goes straight to the sex and status checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (havePermission("AUDIO")){
                    // Only the exact value "女" continues, and any other sex does nothing and shows
                    // no message. A null userInfoEntity or null sex throws, and the outer catch
                    // swallows the exception.
                    if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) //只有女用户才能抢聊
                    {
                        // Status 1 sends the user to CertifyActivity. Every other status value
                        // goes on to the call.
                        if (UserLoginUtils.getInstance().userInfoEntity.getStatus() == 1) { //未认证
                            MyToast.showShortMsg("需要先进行认证才可以抢聊");
                            MyActivityUtils.startActivity(BMapManager.getContext(), CertifyActivity.class);
                        } else { //已认证--跳转抢聊
                            // Stored before getToken because its success callbacks read the uid
                            // from RuntimeVariableUtils.qiangLiaoEntity, not from this parameter.
                            RuntimeVariableUtils.getInstace().qiangLiaoEntity = qiangLiaoEntity;
                            getToken(qiangLiaoEntity.getUid());
                        }
                    }
                }else {
                    MyToast.showShortMsg("请先授予麦克风权限");
                    // Requests RECORD_AUDIO with request code 10004. The answer comes back through
                    // onRequestPermissionsResult, and the grab is not retried afterwards.
                    d.a(this, "语音通话需要麦克风权限", 10004, permsAudio);
                }
            } else {
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) //只有女用户才能抢聊
                {
                    if (UserLoginUtils.getInstance().userInfoEntity.getStatus() == 1) { //未认证
                        MyToast.showShortMsg("需要先进行认证才可以抢聊");
                        MyActivityUtils.startActivity(BMapManager.getContext(), CertifyActivity.class);
                    } else { //已认证--跳转抢聊
                        // Same as the branch for API 23 and above: the entity must be stored
                        // before getToken for its callbacks to find it.
                        RuntimeVariableUtils.getInstace().qiangLiaoEntity = qiangLiaoEntity;
                        getToken(qiangLiaoEntity.getUid());
                    }
                }
            }
        } catch (Exception e) {
            af.e("抢聊提示框异常：" + e.toString());
        }

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * The loading dialog goes on the recorded top activity when there is one. Every callback below
     * hides it again through the same DialogUtils singleton.
     */
    public void getToken(String targetId) {
        if (MyActivityUtils.topStackActivity != null){
            DialogUtils.getInstance().showLoadingDialog(MyActivityUtils.topStackActivity);
        }
        // Channel name is the own uid, the target uid and the current time in milliseconds joined
        // without separators. For example, uids "12" and "34" at 5000 ms give "12345000".
        final String channelName = UserLoginUtils.getInstance().userInfoEntity.getUid() + targetId + System.currentTimeMillis();
        // Published to the shared RuntimeVariableUtils before the token request, so the calling
        // screen can read the same channel name later.
        RuntimeVariableUtils.getInstace().currentVoiceChannelName = channelName;

        // The three-argument getToken only ever calls onSuccess or onError, so the onFailure and
        // onComplete overrides here are not reached from it.
        getToken(channelName, targetId, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // The target is registered with the literal "男" and
                // CustomMessageType.ChatTopicType before the accept request is sent.
                ChatTopicCallUtils.getInstance().setTargetUserInfo(RuntimeVariableUtils.getInstace().qiangLiaoEntity.getUid(),
                        "男", CustomMessageType.ChatTopicType);
                ChatTopicCallUtils.getInstance().transmitChatTopicAcceptRequestCall(new TransmitCallMsgCallBack() {
                    @Override
                    public void transmitSuccess(int reqId) {
                        // The calling screen opens only after the accept message was sent. It is
                        // started with the extra "RECEIVE_THE_CALL" and uses the tokens stored by
                        // the HTTP callback.
                        RuntimeVariableUtils.getInstace().currentVoiceId = RuntimeVariableUtils.getInstace().qiangLiaoEntity.getUid();
                        MyActivityUtils.startActivity(MvpBaseFragmentActivity.this, ChatTopicVoiceCallingActivity.class, "RECEIVE_THE_CALL");
                        DialogUtils.getInstance().hideLoadingDialog();
                    }

                    @Override
                    public void transmitFailed(String errorMsg) {
                        // The error text from the transmit layer is shown as a toast. The stored
                        // tokens and channel name stay in their singletons.
                        showMessageTips(errorMsg);
                        DialogUtils.getInstance().hideLoadingDialog();
                    }
                });
            }

            @Override
            public void onFailure(String data) {
                DialogUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                // Token failures close the loading dialog and show no message.
                DialogUtils.getInstance().hideLoadingDialog();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Sends channelName, the own uid and targetuid as a POST to Constant.getShengWangToken. The
     * outcome is reported only through baseCallBack.onSuccess or baseCallBack.onError.
     */
    public void getToken(String name, String targetId, final BaseCallBack<String> baseCallBack) {
        Map<String, String> map = new HashMap<>();
        map.put("channelName", name);
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targetuid", targetId);
        //请求通话Token
        ClientHttpUtils.httpPost(Constant.getShengWangToken, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> s) {
                try {
                    af.e("获取的token数据:" + s.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(s.body());
                    // Success needs both msg "OK" and status 200. For example, status 500 or msg
                    // "FAIL" goes to onError. A missing msg or status field makes get return null,
                    // and the catch below turns the exception into onError.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        // Both tokens are stored in singletons before onSuccess, so the code run
                        // by the callback can read them. A missing ownToken or targetToken throws
                        // and ends in onError, which can leave only the own token stored.
                        VoiceCallUtils.getInstance().currentToken = data.get("ownToken").getAsString();
                        RuntimeVariableUtils.getInstace().currentTargetToken = data.get("targetToken").getAsString();
                        af.e("得到TOKEN：" + VoiceCallUtils.getInstance().currentToken, "对方的TOKEN" + RuntimeVariableUtils.getInstace().currentTargetToken);
                        baseCallBack.onSuccess(VoiceCallUtils.getInstance().currentToken);
                    } else {
                        baseCallBack.onError("连麦启动失败");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    baseCallBack.onError("连麦启动失败");
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                // Transport errors give the same message as parse failures, so callers cannot tell
                // the two apart.
                baseCallBack.onError("连麦启动失败");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the framework's own handling, the results are passed on with this activity, which
        // leads to onPermissionsGranted or onPermissionsDenied below.
        d.a(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        // Only request codes 10004 and 10005 are handled, and any other code is ignored. Only
        // 10005 also sends the Audio_Permission_Get_Success broadcast.
        if (requestCode == 10004) {
            //摄像头申请成功
            permissionGetSuccess(Manifest.permission.CAMERA);
        } else if (requestCode == 10005) {
            permissionGetSuccess(Manifest.permission.RECORD_AUDIO);
            PublicFunction.getIstance().sendBordCast(this,"com.caltenex.strangerchat.Audio_Permission_Get_Success");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @android.support.annotation.NonNull List<String> perms) {

        af.e("权限回调：" + requestCode, "权限名称：" + GsonUtils.toJson(perms));

        // For 10004 and 10005, when d.a(this, perms) returns true a dialog is shown whose confirm
        // action opens SettingsCompat.goDefalut; otherwise permissionGetFail is called. Other
        // request codes get no response.
        if (requestCode == 10004) {
            //摄像头权限失败了。
            if (d.a(this, perms)) {
                DialogUtils.getInstance().showCustomMenuDialog(this, "开启权限", "您已禁止权限且不再显示，需要您手动去开启麦克风或录音权限", "去开启", "", new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String data) {
                    SettingsCompat.goDefalut(MvpBaseFragmentActivity.this);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                permissionGetFail(Manifest.permission.CAMERA);
            }
        } else if (requestCode == 10005) {
            //录音权限失败了。
            if (d.a(this, perms)) {
                // Same dialog and text as the 10004 branch. Its cancel callback is empty, so
                // dismissing it does not call permissionGetFail.
                DialogUtils.getInstance().showCustomMenuDialog(this, "开启权限", "您已禁止权限且不再显示，需要您手动去开启麦克风或录音权限", "去开启", "", new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String data) {
                        SettingsCompat.goDefalut(MvpBaseFragmentActivity.this);
                    }

                    @Override
                    public void cancel() {
                    }
                });
            } else {
                // Reported as RECORD_AUDIO so that subclasses can tell this failure apart from the
                // CAMERA one.
                permissionGetFail(Manifest.permission.RECORD_AUDIO);
            }
        }
    }

}
