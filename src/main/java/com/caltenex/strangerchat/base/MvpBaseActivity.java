package com.caltenex.strangerchat.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MessageRingToneUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import pub.devrel.easypermissions.d;

/**
 * @描述 BaseActivity
 */
public class MvpBaseActivity extends me.imid.swipebacklayout.lib.a.a_2 implements BaseView, d.a_2, d.b {

    /**
     * Set once in onCreate from the swipe-back base class; null before onCreate has run.
     */
    SwipeBackLayout mSwipeBackLayout; //侧滑控件

    /**
     * Shared setup for every screen: a white status bar and swipe-to-go-back from the left edge.
     * Subclasses should call super.onCreate before using mSwipeBackLayout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        PublicFunction.getIstance().setStatusBar(this, "#ffffff");
        // 设置是否可以侧滑
        setSwipeBackEnable(true);
        // The layout is only read after super.onCreate and setSwipeBackEnable, so the base class
        // has already built it and the edge setting below lands on a live object.
        mSwipeBackLayout = getSwipeBackLayout();
        // 从左侧边缘滑动返回
        mSwipeBackLayout.setEdgeTrackingEnabled(1);
    }

    /**
     * The loading, toast, ringtone and vibration hooks here are the default BaseView behaviour for
     * all activities. The empty hooks below do nothing unless a subclass overrides them.
     */
    @Override
    public void showLoading() {
        DialogUtils.getInstance().showLoadingDialog(this);
    }

    @Override
    public void showLoading(String tips) {
        DialogUtils.getInstance().showLoadingDialog(this,tips);
    }

    @Override
    public void hideLoading() {
        DialogUtils.getInstance().hideLoadingDialog();
    }

    @Override
    public void showMessageTips(String message) {
        MyToast.showShortMsg(message);
    }

    /**
     * Errors use the same short toast as ordinary messages, so users see no visual difference
     * between them.
     */
    @Override
    public void showErrorTips(String message) {
        MyToast.showShortMsg(message);
    }

    @Override
    public void showShareDialog() {

    }

    @Override
    public void hideShareDialog() {

    }

    @Override
    public void showRequestPermissionDialog() {

    }

    @Override
    public void playRingTone() {
        MessageRingToneUtils.playRingTone();
    }

    @Override
    public void playVibration(Activity activity) {
        MessageRingToneUtils.playVibration(this);
    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void audioPermissionSuccess() {

    }

    @Override
    public void permissionGetFail(String permissions) {

    }

    @Override
    public void permissionGetSuccess(String permissions) {

    }

    @Override
    public void showData(String data) {

    }

    //--------动态权限申请回调(start)------------------------------------------------------------------------------------------------------

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The system result is passed on to d.a with this activity as the callback target, so the
        // four permission callbacks below receive the outcome.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        d.a(requestCode, permissions, grantResults, this); //申请权限的结果
    }

    /**
     * These permission callbacks are empty here. A subclass that requests permissions must
     * override them to react to the result.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @android.support.annotation.NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @android.support.annotation.NonNull List<String> perms) {

    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    //--------动态权限申请回调(end)--------------------------------------------------------------------------------------------------------

    public void goSelectSingleNoCropPhoto() {
        // The picker is opened for a result. The outcome arrives in onActivityResult under
        // PictureConfig.CHOOSE_REQUEST, which all three pickers share, so a subclass cannot tell
        // them apart by request code.
        try {
            // With enableCrop(false), the crop options below (aspect ratio, cropWH 400x400, rotate
            // and scale) are configured but not applied. Compression is on, and images under 100
            // KB are left uncompressed.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false) // 是否开启裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验 true or false
                    .cropCompressQuality(80)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .cropWH(400, 400)//裁剪宽高
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } catch (Exception e) {
            // Any failure while building or launching the picker only shows this toast. Nothing is
            // rethrown.
            MyToast.showShortMsg("打开相册失败");
        }
    }

    /**
     * This is the same configuration as the single-photo picker, but it lists videos. The
     * image-specific options such as PNG capture format and image compression still travel with
     * the request.
     */
    public void goSelectSingleVideo() {
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false) // 是否开启裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验 true or false
                    .cropCompressQuality(80)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .cropWH(400, 400)//裁剪宽高
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } catch (Exception e) {
            // A failure here shows the same gallery-open message used by the photo pickers.
            MyToast.showShortMsg("打开相册失败");
        }
    }

    /**
     * maxNum is passed straight to maxSelectNum without bounds checking, and minSelectNum(0) lets
     * the user confirm with nothing chosen.
     */
    public void goSelectMULTIPLEPhoto(int maxNum) {
        try {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(maxNum)// 最大图片选择数量 int
                    .minSelectNum(0)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(false) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false) // 是否开启裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                    .isGif(false)// 是否显示gif图片 true or false
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音 true or false
                    .previewEggs(false)//预览图片时 是否增强左右滑动图片体验 true or false
                    .cropCompressQuality(80)// 裁剪压缩质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .cropWH(400, 400)//裁剪宽高
                    .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } catch (Exception e) {
            // Failures are swallowed here too, with the same toast.
            MyToast.showShortMsg("打开相册失败");
        }
    }

    /**
     * The base handler only inspects CHOOSE_REQUEST. Subclasses that need the chosen media should
     * override this and call super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Only RESULT_OK is read. A cancelled picker falls through without doing anything.
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Reads the first item's compressed path, which relies on compress(true)
                    // having produced one.
                    af.e("当前图片链接：" + selectList.get(0).getCompressPath());
                    break;
                }
        }
    }

    /**
     * MobclickAgent.onResume and onPause must stay paired across every activity so that analytics
     * session timing stays balanced.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
