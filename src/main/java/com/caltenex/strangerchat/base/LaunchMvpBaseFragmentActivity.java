/*
 * Base activity for the app's screens: it sets a transparent status bar, turns on left-edge
 * swipe-back, relays in-process broadcasts to overridable hook methods, routes runtime-permission
 * results, opens the picture selector and publishes what the user picked. Subclasses override the
 * empty hooks to react to broadcasts and permission outcomes. The receiver is registered in
 * onCreate and unregistered in onDestroy, so the hooks only fire while the activity exists. Picker
 * launchers send CHOOSE_REQUEST for images and mixed media, and CHOOSE_REQUEST + 1 for video.
 * onActivityResult uses that code to choose its branch, stores the selection in the shared
 * RuntimeVariableUtils list and then sends a success broadcast.
 */
package com.caltenex.strangerchat.base;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.caltenex.strangerchat.customview.OffLineExitDialog;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MessageRingToneUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SettingsCompat;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
* 任意对话 基类Activity
*/
public class LaunchMvpBaseFragmentActivity extends SwipeBackActivity implements BaseView, EasyPermissions.PermissionCallbacks , EasyPermissions.RationaleCallbacks{

    /**
     * Guards against stacking dialogs: the OFFLINE case builds and shows a dialog only while this
     * is null. Nothing in this class sets it back to null, so after the first OFFLINE broadcast
     * this activity instance never shows another one.
     */
    OffLineExitDialog offLineExitDialog;
    /**
     * Kept after onCreate fetches it, so subclasses in this package can adjust swipe-back
     * behaviour later through the same layout object.
     */
    SwipeBackLayout mSwipeBackLayout;

    /**
     * super.onCreate must run first because the swipe-back base prepares the layout that
     * getSwipeBackLayout returns further down. "#00000000" is an ARGB colour with zero alpha, so
     * the status bar is fully transparent. Subclasses that do not want swipe-back can call
     * setSwipeBackEnable(false) after calling super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //调用 公共方法 设置 状态栏颜色
        PublicFunction.getIstance().setStatusBar(this,"#00000000");
        //全局默认 开启 滑动后退功能
        setSwipeBackEnable(true);
        //注册广播
        registerBoradcastReceiver();
        mSwipeBackLayout = getSwipeBackLayout();
        // Only drags that start at the left edge begin a swipe-back; drags from the other edges
        // are not tracked.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        //友盟推送 应用启动统计
        PushAgent.getInstance(this).onAppStart();
     }

    //==================================================================================================================================================================================
    //==================================================接收广播方法区===========================================
    //==================================================================================================================================================================================
    /**
     * 注册广播
     */
    public void registerBoradcastReceiver(){
        // The receiver field is initialised when the activity object is constructed, so it is
        // already non-null when onCreate calls this method. LocalBroadcastManager only carries
        // broadcasts sent inside this app process.
        IntentFilter myIntentFilter=new IntentFilter();
        // An action sent over LocalBroadcastManager that is not listed here never reaches
        // onReceive, whatever case the switch has for it.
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
        myIntentFilter.addAction("com.caltenex.strangerchat.LAUNCHER_IMAGE_SUCCESS");
        // Every live activity that extends this class registers its own receiver, so one broadcast
        // reaches all of them. For example, an OFFLINE broadcast sent while two such screens are
        // alive shows a dialog in each one. The matching unregisterReceiver call is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(baseReflashRecevier,myIntentFilter);
    }
    /**
     * 广播接收器--刷新消息列表和对话界面 等相关界面
     */
    private BroadcastReceiver baseReflashRecevier = new BroadcastReceiver() {
        // Most cases just call a hook whose default body here is empty, so those actions do
        // nothing until a subclass overrides the hook. OFFLINE, CLOSE_USER_ACCOUNT and ERROR_CRASH
        // act directly in this class.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in registerBoradcastReceiver adds each action handled here;
            // any new action string needs its own addAction there before it will arrive.
            switch (intent.getAction()){

                case "com.caltenex.strangerchat.ReflashMessageUnreadCount":
                    //执行刷新未读消息方法--回调
                    reflashUnreadCount();
                    break;
                case "com.caltenex.strangerchat.PAYSUCCESS":
                    //执行支付成功方法
                    paySuccess();
                    break;
                case "com.caltenex.strangerchat.PAYFAILE":
                    //执行支付失败方法
                    payFail();
                    break;
                case "com.caltenex.strangerchat.OFFLINE":
                    //用户下线提示
                    if (offLineExitDialog == null){
                        offLineExitDialog = new OffLineExitDialog(LaunchMvpBaseFragmentActivity.this);
                        // Setting the dialog as not cancelable stops the back key and outside
                        // touches from dismissing it, so the user has to act through the dialog
                        // itself.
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
                    // The "callAction" extra is passed to the hook unchanged, including null when
                    // the sender left it out.
                    String vivoCallActionString =  intent.getStringExtra("callAction");
                    vivoReciverCall(vivoCallActionString);
                    break;
                case "com.caltenex.strangerchat.MATCHING_RECIVER_CALL":
                    // Reads the same "callAction" extra key as the vivo case, but hands it to a
                    // separate hook.
                    String callActionString =  intent.getStringExtra("callAction");
                    matchingReciverCall(callActionString);
                    break;
                case "com.caltenex.strangerchat.CLOSE_USER_ACCOUNT":
                    String message =  intent.getStringExtra("content");
                    if (message == null){
                        // A sender that omits the "content" extra still gets a message shown,
                        // because this default text replaces the null.
                        message = "您因违规操作已被封号";
                    }
                    showCloseUserAccountDialog(message);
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
                    // Handled in this class rather than through a hook, so every subclass shows
                    // the crash tips dialog without overriding anything.
                    crashShowDialog();

                    break;
                case "com.caltenex.strangerchat.LAUNCHER_IMAGE_SUCCESS":

                    launcerSuccess();
                    break;
            }


        }
    };

