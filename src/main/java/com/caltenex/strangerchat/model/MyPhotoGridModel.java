/*
 * Submits the logged-in user's photos for upload, either free or with a price. Both methods join
 * the path list into one comma-separated string and store it in uploadImagPath. They post it with
 * the uid and photo type to the same upload endpoint, and the priced version adds photoMoney. A
 * response is accepted only when msg is "OK" and status is 200; on failure the server's msg is
 * passed on unchanged.
 */
package com.caltenex.strangerchat.model;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseModel;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyStringUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 照片上传的数据操作
 */
public class MyPhotoGridModel extends BaseModel {
    /**
     * Public and overwritten at the start of every send call, before its request goes out. After
     * two calls it holds the second call's paths even if the first response arrives later.
     */
    public  String uploadImagPath = "";

    /**
     * 发送免费照片
     * @param photoType  当前照片的类型
     * @param pathList  图片的列表
     * @param uploadBaseCallBack  上传结果的监听
     */
    public void sendPhoto(Integer photoType, List<String> pathList, final BaseCallBack<String> uploadBaseCallBack) {
        // Reads the uid from the logged-in user without a null check, so login must have completed
        // first.
        Map<String ,String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("photoType", String.valueOf(photoType));
        // Paths are joined with a comma into one request field rather than sent as separate
        // parameters.
        uploadImagPath = MyStringUtils.join(pathList,",");
        af.e("图片的连接："+uploadImagPath,"图片总数："+pathList.size() );
        map.put("photoUrl", uploadImagPath);

        ClientHttpUtils.httpPost(Constant.upload, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    if (object.get("msg").getAsString().equals("OK") && object.get("status").getAsInt() == 200) {
                        uploadBaseCallBack.onSuccess("上传成功");
                    } else {
                        // Unlike the fixed texts used elsewhere, the server's own msg is
                        // forwarded, so callers may display server-provided wording.
                        uploadBaseCallBack.onFailure(object.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    uploadBaseCallBack.onError("上传失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                uploadBaseCallBack.onError("上传失败");
            }
        });
    }

    /**
     * 上传付费照片
     * @param money  照片的费用
     * @param photoTyp  照片的类型
     * @param pathList  地址列表
     * @param uploadBaseCallBack    回调
     */
    public void sendMoneyPhoto(String money, Integer photoTyp, List<String> pathList, final BaseCallBack<String> uploadBaseCallBack) {
        // Builds the same fields as sendPhoto plus photoMoney, which is sent exactly as the
        // caller's string.
        Map<String, String> travelDataParams = new HashMap<>();
        travelDataParams.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        // Concatenating with "" produces the same text as String.valueOf would for this Integer.
        travelDataParams.put("photoType", photoTyp+"");
        uploadImagPath = MyStringUtils.join(pathList,",");
        af.e("图片的连接："+uploadImagPath);
        travelDataParams.put("photoUrl", uploadImagPath);
        travelDataParams.put("photoMoney",money);
        ClientHttpUtils.httpPost(Constant.upload, travelDataParams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // The raw body is logged before parsing, so it can be read even when parsing
                    // then throws.
                    af.e(response.body());
                    JsonObject object = GsonUtils.getJsonObject(response.body());
                    if (object.get("msg").getAsString().equals("OK") && object.get("status").getAsInt() == 200) {
                        uploadBaseCallBack.onSuccess("上传成功");
                    } else {
                        uploadBaseCallBack.onFailure(object.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    uploadBaseCallBack.onError("上传失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network failures report the same fixed text as a parse error, so the caller
                // cannot tell the two apart.
                uploadBaseCallBack.onError("上传失败");
            }
        });
    }
}
