/*
 * Loads and updates the logged-in user's chat topic through two POST requests, each keyed by the
 * user's uid. getTagData parses the reply's data object into a ChatTopicsEntity, keeps it in a
 * field and in RuntimeVariableUtils, and passes it to the callback. uploadMyChatTopic sends a new
 * talk text and status. On an OK reply it writes them into that same cached entity, so it needs a
 * prior successful getTagData. Both methods accept a reply only when msg is "OK" and status is
 * 200, and a parse error goes to onError.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.ChatTopicsEntity;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ChatTopicsFragmentModel {
  /**
   * Filled only by a successful getTagData, and null until then.
   */
  ChatTopicsEntity chatTopicsEntity;

  public ChatTopicsEntity getChatTopicsEntity() {
    return chatTopicsEntity;
  }

  public String getCurrentTag() {
    return currentTag;
  }

  public void setCurrentTag(String currentTag) {
    this.currentTag = currentTag;
  }

  /**
   * Stored for callers only; neither request method in this class reads or writes it.
   */
  private String currentTag = "";

  public void getTagData(BaseCallBack<ChatTopicsEntity> baseCallBack) {
    Map<String, String> map = new HashMap<>();
    map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());

    ClientHttpUtils.httpPost(Constant.queryMyTalk, map, new ClientHttpUtilsCallBack() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          af.e("聊天话题数据：" + response.body());
          JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
          // Both checks must pass. If msg or status is missing, get() returns null and the chained
          // call throws, which the catch turns into onError.
          if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
            chatTopicsEntity = GsonUtils.returnEntity(jsonObject.get("data").getAsJsonObject(), ChatTopicsEntity.class);
            // Published to the RuntimeVariableUtils singleton, so readers of that field and this
            // model share one instance.
            RuntimeVariableUtils.getInstace().chatTopicsEntity = chatTopicsEntity;
            baseCallBack.onSuccess(chatTopicsEntity);
          } else {
            baseCallBack.onFailure("获取数据失败");
          }
        } catch (Exception e) {
          af.e(e.toString());
          baseCallBack.onError("获取数据失败");
        }
      }

      @Override
      public void onError(Response<String> response) {
        af.e("聊天话题数据接口异常：" + response.body());
        baseCallBack.onError("请检查网络");
      }
    });
  }

  public void uploadMyChatTopic(String status, String talk, BaseCallBack<String> baseCallBack) {
    Map<String, String> map = new HashMap<>();
    map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
    map.put("talk", talk);
    map.put("status", status);

    ClientHttpUtils.httpPost(Constant.createAndUpdate, map, new ClientHttpUtilsCallBack() {
      @Override
      public void onSuccess(Response<String> response) {
        try {
          af.e("聊天话题设置：" + response.body());
          JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
          if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
            // This uses the cached entity, so if getTagData has not succeeded it throws and the
            // caller gets onError. A non-numeric status also throws here after the OK reply.
            chatTopicsEntity.getMyTalk().setStatus(Integer.parseInt(status));
            chatTopicsEntity.getMyTalk().setTalk(talk);
            RuntimeVariableUtils.getInstace().chatTopicsEntity = chatTopicsEntity;
            baseCallBack.onSuccess("设置成功");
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
        baseCallBack.onError("设置失败");
      }
    });
  }
}