    /**
     * 显示 异常崩溃提示对话框
     */
    public void crashShowDialog(){
        // Logs first so the broadcast leaves a trace even if showing the dialog fails.
        LogUtils.e("收到异常崩溃提醒---------------------" );
        DialogUtils.getInstance().showCrashTipsDialog(this);
    }

    /**
     * 显示 封号对话框
     */
    public void showCloseUserAccountDialog(String message){
        // When the dialog callback fires, the app relaunches with process kill enabled. That
        // discards all in-memory state, including the shared selection list.
        DialogUtils.getInstance().showCloserAccountDialog(this, message, new BaseDialogCallBack<String>() {
            @Override
            public void callBack(String value) {

                //参数是指是否杀死应用进程
                AppUtils.relaunchApp( true );

            }
        });

    }

    /**
     * The hooks below are empty defaults that the receiver calls; subclasses override only the
     * ones their screen needs.
     */
    public void payFail(){}

    public void paySuccess(){}

    public void sendPaySuccessMessage(){

    }

    public void sendRedPackageVideo(){

    }

    public void reflashUserOnLineStatus() {

    }

    public void launcerSuccess() {

    }
    public void giftSendSuccess() {

    }
    public void giftSendSuccessInCall() {

    }
    public void guideToChat() {

    }
    public void guideToUploadPhoto() {

    }

    /**
     * 切换到 消息页面 由子类重写
     */
    public void setToMessageSence(){};

    /**
     * 执行 刷新 未读消息方法
     */
    public void reflashUnreadCount(){}

    /**
     * callAction comes straight from the broadcast extra and may be null; overrides must handle
     * that case.
     */
    public void vivoReciverCall(String callAction){}
    public void matchingReciverCall(String callAction){}
    //==================================================================================================================================================================================
    //==================================================基本功能区===========================================
//==================================================================================================================================================================================
    /**
     * 显示 转圈 弹出框dialog
     */
    @Override
    public void showLoading() {
        // The loading dialog belongs to the DialogUtils singleton, and hideLoading closes it, so
        // every showLoading call should be paired with a hideLoading call.
        DialogUtils.getInstance().showLoadingDialog(this);
    }

    /**
     * 显示 转圈 弹出框dialog -- 携带提示信息
     */
    @Override
    public void showLoading(String loadingMessage) {
        // Same dialog as showLoading(), but with a caption supplied by the caller.
        DialogUtils.getInstance().showLoadingDialog(this,loadingMessage);
    }

    @Override
    public void showData(String s) {

    }

    @Override
    public void netWorkError() {

    }

