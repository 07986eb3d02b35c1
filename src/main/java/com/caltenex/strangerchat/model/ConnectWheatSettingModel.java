/*
 * Manages the user's mike settings. It uploads a recorded voice file through QiNiuUtils, saves
 * price, introduction, privacy and optional audio to the config endpoint, reads the saved settings
 * back, and switches mike status. Every request except the file uploads carries the logged-in
 * user's uid, so UserLoginUtils must hold a user entity before those calls. The four config
 * writers differ only in their keys: mikeId for edits, audio and duration when a voice is
 * included. A reply counts as OK only when msg is "OK" and status is 200, and the string callbacks
 * succeed with an empty string.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.QiNiuUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ConnectWheatSettingModel {

  // Only uploads the voice file; the remaining arguments are not used here
  public void createuploadMyVoiceFile(RecordVoiceEntity recordVoiceEntity, String audio, String duration, String price,
                                      BaseCallBack<String> baseCallBack) {
    QiNiuUtils qiNiuUtils = new QiNiuUtils();
    // The callback goes to QiNiuUtils unchanged, and this class adds no handling of the upload
    // result.
    qiNiuUtils.uploadSingleFile(recordVoiceEntity.getVoicePath(), baseCallBack);
  }

  /**
   * Performs the same single-file upload as createuploadMyVoiceFile, taking only the entity and
   * the callback.
   */
  public void edituploadMyVoiceFile(RecordVoiceEntity recordVoiceEntity, BaseCallBack<String> baseCallBack) {
    QiNiuUtils qiNiuUtils = new QiNiuUtils();
    qiNiuUtils.uploadSingleFile(recordVoiceEntity.getVoicePath(), baseCallBack);
  }

  /**
   * Omits mikeId, unlike the three edit methods that post to the same config endpoint. Audio and
   * duration are sent along with price, introduction and privacy.
   */
  public void createMyVoiceInfo(String audio, String duration, String price, String mikeIntroduce, String privacy,
                                BaseCallBack<String> baseCallBack) {
    Map<String, String> map = new HashMap<>();
    map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
    map.put("price", price);
    map.put("mikeIntroduce", mikeIntroduce);
    map.put("audio", audio);
    map.put("duration", duration);
    map.put("privacy", privacy);

    // A network failure reports onError with a check-network message, while a bad reply or a parse
    // error reports a settings-failed message.
    ClientHttpUtils.httpPost(Constant.config, map, new ClientHttpUtilsCallBack() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
          if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
            // Success carries an empty string, so callers get no data from the reply.
            baseCallBack.onSuccess("");
          } else {
            baseCallBack.onFailure("设置失败");
          }
        } catch (Exception e) {
          af.e(e.toString());
          baseCallBack.onError("设置失败");
        }
      }

      @Override
      public void onError(Response<String> response) {
        baseCallBack.onError("请检查网络");
      }
    });
  }

  /**
   * Edit with a new voice: sends the full key set of createMyVoiceInfo plus mikeId.
   */
  public void editVoiceInfoUpload(String mikeId, String audio, String duration, String price, String mikeIntroduce,
                                  String privacy,
                                  BaseCallBack<String> baseCallBack) {
    Map<String, String> map = new HashMap<>();
    map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
    map.put("price", price);
    map.put("mikeIntroduce", mikeIntroduce);
    map.put("audio", audio);
    map.put("duration", duration);
    map.put("privacy", privacy);
    map.put("mikeId", mikeId);

    ClientHttpUtils.httpPost(Constant.config, map, new ClientHttpUtilsCallBack() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
          if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
            baseCallBack.onSuccess("");
          } else {
            baseCallBack.onFailure("设置失败");
          }
        } catch (Exception e) {
          af.e(e.toString());
          baseCallBack.onError("设置失败");
        }
      }

      @Override
      public void onError(Response<String> response) {
        baseCallBack.onError("请检查网络");
      }
    });
  }

  /**
   * Edit without a voice: audio and duration are left out, so only price, introduction, privacy
   * and mikeId are sent besides uid.
   */
  public void editNoVoiceInfoUpload(String mikeId, String price, String mikeIntroduce,
                                    String privacy,
                                    BaseCallBack<String> baseCallBack) {
    Map<String, String> map = new HashMap<>();
    map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
    map.put("price", price);
    map.put("mikeIntroduce", mikeIntroduce);
    map.put("privacy", privacy);
    map.put("mikeId", mikeId);

    ClientHttpUtils.httpPost(Constant.config, map, new ClientHttpUtilsCallBack() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
          if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
            baseCallBack.onSuccess("");
          } else {
            baseCallBack.onFailure("设置失败");
          }
        } catch (Exception e) {
          af.e(e.toString());
          baseCallBack.onError("设置失败");
        }
      }

      @Override
      public void onError(Response<String> response) {
        baseCallBack.onError("请检查网络");
      }
    });
  }

  /**
   * Sends the same key set as editNoVoiceInfoUpload. Putting mikeId first makes no difference,
   * because HashMap keeps no insertion order.
   */
  public void sendMyVoiceInfo(String mikeId, String price, String mikeIntroduce,
                              String privacy,
                              BaseCallBack<String> baseCallBack) {
    Map<String, String> map = new HashMap<>();
    map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
    map.put("mikeId", mikeId);
    map.put("price", price);
    map.put("mikeIntroduce", mikeIntroduce);
    map.put("privacy", privacy);

    ClientHttpUtils.httpPost(Constant.config, map, new ClientHttpUtilsCallBack() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
          if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
            baseCallBack.onSuccess("");
          } else {
            baseCallBack.onFailure("设置失败");
          }
        } catch (Exception e) {
          af.e(e.toString());
          baseCallBack.onError("设置失败");
        }
      }

      @Override
      public void onError(Response<String> response) {
        baseCallBack.onError("请检查网络");
      }
    });

  }

  /**
   * Reading the saved settings has three outcomes. An OK reply with an object in data gives a
   * MikeEntity. An OK reply whose data is not an object, such as JSON null, means nothing was
   * filled in and goes to onFailure. Anything else, including a missing data key, goes to onError.
   */
  public void findMySetting(BaseCallBack<MikeEntity> baseCallBack) {
    Map<String, String> map = new HashMap<>();
    map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
    ClientHttpUtils.httpPost(Constant.queryMike, map, new ClientHttpUtilsCallBack() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          af.e(response.body());
          JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
          if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
            if (jsonObject.get("data").isJsonObject()) {
              MikeEntity mikeEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), MikeEntity.class);
              baseCallBack.onSuccess(mikeEntity);
            } else {
              baseCallBack.onFailure("您的连麦信息暂未填写，请先填写");
            }
          } else {
            // Unlike the other methods, a non-OK reply here goes to onError, which leaves
            // onFailure to mean the settings are empty.
            baseCallBack.onError("连麦信息查询失败");
          }
        } catch (Exception e) {
          af.e(e.toString());
          baseCallBack.onError("连麦信息查询失败");
        }
      }

      @Override
      public void onError(Response<String> response) {
        baseCallBack.onError("连麦信息查询失败");
      }
    });
  }

  /**
   * status must be a numeric string, because it is parsed after the server replies OK.
   */
  public void setWheatStatus(String status, BaseCallBack<String> baseCallBack) {
    Map<String, String> map = new HashMap<>();
    map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
    map.put("mikeStatus", status);

    // The local user entity is updated only after an OK reply, so a failed request leaves it
    // unchanged.
    ClientHttpUtils.httpPost(Constant.changeStatus, map, new ClientHttpUtilsCallBack() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          af.e("开关麦设置：" + response.body());
          JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
          if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
            // Keeps the cached user entity in step with the server. A non-numeric status throws
            // here and reports onError even though the reply was OK.
            UserLoginUtils.getInstance().userInfoEntity.setMikeStatus(Integer.parseInt(status));
            // Echoes the requested status string back to the caller.
            baseCallBack.onSuccess(status);
          } else {
            baseCallBack.onFailure("设置失败，请稍候再试");
          }
        } catch (Exception e) {
          af.e(e.toString());
          baseCallBack.onError("设置失败，请稍候再试");
        }
      }

      @Override
      public void onError(Response<String> response) {
        baseCallBack.onError("请检查网络");
      }
    });
  }
}
