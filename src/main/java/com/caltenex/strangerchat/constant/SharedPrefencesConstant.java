/*
 * Supplies preference key strings; almost every value equals its field name, except
 * LOCAL_LAUNCHER_IMAGE, which maps to "LOCAL_LAUNCHER_IMAGES". The four switch keys at the end are
 * computed once, during class initialisation: if UserLoginUtils.getInstance().userInfoEntity is
 * non-null the uid is prepended, so a uid of 42 turns MSG_AUDIO_SWITCH into "42MSG_AUDIO_SWITCH";
 * otherwise the bare name is used. Because this runs only on first use of the class, touching it
 * before a user is loaded fixes the unprefixed keys for the rest of the process, and a later login
 * does not change them.
 */
package com.caltenex.strangerchat.constant;

import com.caltenex.strangerchat.utils.UserLoginUtils;

/**
 * SharedPrefences常量
 */
public class SharedPrefencesConstant {

    /**
     * loginEntityInfo
     */
    public static String loginEntityInfo = "loginEntityInfo";
    /**
     * lastLoginType
     */
    public static String LastLoginType = "LastLoginType";

    /**
     * Like most keys here its value is its own name; because the field is not final, callers read
     * it at run time rather than having it copied in.
     */
    public static String GJSAVETIME = "GJSAVETIME";

    /**
     * openId
     */
    public static String OpenId = "OpenId";

    /**
     * QQ话题缓存
     */
    public static String QQ_TOPIC_CACHE = "QQ_TOPIC_CACHE";

    /**
     * phoneNum
     */
    public static String PhoneNum = "PhoneNum";

    /**
     * passwrod
     */
    public static String PassWord = "PassWord";

    /**
     * token
     */
    public static String TOKEN = "TOKEN";

    /**
     * Plain key equal to its name; unlike the four switch keys below, it does not depend on any
     * uid.
     */
    public static String IMEI = "IMEI";

    /**
     * 本地使用的token
     */
    public static String LOCAL_TOKEN = "LOCAL_TOKEN";

    /**
     * 本地存储的启动图片
     */
    public static String LOCAL_LAUNCHER_IMAGE = "LOCAL_LAUNCHER_IMAGES";

    /**
     * 腾讯sign
     */
    public static String tencentSign = "tencentSign";

    /**
     * No uid is prepended here either, so the key is the same whoever is signed in.
     */
    public static String AUDIOTOKEN = "AUDIOTOKEN";
    /**
     * 位置信息
     */
    public static String bdLocation = "bdLocation";


    /**
     * 是否展示红包
     */
    public static String RED_PACKAGE_IS_SHOW = "RED_PACKAGE_IS_SHOW";

    /**
     * 存储个人的钻石数量和用户id
     */
    public static String LOCAL_COUNT_AND_ID = "LOCAL_COUNT_AND_ID";

    /**
     * 红包视频是否加密
     */
    public static String IS_PREVIEW_VIDEOS = "IS_PREVIEW_VIDEOS";

    /**
     * 本地存储我的金币
     */
    public static String MY_COINS = "MY_COINS";

    /**
     * 是否可以发布广场动态
     */
    public static String IS_CAN_SEND_DATIING = "IS_CAN_SEND_DATIING";
    /**
     * 是否展示更多菜单控件
     */
    public static String OPEN_MORE_IS_SHOW = "OPEN_MORE_IS_SHOW";
    /**
     * 是否展示女生引导
     */
    public static String IS_SHOW_GUIDE_WOMEN = "IS_SHOW_GUIDE_WOMEN";
    /**
     * 是否显示第一次进入放大镜黑洞引导
     */
    public static String FIRST_BLACK_HOLE_TIPS_GUIDE = "FIRST_BLACK_HOLE_TIPS_GUIDE";
    /**
     * 是否展示男生引导
     */
    public static String IS_SHOW_MAN_GUIDE = "IS_SHOW_MAN_GUIDE";
    /**
     * 消息声音开关设置
     */
    public static String MSG_AUDIO_SWITCH = UserLoginUtils.getInstance().userInfoEntity!=null?UserLoginUtils.getInstance().userInfoEntity.getUid()+"MSG_AUDIO_SWITCH":"MSG_AUDIO_SWITCH";
    /**
     * 呼叫声音开关设置
     */
    public static String CALL_AUDIO_SWITCH = UserLoginUtils.getInstance().userInfoEntity!=null?UserLoginUtils.getInstance().userInfoEntity.getUid()+"CALL_AUDIO_SWITCH":"CALL_AUDIO_SWITCH";

    /**
     * Same rule as above: the uid then "VIBRATE_SWITCH" when a user is loaded at class init, otherwise "VIBRATE_SWITCH".
     */
    public static String VIBRATE_SWITCH = UserLoginUtils.getInstance().userInfoEntity!=null?UserLoginUtils.getInstance().userInfoEntity.getUid()+"VIBRATE_SWITCH":"VIBRATE_SWITCH";


    /**
     * 连麦弹窗开关
     */
    public static String LIANMAI_NOTCIE_SWITCH = UserLoginUtils.getInstance().userInfoEntity!=null?UserLoginUtils.getInstance().userInfoEntity.getUid()+"LIANMAI_NOTCIE_SWITCH":"LIANMAI_NOTCIE_SWITCH";

}
