/*
 * Tracks two kinds of pending gift animations, keyed by sender user id: a Boolean flag for gifts
 * whose activity is "LOVER", and an image string for gifts whose activity is "magic". Incoming
 * message JSON goes through a checkAndSave method. It parses the message into a
 * CustomMessageEntity, parses that entity's extra field into a SendGiftEntity, and records the
 * sender unless a_2.e() is one of the excluded activity types. Screens query with the isShow
 * methods and switch the entry off with the saveIsAlreadly methods. Each map is stored in
 * SharedPrefencesUtils as JSON under the logged-in uid plus a suffix; the init methods merge
 * stored data back in and the save methods write it out. Both need UserLoginUtils' userInfoEntity
 * to be set.
 */
package com.caltenex.strangerchat.utils;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.CustomMessageEntity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class GiftRecordUtils {

    private static volatile GiftRecordUtils instance = null;

    private GiftRecordUtils() {
    }

    public static GiftRecordUtils getInstance() {
        if (instance == null) {
            synchronized (GiftRecordUtils.class) {
                if (instance == null)
                    instance = new GiftRecordUtils();
            }
        }
        return instance;
    }

    //蓝色玫瑰键值对集合(送礼用户id+是否展示动画)
    private Map<String, Boolean> blueGiftMap = new HashMap<>();

    /**
     * 判断是否显示蓝色玫瑰礼物动画
     */
    public Boolean isShowBlueRoseGiftAnimation(String anchorId) {
        try {

            // An id that is missing, or mapped to null, gives false; otherwise the stored flag is
            // returned.
            if(blueGiftMap.get(anchorId) != null){
                return blueGiftMap.get(anchorId);
            }else {
                return false;
            }

        }catch (Exception e){
            af.e("获取蓝色玫瑰礼物失败："+e.getMessage());

            return false;
        }

    }

    public void setSingleData(String uid,Boolean isShow) {
        blueGiftMap.put(uid, isShow);
    }

    /**
     * 标记蓝色玫瑰动画已展示
     */
    public void saveIsAlreadlyShowBlueRoseGiftAnimation(String anchorId) {
       // Stores false instead of removing the key, so the id stays in the map and in the saved
       // JSON; isShowBlueRoseGiftAnimation then returns false for it.
       blueGiftMap.put(anchorId, false);//将展示状态切换为false
    }


    /**
     * 检查礼物消息并且保存数据
     */
    public void checkAndSaveGiftRecord(final String giftMessage) {
        try {
            //1.转实体
            CustomMessageEntity cusTomMessageEntity = GsonUtils.returnEntity(GsonUtils.getJsonObject(giftMessage), CustomMessageEntity.class);
            // Any parse failure, null field or message type other than GIFT leaves the map
            // unchanged, because every exception is swallowed by the empty catch below.
            if (cusTomMessageEntity.getMsgType() == CustomMessageType.GIFT) {//如果为礼物消息
                //2.解析为礼物实体
                SendGiftEntity sendGiftEntity = GsonUtils.returnEntity(GsonUtils.getJsonObject(cusTomMessageEntity.getExtra()), SendGiftEntity.class);
                // equals is called on getActivity(), so a gift with no activity throws, and the
                // empty catch absorbs the exception.
                if(sendGiftEntity.getSoulGiftEntity().getActivity().equals("LOVER")){//只有蓝色玫瑰执行
                    // The sender is recorded only when a_2.e() is neither a SendVoiceCallActivity
                    // nor a ChatSingleActivity.
                    if (!(a_2.e() instanceof SendVoiceCallActivity) && !(a_2.e() instanceof ChatSingleActivity)) {
                        blueGiftMap.put(cusTomMessageEntity.getSendUserInfo().getUid(),true);
                        af.e("收到礼物消息了不再聊天页也没有在通话界面---------执行存储："+cusTomMessageEntity.getSendUserInfo().getUid());
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化蓝色玫瑰数据，放入集合
     */
    public void initBlueRoseData() {
        try {

            // The key is the uid followed by "BLUEROSE", so uid "42" gives "42BLUEROSE". The ""
            // default means nothing has been stored yet.
            String giftRecord = SharedPrefencesUtils.getInstance().getValue(
                    UserLoginUtils.getInstance().userInfoEntity.getUid()+"BLUEROSE","");
            if(!giftRecord.equals("")){

                Map<String,Boolean> map = GsonUtils.gson.fromJson(
                        GsonUtils.getJsonObject(giftRecord),
                        new TypeToken<HashMap<String,Boolean>>(){}.getType());
                // putAll merges rather than replaces: stored values overwrite in-memory values for
                // the same id, and in-memory ids that are absent from storage are kept.
                blueGiftMap.putAll(map);
            }

        }catch (Exception e){
            af.e("蓝色玫瑰数据初始化失败："+e.getMessage());
         }
    }

    /**
     * 数据存储至本地
     */
    public void saveDataToLocal(){
        try {

            // Overwrites the stored JSON with the whole current map, including ids already flagged
            // false.
            SharedPrefencesUtils.getInstance().saveData(
                    UserLoginUtils.getInstance().userInfoEntity.getUid()+"BLUEROSE",
                    GsonUtils.toJson(blueGiftMap));

        }catch (Exception e){
            af.e("存储失败："+e.getMessage());
        }
    }


    //魔法礼物键值对集合(送礼用户id+礼物图片)
    private Map<String, String> magciGiftMap = new HashMap<>();


    /**
     * 是否接收到了魔法礼物显示礼物动画
     */
    public Boolean isShowMagicGiftAnimation(String anchorId) {
        try {
            af.e("魔法礼物列表：" + GsonUtils.toJson(magciGiftMap), magciGiftMap.get(anchorId) != null);

            // A key that is present with a non-null image counts as pending, so setting the value
            // to null turns the animation off.
            return magciGiftMap.get(anchorId) != null;
        }catch (Exception e){
            af.e("获取魔法礼物失败："+e.getMessage());
            return false;
        }

    }

    /**
     * 获取礼物img
     * @param anchorId
     * @return
     */
    public String getMagicGiftImg(String anchorId) {
        return magciGiftMap.get(anchorId);
    }



    public void setMagicSingleData(String uid,String img) {
        magciGiftMap.put(uid, img);
    }

    /**
     * 清除魔法礼物动画标识
     */
    public void saveIsAlreadlyShowMagicGiftAnimation(String anchorId) {
           // Puts null instead of removing the key; get then returns null, and
           // isShowMagicGiftAnimation returns false for this id.
           magciGiftMap.put(anchorId, null);
    }


    /**
     * 检查礼物消息并且保存数据
     */
    public void checkAndSaveMagicGiftRecord(String giftMessage) {
        try {
            //1.转实体
            CustomMessageEntity cusTomMessageEntity = GsonUtils.returnEntity(GsonUtils.getJsonObject(giftMessage), CustomMessageEntity.class);
            if (cusTomMessageEntity.getMsgType() == CustomMessageType.MAGIC_GIFT) {//如果为礼物消息
                //2.解析为礼物实体
                SendGiftEntity sendGiftEntity = GsonUtils.returnEntity(GsonUtils.getJsonObject(cusTomMessageEntity.getExtra()), SendGiftEntity.class);
                // Only ChatSingleActivity is excluded on this path, while the "LOVER" path also
                // excludes SendVoiceCallActivity.
                if(sendGiftEntity.getSoulGiftEntity().getActivity().equals("magic")){//只有魔法礼物执行
                    if (!(a_2.e() instanceof ChatSingleActivity)) {
                            // Stores the gift image against the sender; a later magic gift from
                            // the same sender replaces the earlier image.
                            magciGiftMap.put(cusTomMessageEntity.getSendUserInfo().getUid(),sendGiftEntity.getSoulGiftEntity().getGiftImg());
                        af.e("收到魔法礼物消息了不再聊天页也没有在通话界面---------执行存储："+cusTomMessageEntity.getSendUserInfo().getUid());
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化魔法礼物数据，放入集合
     */
    public void initMagicGiftData() {
        try {

            // Same load-and-merge steps as initBlueRoseData, but under the uid followed by
            // "MAGIC2", with String values.
            String giftRecord = SharedPrefencesUtils.getInstance().getValue(
                    UserLoginUtils.getInstance().userInfoEntity.getUid()+"MAGIC2","");
            if(!giftRecord.equals("")){

                Map<String,String> map = GsonUtils.gson.fromJson(
                        GsonUtils.getJsonObject(giftRecord),
                        new TypeToken<HashMap<String,String>>(){}.getType());
                magciGiftMap.putAll(map);
            }

        }catch (Exception e){
            af.e("蓝色玫瑰数据初始化失败："+e.getMessage());
        }
    }

    /**
     * 数据存储至本地
     */
    public void saveMagicDataToLocal(){
        try {

            SharedPrefencesUtils.getInstance().saveData(
                    UserLoginUtils.getInstance().userInfoEntity.getUid()+"MAGIC2",
                    GsonUtils.toJson(magciGiftMap));

        }catch (Exception e){
            af.e("存储失败："+e.getMessage());
        }
    }
}
