/*
 * Holds shared string identifiers, each built as com.caltenex.strangerchat, a dot, and the
 * constant's own name, so code that posts an event and code that listens for it use one value. All
 * fields are public static final String literals, which makes them compile-time constants: the
 * compiler copies each value into every class that reads it, so a changed value only takes effect
 * in classes that are recompiled. There is no state and no required call order.
 */
package com.caltenex.strangerchat.constant;

/**
 * Has no instance fields or methods; every value is read through the class name.
 */
public class BroadCastConstant {
    /**
     * The value keeps the field name exactly, mixed case and underscores included, as every
     * constant here does.
     */
    public  static final String Reflash_Activity_ReadCount = "com.caltenex.strangerchat.Reflash_Activity_ReadCount";
    /**
     * Worked example of the naming rule: LOGINUPDATE gives com.caltenex.strangerchat.LOGINUPDATE.
     */
    public static final String LOGINUPDATE = "com.caltenex.strangerchat.LOGINUPDATE";
    public static final String REFLASH_USER_ONLINE_STATUS = "com.caltenex.strangerchat.REFLASH_USER_ONLINE_STATUS";
    public static final String RED_PACKAGE_PAY_SUCCESS = "com.caltenex.strangerchat.RED_PACKAGE_PAY_SUCCESS";
    /**
     * Starts with the same text as SEND_RED_VIDEO below, but as whole strings the two values are
     * never equal.
     */
    public static final String SEND_RED_VIDEO_PAY_SUCCESS = "com.caltenex.strangerchat.SEND_RED_VIDEO_PAY_SUCCESS";
    public static final String SEND_RED_VIDEO = "com.caltenex.strangerchat.SEND_RED_VIDEO";
    //引导开始聊天
    public static final String GUIDE_TO_CHAT = "com.caltenex.strangerchat.GUIDE_TO_CHAT";
    /**
     * The value keeps the field's mixed case, and String comparison is case-sensitive, so an
     * all-capitals spelling would not match it.
     */
    public static final String BackPressed = "com.caltenex.strangerchat.BackPressed";
    //引导去上传相册
    public static final String GUIDE_TO_UPLOAD_PHOTO = "com.caltenex.strangerchat.GUIDE_TO_UPLOAD_PHOTO";
    //举报或拉黑用户请求成功后
    public static final String FILTER_USER = "com.caltenex.strangerchat.FILTER_USER";
    //微信登录
    public static final String WECHAT_LOGIN = "com.caltenex.strangerchat.WECHAT_LOGIN";
    public static final String NOT_INSTALL_WEIXIN = "com.caltenex.strangerchat.NOT_INSTALL_WEIXIN";
    //新增会话
    public static final String ADD_CONVASTION = "com.caltenex.strangerchat.ADD_CONVASTION";
    //关闭语音麦
    public static final String CLOSE_WHEAT_STATUS = "com.caltenex.strangerchat.CLOSE_WHEAT_STATUS";
    //拨打电话权限已经获取成功
    public static final String Audio_Permission_Get_Success = "com.caltenex.strangerchat.Audio_Permission_Get_Success";
    //地址已经获取成功
    public static final String LOCATION_SUCCESS = "com.caltenex.strangerchat.LOCATION_SUCCESS";
    //拨打电话
    public static final String MATCHING_RECIVER_CALL = "com.caltenex.strangerchat.MATCHING_RECIVER_CALL";
    //显示下个放大镜用户
    public static final String SHOW_NEXT_GUIDE = "com.caltenex.strangerchat.SHOW_NEXT_GUIDE";
    //支付失败
    public static final String PAYFAILE = "com.caltenex.strangerchat.PAYFAILE";
    //支付成功
    public static final String PAYSUCCESS = "com.caltenex.strangerchat.PAYSUCCESS";
    //IM推送消息处理
    public static final String LAUNCHER_RECEIVER_MESSAGE="com.caltenex.strangerchat.LAUNCHER_RECEIVER_MESSAGE";
    //更新IM个人信息
    public static final String ReflashMessageINfo = "com.caltenex.strangerchat.ReflashMessageINfo";
    //消息未读数量
    public static final String ReflashMessageUnreadCount = "com.caltenex.strangerchat.ReflashMessageUnreadCount";
    //通知未读数量
    public static final String ReflashNoticeUnreadCount = "com.caltenex.strangerchat.ReflashNoticeUnreadCount";
    //猫咪未读数量
    public static final String ReflashCatMeUnreadCount = "com.caltenex.strangerchat.ReflashCatMeUnreadCount";
    //更新个人信息
    public static final String ReflashPersonInfo = "com.caltenex.strangerchat.ReflashPersonInfo";
    //更新个人资料编辑
    public static final String ReflashEditUserInfo = "com.caltenex.strangerchat.ReflashEditUserInfo";
    //上传头像成功
    public static final String PhotoSuccess = "com.caltenex.strangerchat.PhotoSuccess";
    //上传视频头像成功
    public static final String VideoSuccess = "com.caltenex.strangerchat.VideoSuccess";
    //刷新验证码
    public static final String REFLASH_CODE = "com.caltenex.strangerchat.REFLASH_CODE";
    //刷新首页城市
    public static final String HOMEPAGE_CHANGE_CITY = "com.caltenex.strangerchat.HOMEPAGE_CHANGE_CITY";
    //刷新系统消息
    public static final String SYSTEM_NOTICE_NOT_NULL = "com.caltenex.strangerchat.SYSTEM_NOTICE_NOT_NULL";
    //女生管家推送账号数据
    public static final String ReflashGuanJiaINfo = "com.caltenex.strangerchat.ReflashGuanJiaINfo";
    //打开乔聊和匹配的dialog
    public static final String OPEN_QIAOLIAO_DIALOG = "com.caltenex.strangerchat.OPEN_QIAOLIAO_DIALOG";
    public static final String CLOSE_USER_ACCOUNT = "com.caltenex.strangerchat.CLOSE_USER_ACCOUNT";

