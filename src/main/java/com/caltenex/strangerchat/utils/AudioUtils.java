/*
 * Uploads one recorded audio file through QiNiuUtils, then passes the returned data to
 * PublicFunction.sendAudioToServer with the path, target and channel. If the upload fails with
 * "tokenerror", it requests an audio token from PublicFunction, and a successful token reply calls
 * uploadAudio again. Each instance holds its own path, channel and target, so it serves exactly
 * one recording.
 */
package com.caltenex.strangerchat.utils;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;

public class AudioUtils {
    private String audioFilePath = "";
    private String channelName = "";
    private String targetId = "";
    public AudioUtils(String audioFilePath, String channelName, String targetId) {
        this.audioFilePath=audioFilePath;
        this.channelName=channelName;
        this.targetId=targetId;
    }


     /**
      * The token value passed to onSuccess is ignored, and the only action is to call uploadAudio
      * again.
      */
     private BaseCallBack<String> tokenBaseCallBack = new BaseCallBack<String>() {
         @Override
         public void onSuccess(String data) {
             try {
                 af.e("token获取成功继续上传录音---------------");
                 uploadAudio();
             }catch (Exception e){}
         }

         @Override
         public void onFailure(String msg) {

         }

         @Override
         public void onError(String msg) {

         }

         @Override
         public void onComplete() {

         }
     };

    private BaseCallBack<String> uploadBaseCallBack = new BaseCallBack<String>() {
        @Override
         public void onSuccess(String data) {
          try {
              af.e("录音上传成功-----------提交到服务器");
               PublicFunction.getIstance().sendAudioToServer(audioFilePath,targetId,channelName,data);
          }catch (Exception e){}
        }

        @Override
         public void onFailure(String msg) {
             // Every other failure message, and every onError, is dropped silently, so the
             // recording is never sent to the server.
             if (msg.equals("tokenerror")){
                 af.e("录音token错误：-----------------");
                 PublicFunction.getIstance().getQiNiuAudioToken(tokenBaseCallBack);
             }
        }

        @Override
         public void onError(String msg) {
        }

        @Override
         public void onComplete() {

        }
    };

    public void uploadAudio(){
        // The upload name joins the channel name and the current millisecond time with no
        // separator; for example, "room1" at 1700000000000 gives "room11700000000000".
        new QiNiuUtils().uploadSingleAudioFile(channelName+System.currentTimeMillis(), audioFilePath,uploadBaseCallBack);
    }
}
