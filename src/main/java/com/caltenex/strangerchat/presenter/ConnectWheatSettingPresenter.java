/*
 * Drives a settings screen for a voice mike configuration: findMySetting loads the current setting
 * and records in isGetMikeInfo whether one came back, and the edit and create methods validate
 * form fields, show loading, then submit through ConnectWheatSettingModel. Paths that change the
 * voice first upload the recorded file, and only when that upload succeeds do they send the
 * returned URL with the recorded duration and the other fields in a second call. Every final
 * submission shares the baseCallBack field, which on success sets the logged-in user's mike status
 * to 1, broadcasts a refresh action and closes the activity. Permission checks and requests map
 * the strings CAMERA and AUDIO to single-permission arrays.
 */
package com.caltenex.strangerchat.presenter;

import android.Manifest;
import android.app.Activity;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.ConnectWheatSettingActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.model.ConnectWheatSettingModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.ConnectWheatSettingView;

import java.util.List;

import pub.devrel.easypermissions.d;

public class ConnectWheatSettingPresenter extends BaseContextPresenter<ConnectWheatSettingView> {
    /**
     * Each array is used by both the check in isPermission and the request in requestPermission,
     * so the check and the request always name the same permission.
     */
    String[] permsCamera = {Manifest.permission.CAMERA}; // 所需权限
    String[] permsAudio = {Manifest.permission.RECORD_AUDIO}; // 所需权限
    /**
     * Starts false and is written only by findMySetting's callbacks; nothing in this class reads
     * it, so its meaning is for callers.
     */
    public Boolean isGetMikeInfo = false; // 是否获取到了连麦信息

