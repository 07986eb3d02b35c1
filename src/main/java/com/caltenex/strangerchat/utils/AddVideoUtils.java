/*
 * Uploads a local video file through QiNiuUtils, then posts the resulting URL with the entity's
 * file id and backup field to the add-video endpoint. uploadTheVideo drives this chain: its
 * success callback calls addVideoToServer, which can also be called directly with a URL that is
 * already hosted. The single shared instance keeps one isUpload flag, which the upload failure
 * callbacks and every outcome of the server post set to false.
 */
package com.caltenex.strangerchat.utils;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.FileMessageEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class AddVideoUtils {
     private Boolean isUpload=false;
    /**
     * volatile, so the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    private static volatile AddVideoUtils instance = null;

    private  AddVideoUtils(){

    }
    public static AddVideoUtils getInstance(){
        if(instance==null){
            synchronized (AddVideoUtils.class){
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each creating an instance.
                if(instance==null){
                    instance=new AddVideoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 将文件上传到七牛云
     * @param fileMessageEntity
     */
    public void uploadTheVideo(final FileMessageEntity fileMessageEntity){
        try {
            new QiNiuUtils().uploadSingleFile(fileMessageEntity.getLocalFilePath(), new BaseCallBack<String>() {
                @Override
                public void onSuccess(String key) {
                    af.e("视频上传服务器成功："+key);
                    af.e("提交参数："+fileMessageEntity.getFileId(),"http://cdn.example/"+key,fileMessageEntity.getBackupField());
                    // The returned key is appended to a fixed URL prefix to form videoUrl, and the
                    // entity's backup field is sent as the target uid.
                    addVideoToServer(fileMessageEntity.getFileId(),"http://cdn.example/"+key,fileMessageEntity.getBackupField());
                }

                @Override
                public void onFailure(String msg) {
                    isUpload=false;
                }

                @Override
                public void onComplete() { }

                @Override
                public void onError(String msg) {
                    isUpload=false;
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while starting the upload land here and are logged; failures
            // the helper reports arrive through onFailure or onError instead.
            af.e("视频上传异常"+e.toString());
        }
    }

    /**
     *视频资料上传服务器
     * @param videoUrl
     */
    public void addVideoToServer(String videoId, String videoUrl, String targetUid){
     try {

         Map<String, String> dataMap = new HashMap<>();
         // Requires a logged-in user: if userInfoEntity is null this throws, the outer catch logs
         // it, and nothing is posted.
         dataMap.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
         dataMap.put("videoUrl", videoUrl);
         dataMap.put("targetuid", targetUid);
         dataMap.put("videoId", videoId);

         ClientHttpUtils.httpPost(Constant.addVideo, dataMap, new ClientHttpUtilsCallBack() {
             @Override
             public void onSuccess(Response<String> response) {
                 try {
                     JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                     // Success needs msg "OK" and status 200 together; a missing field makes get()
                     // return null, and the resulting exception is caught below without touching
                     // isUpload.
                     if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                         isUpload=false;
                         af.e("视频资料上传服务器成功：-------------------------");

                     } else {
                         isUpload=false;
                     }
                 } catch (Exception e) {
                     af.e(e.toString());
                 }
             }

             @Override
             public void onError(Response<String> response) {
                 isUpload=false;
             }

         });
     }catch (Exception e){
         af.e("视频提交异常"+e.toString());
     }
    }
}