    /**
     * 隐藏 转圈 弹出框dialog
     */
    @Override
    public void hideLoading() {
        // Takes no activity argument, so it closes whatever loading dialog DialogUtils currently
        // holds, whichever screen opened it.
        DialogUtils.getInstance().hideLoadingDialog();
    }

    /**
     * 普通信息提示 短土司
     * @param string
     */
    @Override
    public void showMessageTips(String string) {
        // Message tips and error tips both go through the same short toast, so users cannot tell
        // the two kinds apart on screen.
        MyToast.showShortMsg(string);
    }

    /**
     * 错误信息提示 短土司
     * @param string
     */
    @Override
    public void showErrorTips(String string) {
        // Identical to showMessageTips; a subclass can override this one to give errors a
        // different presentation.
        MyToast.showShortMsg(string);
    }

    @Override
    public void showShareDialog() {

    }

    @Override
    public void hideShareDialog() {

    }

    /**
     * 调用 MessageRingToneUtils 播放提示音
     */
    @Override
    public void playRingTone() {
        LogUtils.e("执行播放铃声：Activity");
        // The log line is written before playback, so it appears even if the sound does not play.
        MessageRingToneUtils.playRingTone();
    }

    @Override
    public void playVibration(Activity activity) {
        // Vibration is started with this activity as its context.
        MessageRingToneUtils.playVibration(this);
    }

//==================================================================================================================================================================================
//==================================================有关权限部分===========================================
//==================================================================================================================================================================================