    public void findMySetting() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // Loading is shown before the request and hidden in each result branch that finds the view
        // attached; onComplete does nothing.
        connectWheatSettingModel.findMySetting(new BaseCallBack<MikeEntity>() {
            @Override
            public void onSuccess(MikeEntity mikeEntity) {
                if (isViewAttached()) {
                    // The flag is only updated while the view is attached, so a response arriving
                    // after detach leaves it at its previous value.
                    isGetMikeInfo = true;
                    getView().findSuccess(mikeEntity);
                    getView().hideLoading();
                }

            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    isGetMikeInfo = false;
                    getView().hideLoading();
                    // A failure tells the view there is no voice setting to show and keeps the
                    // screen open.
                    getView().noVoiceInfo();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onError(String message) {
                // An error, unlike a failure, also closes the screen, which requires the context
                // to be an Activity.
                if (isViewAttached()) {
                    isGetMikeInfo = false;
                    getView().hideLoading();
                    getView().showMessageTips(message);
                    ((Activity) getContext()).finish();

                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /***
     * 用户有连麦配置，没有修改语音，只提交其他信息
     * @param mikeId            语音ID信息
     * @param coinsPrice        语音报价
     * @param wenhouyu          问候语
     */
    public void editNoVoiceChange(String mikeId, String coinsPrice, String wenhouyu, String yinsiType) {
        // Checks run in the order mikeId, price, privacy type and stop at the first empty one with
        // a tip and no request; null and "" count alike, while wenhouyu is never checked, so an
        // empty greeting is submitted as is.
        if (mikeId == null || mikeId.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("连麦信息ID为空，设置失败");
            }
            return;
        }
        if (coinsPrice == null || coinsPrice.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请设置您的连麦价格");
            }
            return;
        }
        if (yinsiType == null || yinsiType.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请设置您的隐私权限");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        af.e("有连麦配置，没有修改语音执行提交：---------------------------");
        // No file is uploaded on this path, so the shared baseCallBack receives the result
        // directly and hides the loading shown above.
        connectWheatSettingModel.editNoVoiceInfoUpload(mikeId, coinsPrice, wenhouyu, yinsiType, baseCallBack);
    }

    /******
     * 用户有连麦配置但没有语音信息，需要上传录制的语音
     * @param recordVoiceEntity 语音文件信息
     * @param mikeId            语音ID信息
     * @param coinsPrice        语音报价
     * @param wenhouyu          问候语
     */
    public void editNoVoiceNeedCreate(final RecordVoiceEntity recordVoiceEntity, final String mikeId, final String coinsPrice, final String wenhouyu, final String yinsiType) {
        // Same checks as editNoVoiceChange with the recording checked first; for example, with a
        // null recording and an empty mikeId only the recording tip is shown.
        if (recordVoiceEntity == null) {
            if (isViewAttached()) {
                getView().showMessageTips("请录制你的语音消息");
            }
            return;
        }
        if (mikeId == null || mikeId.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("连麦信息ID为空，设置失败");
            }
            return;
        }
        if (coinsPrice == null || coinsPrice.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请设置您的连麦价格");
            }
            return;
        }
        if (yinsiType == null || yinsiType.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请设置您的隐私权限");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        af.e("有连麦配置，但是没有语音，需要录制执行提交：---------------------------");
        // Two-step submit: the recording is uploaded first and the URL it returns feeds the
        // settings call; if the upload fails or errors, loading is hidden here and no settings
        // call is made.
        connectWheatSettingModel.edituploadMyVoiceFile(recordVoiceEntity, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String voiceUrl) {
                // This call goes straight to the model without checking the view; its outcome
                // reaches baseCallBack, which hides the loading shown before the upload. The
                // duration is sent as text, so a voice time of 12 becomes "12".
                connectWheatSettingModel.editVoiceInfoUpload(mikeId, voiceUrl, String.valueOf(recordVoiceEntity.getVoiceTime()), coinsPrice, wenhouyu, yinsiType, baseCallBack);
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /******
     * 用户有音频信息，并且修改语音信息
     * @param recordVoiceEntity 语音文件信息
     * @param mikeId            语音ID信息
     * @param coinsPrice        语音报价
     * @param wenhouyu          问候语
     */
    public void editVoiceChange(final RecordVoiceEntity recordVoiceEntity, final String mikeId, final String coinsPrice, final String wenhouyu, final String yinsiType) {
        // Unlike editNoVoiceNeedCreate, mikeId is checked before the recording, so with both
        // missing the ID tip is shown; the upload and submit steps that follow use the same calls
        // and arguments.
        if (mikeId == null || mikeId.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("连麦信息ID为空，设置失败");
            }
            return;
        }
        if (recordVoiceEntity == null) {
            if (isViewAttached()) {
                getView().showMessageTips("请录制你的语音消息");
            }
            return;
        }
        if (coinsPrice == null || coinsPrice.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请设置您的连麦价格");
            }
            return;
        }
        if (yinsiType == null || yinsiType.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请设置您的隐私权限");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        af.e("有连麦配置，并且修改了语音执行提交：---------------------------");
        connectWheatSettingModel.edituploadMyVoiceFile(recordVoiceEntity, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String voiceUrl) {
                connectWheatSettingModel.editVoiceInfoUpload(mikeId, voiceUrl, String.valueOf(recordVoiceEntity.getVoiceTime()), coinsPrice, wenhouyu, yinsiType, baseCallBack);
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /***
     * 用户没有连麦配置，所以需要创建连麦配置
     */
    public void createMyVoiceInfo(final RecordVoiceEntity recordVoiceEntity, final String coinsPrice, final String wenhouyu, final String yinsiType) {
        // No mikeId is required because no setting exists yet; the recording, price and privacy
        // type are checked in that order.
        if (recordVoiceEntity == null) {
            if (isViewAttached()) {
                getView().showMessageTips("请录制你的语音消息");
            }
            return;
        }
        if (coinsPrice == null || coinsPrice.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请设置您的连麦价格");
            }
            return;
        }
        if (yinsiType == null || yinsiType.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请设置您的隐私权限");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        af.e("没有连麦配置，执行创建：---------------------------");
        // Unlike the edit paths, the upload call here also receives the price, greeting and
        // privacy type, and its success leads to the model's create call rather than an edit.
        connectWheatSettingModel.createuploadMyVoiceFile(recordVoiceEntity, coinsPrice, wenhouyu, yinsiType, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String voiceUrl) {
                connectWheatSettingModel.createMyVoiceInfo(voiceUrl, String.valueOf(recordVoiceEntity.getVoiceTime()), coinsPrice, wenhouyu, yinsiType, baseCallBack);
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /***
     * 判断是不是有权限
     */
    public boolean isPermission(String permission) {
        // Only the exact strings CAMERA and AUDIO are recognized; any other value, including
        // "camera", yields false, and a null argument throws because equals is called on it.
        if (permission.equals("CAMERA")) {
            if (!d.a(getContext(), permsCamera)) {
                return false;
            }
            return true;
        } else if (permission.equals("AUDIO")) {
            if (!d.a(getContext(), permsAudio)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        // A granted camera permission shows the dialog, and a granted microphone permission
        // reaches audioPermissionSuccess.
        if (perms.contains(Manifest.permission.CAMERA)) {
            getView().showRequestPermissionDialog();
        } else if (perms.contains(Manifest.permission.RECORD_AUDIO)) {//开启音频监听权限
            getView().audioPermissionSuccess();
        } else {
            // Reached when the granted list holds neither permission; CAMERA is tested first, so a
            // list containing both only shows the dialog.
            getView().showMessageTips("授予权限才能使用");
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        // Every denial shows the same tip, whichever permission was refused, and changes no state.
        getView().showMessageTips("授予权限才能使用");
    }

    /**
     * Both requests use code 10003, so the result callbacks tell them apart only by the permission
     * names in the list, as onPermissionsGranted does; an unknown string makes no request, and the
     * context must be a ConnectWheatSettingActivity for the cast.
     */
    @Override
    public void requestPermission(String permission) {
        if (permission.equals("CAMERA")) {
            d.a((ConnectWheatSettingActivity) getContext(),
                    "发送图片需要相机权限，用于你拍摄图片发送",
                    10003,
                    permsCamera);
        } else if (permission.equals("AUDIO")) {
            d.a((ConnectWheatSettingActivity) getContext(),
                    "录制语音消息需要麦克风权限",
                    10003,
                    permsAudio);
        }
    }

    /**
     * Final callback shared by all submit paths; as a field initializer it exists before any
     * method can run.
     */
    BaseCallBack<String> baseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips("设置成功已开麦");
                // The status is set to 1 before the broadcast, so it is already updated when the
                // refresh action goes out.
                UserLoginUtils.getInstance().userInfoEntity.setMikeStatus(1);//已准备好连麦
                PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashWheatStatus");
                ((Activity) getContext()).finish();
            }
        }

        @Override
        public void onFailure(String message) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips(message);
            }
        }

        @Override
        public void onError(String message) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips(message);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    ConnectWheatSettingModel connectWheatSettingModel = new ConnectWheatSettingModel();

    /**
     * Sends wheatStatus unvalidated; success passes the returned string to the view and sends the
     * same refresh broadcast as a submit, but keeps the screen open and leaves the user info
     * unchanged.
     */
    public void setWheatStatus(String wheatStatus) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        connectWheatSettingModel.setWheatStatus(wheatStatus, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().changeStatus(s);
                    getView().hideLoading();
                    PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.ReflashWheatStatus");
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // Errors prefix the message with the failure text, while failures show the
                    // message alone.
                    getView().showMessageTips("设置失败" + message);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
