/*
 * Checks a new circle post's text and media, uploads any media through QiNiuUtils, then passes the
 * resulting URL, or comma-joined URLs, to SendQuanQuanPostModel, whose reply arrives on the shared
 * baseCallBack. Each send method checks the content first, then its media argument, and stops with
 * a tip at the first empty value; loading is shown only once both checks pass. Upload failures are
 * handled by per-call callbacks, while the final post result goes through baseCallBack, which
 * closes the activity on success. The class also fetches the publish count and routes permission
 * checks, requests and results to the view.
 */
package com.caltenex.strangerchat.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.caltenex.strangerchat.activity.SendQuanQuanPostActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.SendQuanQuanPostModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyStringUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.SettingsCompat;
import com.caltenex.strangerchat.view.aviewinterface.SendQuanQuanPostView;

import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.d;

public class SendQuanQuanPostPresenter extends BaseContextPresenter<SendQuanQuanPostView> {
    /**
     * Starts at 10000. Each audio request replaces it with a value from 0 to 9999, while the
     * camera request uses the fixed code 10003.
     */
    private int permissRequestCode = 10000;
    /**
     * Final-step callback shared by the no-media, video, voice and photo paths. Each branch checks
     * isViewAttached because the network reply can arrive after the view has detached.
     */
    BaseCallBack<String> baseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String msg) {
            // Success path: hide loading, show the returned message, broadcast a refresh, log the
            // event, then close the screen.
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips(msg);
                //发送刷新广播
                PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.REFLASH_DATING");
                PublicFunction.getIstance().eventAdd("圈圈发布成功",
                        "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                ((Activity) getContext()).finish();
            }
        }

        @Override
        public void onFailure(String msg) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips(msg);
            }
        }

        @Override
        public void onError(String msg) {
            if (isViewAttached()){
                getView().hideLoading();
                getView().showMessageTips(msg);
            }
        }

        // Nothing to do here, because loading is already hidden in each of the other three
        // callbacks.
        @Override
        public void onComplete() {
        }
    };
    SendQuanQuanPostModel sendQuanQuanPostModel = new SendQuanQuanPostModel();

    /**
     * Only null or "" counts as empty, so content of "  " passes the check and is sent.
     */
    public void sendQuanQuanNoMedia(final String content, final int shelter, final String address, final String topic) {
        if (content == null || "".equals(content)) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入内容");
            }
        } else {
            //显示对话框
            if (isViewAttached()) {
                getView().showLoading();
            }
            // Loading stays visible until baseCallBack receives the reply.
            sendQuanQuanPostModel.sendQuanQuanNoMedia(content, shelter, address, topic, baseCallBack);
        }
    }

    /**
     * Two stages: upload the video file, then post its URL. The checks run in order, so if both
     * content and videoPath are empty, only the "enter content" tip appears.
     */
    public void sendQuanQuanHasVideo(String videoPath, final String content, final int shelter, final String address, final String topic) {
        if (content == null || "".equals(content)) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入内容");
            }
        } else {
            if (videoPath == null || "".equals(videoPath)) {
                if (isViewAttached()) {
                    getView().showMessageTips("请选择视频");
                }
            } else {
                if (isViewAttached()) {
                    getView().showLoading();
                }
                // A new QiNiuUtils is created for each upload, so concurrent sends do not share an
                // uploader instance.
                QiNiuUtils qiNiuUtils = new QiNiuUtils();
                qiNiuUtils.uploadSingleFile(videoPath, new BaseCallBack<String>() {
                    @Override
                    public void onSuccess(final String VideoUrl) {
                        // The uploaded URL is sent with type TEXT_AND_VIDEO. Loading is not hidden
                        // here because the post request is still pending.
                        sendQuanQuanPostModel.sendQuanQuanHasMedia(Constant.TEXT_AND_VIDEO, VideoUrl, content, shelter, address, topic, baseCallBack);
                    }

                    // A failed upload ends the flow before any post request, so the loading
                    // indicator must be hidden here.
                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    }

    /**
     * voiceUrl is the value handed to the uploader. An empty voiceUrl and a null recordVoiceEntity
     * both give the same "record audio" tip.
     */
    public void sendQuanQuanHasVoice(String voiceUrl, final RecordVoiceEntity recordVoiceEntity, final String content, final int shelter, final String address, final String topic) {
        if (content == null || "".equals(content)) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入内容");
            }
        } else {
            if (voiceUrl == null || "".equals(voiceUrl)) {
                if (isViewAttached()) {
                    getView().showMessageTips("请录制音频");
                }
            } else {
                if (recordVoiceEntity == null) {
                    if (isViewAttached()) {
                        getView().showMessageTips("请录制音频");
                    }
                } else {
                    if (isViewAttached()) {
                        getView().showLoading();
                    }
                    QiNiuUtils qiNiuUtils = new QiNiuUtils();
                    qiNiuUtils.uploadSingleFile(voiceUrl, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(final String VoiceUrl) {
                            // The voice path uses its own model method, which takes
                            // recordVoiceEntity along with the uploaded URL.
                            sendQuanQuanPostModel.sendQuanQuanHasVoice(Constant.TEXT_AND_VOICE, VoiceUrl, recordVoiceEntity, content, shelter, address, topic, baseCallBack);
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(msg);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(msg);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }

            }
        }
    }

    /**
     * A null or zero-size photo list stops the flow with the "choose image" tip before any upload
     * starts.
     */
    public void sendQuanQuanHasPhoto(List<String> photoPath, final String content, final int shelter, final String address, final String topic) {
        if (content == null || "".equals(content)) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入内容");
            }
        } else {
            if (photoPath == null || photoPath.size() == 0) {
                if (isViewAttached()) {
                    getView().showMessageTips("请选择图片");
                }
            } else {
                if (isViewAttached()) {
                    getView().showLoading();
                }
                QiNiuUtils qiNiuUtils = new QiNiuUtils();
                // All paths are uploaded as one batch, and a single failure callback ends the
                // whole send.
                qiNiuUtils.uploadMultipleFile(photoPath, new BaseCallBack<List<String>>() {
                    @Override
                    public void onSuccess(List<String> photoUrls) {
                        // The uploaded URLs are joined with commas, so ["a","b"] becomes "a,b" and
                        // is sent with type TEXT_AND_PHOTO.
                        sendQuanQuanPostModel.sendQuanQuanHasMedia(Constant.TEXT_AND_PHOTO, MyStringUtils.join(photoUrls, ","), content, shelter, address, topic, baseCallBack);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(msg);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            getView().showMessageTips(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }


    /**
     * Failure and error both map to findPublishCountFail with no message. Only success passes the
     * count to the view.
     */
    public void findPublishCount() {
        sendQuanQuanPostModel.findPublishCount(new BaseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (isViewAttached())
                    getView().findPublishCountSuccess(count);
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached())
                    getView().findPublishCountFail();
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached())
                    getView().findPublishCountFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only "CAMERA" and "AUDIO" are recognised, and any other string returns false. A null type
     * throws NullPointerException at the first equals call.
     */
    public boolean isPermission(String type) {
        if (type.equals("CAMERA")) {
            // The result of d.a with permsCamera is returned unchanged as the answer.
            if (d.a(getContext(), permsCamera)) {
                return true;
            } else {
                return false;
            }
        } else if (type.equals("AUDIO")) {
            if (d.a(getContext(), permsAudio)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * There is no isViewAttached check here, so call this only while the view is attached.
     */
    public void showPermissionDialog() {
        getView().showRequestPermissionDialog();
    }

    @Override
    public void requestPermission(String type) {
        if (type.equals("CAMERA")) {
            d.a((SendQuanQuanPostActivity) getContext(), "发送图片需要相机权限，用于你拍摄图片发送", 10003, permsCamera);
        } else if (type.equals("AUDIO")) {
            // Every audio request draws a fresh code, so two requests in a row usually carry
            // different codes.
            Random random = new Random();
            permissRequestCode = random.nextInt(10000);
            d.a((SendQuanQuanPostActivity) getContext(), "发送语音需要麦克风权限，用于你发送语音消息", permissRequestCode, permsAudio);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // A grant list that contains RECORD_AUDIO unlocks recording. Any other grant list, for
        // example one holding only the camera permission, shows a tip and reopens the permission
        // dialog.
        if (list.contains("android.permission.RECORD_AUDIO"))
            getView().audioPermissionSuccess();
        else {
            getView().showMessageTips("授予权限才能使用");
            showPermissionDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When d.a returns true for the denied list, the user sees a dialog whose confirm button
        // calls SettingsCompat.goDefalut. Otherwise a tip is shown and the request dialog reopens.
        if (d.a((SendQuanQuanPostActivity) getContext(), perms)) {
            // The cancel label is passed as an empty string.
            DialogUtils.getInstance().showCustomMenuDialog(getContext(), "开启权限", "您已禁止权限且不再显示，需要您手动去开启麦克风或录音权限", "去开启", "", new CustomDialogCallBack<String>() {
                @Override
                public void callBack(String content) {
                    SettingsCompat.goDefalut(getContext());
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            // This path re-prompts instead of sending the user to settings, so the user can grant
            // the permission again in-app.
            getView().showMessageTips("这些权限必须授予才能运行");
            showPermissionDialog();
        }
    }

}