    /**
     * Differs from LOCATION_SUCCESS only by the missing underscore, so the two are separate values
     * and a match against one never fires for the other.
     */
    public static final String LOCATIONSUCCESS = "com.caltenex.strangerchat.LOCATIONSUCCESS";
    //删除照片成功
    public static final String DELETE_PHOTO_SUCCESS = "com.caltenex.strangerchat.DELETE_PHOTO_SUCCESS";
    public static final String OFFLINE = "com.caltenex.strangerchat.OFFLINE";
    //会员有效期同步
    public static final String REFLASH_VIP_DAY = "com.caltenex.strangerchat.REFLASH_VIP_DAY";
    /*性别切换*/
    public static final String SWITCHSEX = "com.caltenex.strangerchat.SWITCHSEX";
    //签到完成广播
    public static final String SIGN_SUCCESS = "com.caltenex.strangerchat.SIGN_SUCCESS";
    public static final String ERROR_CRASH = "com.caltenex.strangerchat.ERROR_CRASH";
    public static final String ONLINE_SELECTED = "com.caltenex.strangerchat.ONLINE_SELECTED";
    //vivo通知触发
    public static final String VIVO_RECIVER_CALL = "com.caltenex.strangerchat.VIVO_RECIVER_CALL";
    //QQ定位触发
    public static final String QQ_LOCATION_CALL_BACK = "com.caltenex.strangerchat.QQ_LOCATION_CALL_BACK";
    //QQ选题触发
    public static final String TOPIC_CALL_BACK = "com.caltenex.strangerchat.TOPIC_CALL_BACK";
    //频繁切换时更新匹配状态
    public static final String ReflashWheatStatus = "com.caltenex.strangerchat.ReflashWheatStatus";
    //更新接听性别
    public static final String ReflashWheatSex = "com.caltenex.strangerchat.ReflashWheatSex";
    //刷新会话信息
    public static final String REFLASH_MSG_TOP_TIPS = "com.caltenex.strangerchat.REFLASH_MSG_TOP_TIPS";
    //人员排行
    public static final String REFLASH_RANKING_USER_ONLINE_STATUS = "com.caltenex.strangerchat.REFLASH_RANKING_USER_ONLINE_STATUS";
    /**
     * Three online-status values exist: REFLASH_USER_ONLINE_STATUS,
     * REFLASH_RANKING_USER_ONLINE_STATUS and this one. All three strings differ, so each has to be
     * matched on its own.
     */
    public static final String REFLASH_RANKING_ONLINE_STATUS = "com.caltenex.strangerchat.REFLASH_RANKING_ONLINE_STATUS";
    public static final String REFLASH_DATING="com.caltenex.strangerchat.REFLASH_DATING";
    /*清除筛选条件的缓存*/
    public static final String CLEAR_FILTER_DATA = "com.caltenex.strangerchat.CLEAR_FILTER_DATA";
    public static final String GIFT_GET_SUCCESS = "com.caltenex.strangerchat.GIFT_GET_SUCCESS";
    /**
     * GIFT_SEND_SUCCESS is a prefix of GIFT_SEND_SUCCESS_IN_CALL, so only an exact comparison
     * keeps the two apart; a startsWith test would match both.
     */
    public static final String GIFT_SEND_SUCCESS = "com.caltenex.strangerchat.GIFT_SEND_SUCCESS";
    public static final String GIFT_SEND_SUCCESS_IN_CALL = "com.caltenex.strangerchat.GIFT_SEND_SUCCESS_IN_CALL";
}
