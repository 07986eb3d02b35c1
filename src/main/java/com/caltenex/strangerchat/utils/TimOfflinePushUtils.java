/*
 * Configures IM offline push at two levels. settingPushConfig turns offline push on for the whole
 * account through the IM manager. setSingleMsgPush attaches per-message push settings (body text,
 * Android title and notify mode) to a given message.
 */
package com.caltenex.strangerchat.utils;

import com.blankj.utilcode.util.af;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushSettings;

/**
 * im消息离线推送帮助类
 */
public class TimOfflinePushUtils {
    /**
     * 更改用户离线推送配置
     */
    public static void settingPushConfig() {
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        //开启离线推送，true开启
        settings.setEnabled(true);

        TIMManager.getInstance().setOfflinePushSettings(settings);//配置离线推送参数
        af.e("设置离线消息推送设置成功----");
    }



    /**
     * 设置单消息离线推送
     *
     * @param message
     */
    public static void setSingleMsgPush(TIMMessage message,String descr) {
        // Any exception while building the settings is caught, for example when UserLoginUtils
        // holds no userInfoEntity yet. The message is then left without per-message push settings
        // instead of the call failing.
        try {
            TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
            //开启离线推送
            settings.setEnabled(true);
            // 设置消息离线推送时的推送内文
            settings.setDescr(descr);
            // 配置当前安卓推送的属性
            TIMMessageOfflinePushSettings.AndroidSettings setting = new TIMMessageOfflinePushSettings.AndroidSettings();
            // The notification title is the signed-in user's nickname, read from the shared
            // UserLoginUtils singleton.
            setting.setTitle(UserLoginUtils.getInstance().userInfoEntity.getNickname());//设置标题
            setting.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);//Normal 代表推送通知+消息详情，Simple 代表作简单通知不带消息详情
            settings.setAndroidSettings(setting);
            //配置消息离线推送参数
            message.setOfflinePushSettings(settings);

            af.e("添加消息离线推送配置成功------------------");
        }catch (Exception e){
            af.e("离线消息添加失败："+e.toString());
        }
    }

}
