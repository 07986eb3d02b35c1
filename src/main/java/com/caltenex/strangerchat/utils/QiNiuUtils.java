/*
 * Uploads images and audio recordings through MyApplication.uploadManager and reports the returned
 * object key, or a failure, through BaseCallBack. Image uploads use RuntimeVariableUtils'
 * qiNiuToken, while audio uses qiNiuAudioToken with a stored fallback. For a batch,
 * uploadMultipleFile resets the shared progress fields and starts the first file, and
 * singleUploadCallBack then chains each next upload after the previous one succeeds, collecting
 * keys in order. Every upload call replaces the shared handler with one on the caller's looper;
 * failure and error callbacks are posted there, while success callbacks run directly inside the
 * upload completion callback.
 */
package com.caltenex.strangerchat.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.w;
import com.d.a.e.k;
import com.d.a.f.l;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.MyApplication;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QiNiuUtils {
    private String uploadImagPath = "";
    /**
     * Batch progress: the total file count and the index of the file now uploading.
     * uploadMultipleFile resets both, and only singleUploadCallBack advances the index.
     */
    private int currentUploadCount = 0;
    private int currentUploadPosition = 0;
    /**
     * Keys of the files uploaded so far in the current batch, in upload order; this list is what
     * the batch callback receives on completion.
     */
    private List<String> uploadPhotoPaths = new ArrayList<>();
    private List<String> waittingUploadPhotoPaths = new ArrayList<>();
    BaseCallBack<List<String>> baseMultipleFileCallBack;
    /**
     * Shared by all upload methods and replaced on each call, so posts go to the looper of the
     * most recent caller.
     */
    private Handler handler;

    //批量上传图片
    public void uploadMultipleFile(List<String> filePaths, BaseCallBack<List<String>> baseCallBack) {
        // The caller's list is kept by reference and must be non-empty, because get(0) below
        // throws on an empty list.
        waittingUploadPhotoPaths = filePaths;
        currentUploadCount = filePaths.size();
        uploadPhotoPaths = new ArrayList<>();
        currentUploadPosition = 0;
        uploadImagPath = "";
        baseMultipleFileCallBack = baseCallBack;
        af.e("需要上传的多张图片：" + waittingUploadPhotoPaths.size());
        uploadFile(waittingUploadPhotoPaths.get(currentUploadPosition));
    }

    private BaseCallBack<String> singleUploadCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String data) {
            // The batch is reported once the last index finishes: with 3 files, the success at
            // position 2 (== 3 - 1) delivers all 3 keys, then the position becomes 3 and no
            // further upload starts.
            if (currentUploadPosition == currentUploadCount - 1) {
                af.e("当前照片上传完成：" + currentUploadCount, GsonUtils.toJson(uploadPhotoPaths));
                baseMultipleFileCallBack.onSuccess(uploadPhotoPaths);
            }
            // Advancing after the check means the comparison above uses the index of the file that
            // just finished.
            currentUploadPosition += 1;
            if (currentUploadPosition < currentUploadCount)
                uploadFile(waittingUploadPhotoPaths.get(currentUploadPosition));
        }

        @Override
        public void onFailure(String msg) {
            // Any failure ends the batch: no next upload starts, and keys already collected are
            // never reported.
            baseMultipleFileCallBack.onFailure("图片上传失败");
        }

        @Override
        public void onError(String msg) {
            baseMultipleFileCallBack.onError("图片上传失败");
        }

        @Override
        public void onComplete() {

        }
    };

    //上传单张图片
    private void uploadFile(String filePath) {
        // Built on the calling thread's looper so that posted failures run back on that thread.
        handler = new Handler(Looper.myLooper());
        MyApplication.uploadManager.a(new File(filePath), null, RuntimeVariableUtils.getInstace().qiNiuToken, (String s, k responseInfo, JSONObject jsonObject) -> {
            try {
                if (responseInfo.b()) {
                    // The key is appended before onSuccess runs, so the batch list already holds
                    // it when the last file completes.
                    uploadPhotoPaths.add(jsonObject.getString("key"));
                    singleUploadCallBack.onSuccess(jsonObject.getString("key"));
                } else {
                    // Both failure branches call getQiNiuToken before posting; they differ only in
                    // the message, with code -5 reported as a token error.
                    if (responseInfo.l == -5) {
                        // token不对
                        PublicFunction.getIstance().getQiNiuToken();
                        handler.post(() -> singleUploadCallBack.onFailure("Token错误，请重试"));
                    } else {
                        PublicFunction.getIstance().getQiNiuToken();
                        handler.post(() -> singleUploadCallBack.onFailure("上传失败，请重试"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                handler.post(() -> singleUploadCallBack.onError("上传失败，请重试"));
            }
        }, null);
    }


    //上传单张图片
    public void uploadFile(Bitmap localImagePath, BaseCallBack<String> singleUploadCallBack) {
        try {
            handler = new Handler(Looper.myLooper());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The image is compressed to JPEG at quality 100 in memory, so the bytes are uploaded
            // rather than a file, with a null key.
            localImagePath.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imageBytes = baos.toByteArray();
            MyApplication.uploadManager.a(imageBytes, null, RuntimeVariableUtils.getInstace().qiNiuToken,
                    (String s, k responseInfo, JSONObject jsonObject) -> {
                        try {
                            if (responseInfo.b()) {
                                singleUploadCallBack.onSuccess(jsonObject.getString("key"));
                            } else {
                                if (responseInfo.l == -5) {
                                    // token不对
                                    PublicFunction.getIstance().getQiNiuToken();
                                    handler.post(() -> singleUploadCallBack.onFailure("Token错误，请重试"));
                                } else {
                                    PublicFunction.getIstance().getQiNiuToken();
                                    handler.post(() -> singleUploadCallBack.onFailure("上传失败，请重试"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.post(() -> singleUploadCallBack.onError("上传失败，请重试"));
                        }
                    }, null);
        } catch (Exception e) {
            // Any exception while compressing or starting the upload, such as a null bitmap,
            // reports onError with an empty message.
            singleUploadCallBack.onError("");
        }
    }


    //上传单张图片
    public void uploadSingleFile(String filePath, BaseCallBack<String> singleUploadCallBack) {
        handler = new Handler(Looper.myLooper());
        MyApplication.uploadManager.a(new File(filePath), null, RuntimeVariableUtils.getInstace().qiNiuToken, (String s, k responseInfo, JSONObject jsonObject) -> {
            af.e("上传照片回调：" + GsonUtils.toJson(responseInfo), jsonObject);
            try {
                if (responseInfo.b()) {
                    singleUploadCallBack.onSuccess(jsonObject.getString("key"));
                } else {
                    if (responseInfo.l == -5) {
                        // token不对
                        PublicFunction.getIstance().getQiNiuToken();
                        handler.post(() -> singleUploadCallBack.onFailure("Token错误，请重试"));
                    } else {
                        PublicFunction.getIstance().getQiNiuToken();
                        af.e("上传照片失败：" + responseInfo.l);
                        handler.post(() -> singleUploadCallBack.onFailure("上传失败，请重试"));
                    }
                }
            } catch (JSONException e) {
                af.e("上传照片失败：" + responseInfo.l);
                handler.post(() -> singleUploadCallBack.onError("上传失败，请重试"));
            }
        }, null);
    }

    //上传录音
    public void uploadSingleAudioFile(String fileName, String filePath, BaseCallBack<String> singleUploadCallBack) {
        try {
            handler = new Handler(Looper.myLooper());
            // An empty runtime audio token is filled from SharedPreferences under AUDIOTOKEN
            // before uploading; if that value is also empty, the empty token is still used.
            if ("".equals(RuntimeVariableUtils.getInstace().qiNiuAudioToken)) {
                RuntimeVariableUtils.getInstace().qiNiuAudioToken = SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.AUDIOTOKEN, "");
            }
            // Unlike the image uploads, the caller's fileName is passed as the key, and a new l
            // object replaces the trailing null argument.
            MyApplication.uploadManager.a(new File(filePath), fileName, RuntimeVariableUtils.getInstace().qiNiuAudioToken, (String s, k responseInfo, JSONObject jsonObject) -> {
                af.e("上传录音回调：" + GsonUtils.toJson(responseInfo), jsonObject);
                try {
                    if (responseInfo.b()) {
                        singleUploadCallBack.onSuccess(jsonObject.getString("key"));
                    } else {
                        // Codes -5 and -4 both report "tokenerror" and leave the local file alone
                        // without calling getQiNiuToken; any other failure, and a JSON error,
                        // passes filePath to w.h before reporting.
                        if (responseInfo.l == -5) {
                            handler.post(() -> singleUploadCallBack.onFailure("tokenerror"));
                        } else if (responseInfo.l == -4) {
                            handler.post(() -> singleUploadCallBack.onFailure("tokenerror"));
                        } else {
                            w.h(filePath);
                            af.e("上传失败删除录音文件------");
                            handler.post(() -> singleUploadCallBack.onFailure("上传失败"));
                        }
                    }
                } catch (JSONException e) {
                    af.e("上传照片失败：" + responseInfo.l);
                    w.h(filePath);
                    handler.post(() -> singleUploadCallBack.onError("上传失败"));
                }
            }, new l(null, null, false, null, null));
        } catch (Exception e) {
            // Exceptions here are only passed to af.e, and the callback is never invoked in that
            // case.
            af.e("上传录音失败" + e.toString());
        }
    }

}