    @Override
    public void showRequestPermissionDialog() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        // super runs first, then EasyPermissions turns the raw result into calls to
        // onPermissionsGranted or onPermissionsDenied on this activity, the callback passed as the
        // last argument.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求 处理 --------- 官方提供
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 用户同意 权限 --此方法是 官方 回调
     * @param requestCode  用于 确认 唯一请求，处理不同逻辑
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Request code 10004 stands for camera and 10005 for audio recording. A caller must use
        // these exact codes when requesting permissions, or the result reaches no hook. Any other
        // code is ignored by both the grant and deny handlers.
        if (requestCode == 10004) {
            // 权限申请成功
            // 回调处理该权限被允许
            permissionGetSuccess(Manifest.permission.CAMERA);

        }else if (requestCode == 10005){
            // Subclasses see the audio grant through permissionGetSuccess, and other listeners
            // hear about it through the broadcast sent next.
            permissionGetSuccess(Manifest.permission.RECORD_AUDIO);
            // The broadcast is sent after the hook returns, so the current screen updates before
            // other screens are notified.
            PublicFunction.getIstance().sendBordCast(LaunchMvpBaseFragmentActivity.this,"com.caltenex.strangerchat.Audio_Permission_Get_Success");
        }

    }

    /**
     * 用户不同意 权限 --此方法是 官方 回调
     * @param requestCode  用于 确认 唯一请求，处理不同逻辑
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // Logs the request code and the denied permission names as JSON before deciding how to
        // respond.
        LogUtils.e("权限回调：" +requestCode ,"权限名称：" + GsonUtils.toJson(perms));
        if (requestCode == 10004) {
            //权限拒绝
            //某些权限已禁止且勾选不再提醒的弹窗提示
            if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)) {

                // When the user has permanently denied the permission, asking again cannot show
                // the system prompt. The dialog's confirm button opens the settings screen through
                // SettingsCompat, and cancel does nothing. In this branch permissionGetFail is not
                // called.
                DialogUtils.getInstance().showCustomMenuDialog(this, "开启权限", "您已禁止权限且不再显示，需要您手动去开启麦克风或录音权限", "去开启", "", new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String value) {
                        SettingsCompat.goDefalut(LaunchMvpBaseFragmentActivity.this);

                    }

                    @Override
                    public void cancel() {

                    }
                });
            }else {
                // The camera failure hook is reached only when the denial is not permanent,
                // meaning the permission can still be requested again.
                permissionGetFail(Manifest.permission.CAMERA);
            }

        }else if (requestCode == 10005){
            // Same handling as the 10004 branch, but for the audio permission request.
            if (EasyPermissions.somePermissionPermanentlyDenied(this,perms)) {

                DialogUtils.getInstance().showCustomMenuDialog(this, "开启权限", "您已禁止权限且不再显示，需要您手动去开启麦克风或录音权限", "去开启", "", new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String value) {
                        SettingsCompat.goDefalut(LaunchMvpBaseFragmentActivity.this);

                    }

                    @Override
                    public void cancel() {

                    }
                });
            }else {
                // The audio failure hook is reached only when the denial is not permanent.
                permissionGetFail(Manifest.permission.RECORD_AUDIO);
            }

        }
    }



    /**
     * 官方 回调 当用户同意 权限说明弹框时被调用
     * @param requestCode  用于 确认 唯一请求，处理不同逻辑
     */
    @Override
    public void onRationaleAccepted(int requestCode) {

    }
    /**
     * 官方 回调 当用户拒绝 权限说明弹框时被调用
     * @param requestCode  用于 确认 唯一请求，处理不同逻辑
     */

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * 权限 获取 成功 ---- 相机/录音权限
     */
    @Override
    public void permissionGetSuccess(String permissionName) {

    }

    /**
     * 权限 获取 失败 ---- 相机/录音权限
     */
    @Override
    public void permissionGetFail(String permissionName) {


    }

    /**
     * Empty default that subclasses can override.
     */
    @Override
    public void audioPermissionSuccess() {

    }

    /**
     * 开启相机拍照 结果在onActivityResult()中处理
     *
     * 适用范围 只需 选取单个图片 无需带裁剪
     */
    public void startCamera() {

        // Single shot from the camera: at most one image, no cropping, compressed output. The
        // result returns under CHOOSE_REQUEST, so onActivityResult handles it in the image branch.
        try{
            //开启相机
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀,默认jpeg

                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .withAspectRatio(1,1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false

                    .cropCompressQuality(80)// 裁剪压缩质量 默认100
                    .minimumCompressSize(1)// 小于该大小(kb)的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(800,800)
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false

                    .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
        }catch (Exception e){
            // Any exception thrown while building or starting the selector is caught here and
            // shown as a toast; nothing is rethrown to the caller.
            MyToast.showShortMsg("打开相册失败");
        }



    }

    /**
     * Picks one image from the gallery with no camera button. The result returns under
     * CHOOSE_REQUEST, so it is handled like a camera shot.
     */
    public void goSelectSingleNoCropPhoto(Boolean isPhotoWall) {

        try{
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(false)
                    .imageFormat(PictureMimeType.PNG)

                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .withAspectRatio(1,1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(false)

                    .cropCompressQuality(80)
                    .minimumCompressSize(1)
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(800,800)
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        }catch (Exception e){
            // A failure to open the gallery is shown as a toast and nothing is rethrown.
            MyToast.showShortMsg("打开相册失败");
        }


    }

    /**
     *  选择视频拍照参数设置
     * @param videoCount
     */
    public void goSelectSingleVideo(int videoCount) {

        try{
            // Lets the user pick up to videoCount videos, with a camera button. CHOOSE_REQUEST + 1
            // sends the result to the video branch, where every selected video must pass the
            // ten-second check.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())//视频
                    .maxSelectNum(videoCount)// 视频数量
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)

                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .withAspectRatio(1,1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(false)

                    .cropCompressQuality(80)
                    .minimumCompressSize(1)
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(400,400)
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST + 1);//结果回调onActivityResult code
        }catch (Exception e){
            // A failure to open the picker is shown as a toast, and no request is left pending.
            MyToast.showShortMsg("打开相册失败");
        }

    }

    /**
     *  选择视频拍照参数设置  --默认聊天页面 可选 1个
     */
    public void goSelectSingleVideo() {

        try{
            // Chat-page variant: at most one video, video preview on and image preview off, rotate
            // and scale off. The result still returns under CHOOSE_REQUEST + 1, so it goes through
            // the same duration check.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())//视频
                    .maxSelectNum(1)// 视频数量
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(false)
                    .previewVideo(true)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)

                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .withAspectRatio(1,1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(false)

                    .cropCompressQuality(80)
                    .minimumCompressSize(1)
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(400,400)
                    .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST + 1);//结果回调onActivityResult code
        }catch (Exception e){
            MyToast.showShortMsg("打开相册失败");
        }

    }

    public void goSelectMULTIPLEPhoto(int cropCount) {

        try{
            // Lets the user pick up to cropCount images, with a camera button. The result returns
            // under CHOOSE_REQUEST, so the whole list is stored and a PhotoSuccess broadcast is
            // sent.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//图片
                    .maxSelectNum(cropCount)// 图片数量
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .imageFormat(PictureMimeType.PNG)

                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .withAspectRatio(1,1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(false)

                    .cropCompressQuality(80)
                    .minimumCompressSize(1)
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(400,400)
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


        }catch (Exception e){
            MyToast.showShortMsg("打开相册失败");
        }


    }

    public void goSelectMULTIPLEPhotoOrVideo(int cropCount) {
        try{
            // Images and videos can be mixed, up to cropCount items. Because the result returns
            // under CHOOSE_REQUEST, a mixed pick takes the image branch: no duration check, and a
            // PhotoSuccess broadcast rather than VideoSuccess.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())//全部
                    .maxSelectNum(cropCount)// 数量
                    .minSelectNum(0)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(false)
                    .isCamera(false)
                    .imageFormat(PictureMimeType.PNG)

                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .withAspectRatio(1,1)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .previewEggs(false)

                    .cropCompressQuality(80)
                    .minimumCompressSize(1)
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .cropWH(400,400)
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


        }catch (Exception e){
            MyToast.showShortMsg("打开相册失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // super runs first so that any fragment or base-class handling of the result still takes
        // place.
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as the user backing out, are ignored, and the
        // shared selection list keeps its previous contents.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    try{

                        // If the list is empty, selectList.get(0) throws; the catch below logs it,
                        // and no list is stored and no broadcast is sent.
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        String imagePath = selectList.get(0).getCompressPath();
                        LogUtils.e("当前图片选择：" + imagePath);
                        // The list is stored before the broadcast is sent, so a receiver that
                        // reads selectPhotoList when the broadcast arrives finds the new
                        // selection.
                        RuntimeVariableUtils.getInstace().selectPhotoList = PictureSelector.obtainMultipleResult(data);
                        PublicFunction.getIstance().sendBordCast(this,"com.caltenex.strangerchat.PhotoSuccess");

                    }catch ( Exception e){
                        LogUtils.e("图片选择异常：" + e.toString());
                    }

                    break;
                // Matches the CHOOSE_REQUEST + 1 code used by both goSelectSingleVideo methods.
                case PictureConfig.CHOOSE_REQUEST + 1:
                    try{
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                        String videoPath = selectList.get(0).getPath();
                        // Integer division drops the fraction, so a getDuration() value of 10999
                        // is logged as 10. This value is only used for the log line; the check
                        // below reads the list itself.
                        long duration = selectList.get(0).getDuration()/1000;
                        LogUtils.e("当前视频选择：" + videoPath + "时长：" + duration);
                        // Every selected video's duration is checked, so with
                        // goSelectSingleVideo(int) allowing several videos, one long video
                        // rejects the whole pick.
                        if (MvpBaseFragmentActivity.allVideosWithinTenSeconds(selectList)){
                            // Video picks share the selectPhotoList field with photo picks, so
                            // whichever result arrives last overwrites the other.
                            RuntimeVariableUtils.getInstace().selectPhotoList = PictureSelector.obtainMultipleResult(data);
                            PublicFunction.getIstance().sendBordCast(this,"com.caltenex.strangerchat.VideoSuccess");
                        }else {
                            // On rejection the earlier list stays in place and no VideoSuccess
                            // broadcast is sent.
                            MyToast.showShortMsg("只能选择时长10s以内的视频");
                        }


                    }catch ( Exception e){
                        LogUtils.e("视频选择异常：" + e.toString());
                    }
                    break;

            }
        }
    }

//==================================================================================================================================================================================
//==================================================================================================================================================================================
//==================================================================================================================================================================================

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so hooks stop firing once the
        // activity is destroyed.
        super.onDestroy();

        //注销 广播 接收器
        LocalBroadcastManager.getInstance(this).unregisterReceiver(baseReflashRecevier);

    }

    /*---------------------友盟分析-------------------------*/
    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume here and onPause below must stay paired in every activity so that
        // Umeng records page sessions correctly.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called after super.onPause, closing the session that onResume opened.
        MobclickAgent.onPause(this);
    }

}
