package com.caltenex.strangerchat.constant;

/**
 * Handler常量
 */
public class HandlerConstant {

    /**
     * 接口请求成功
     */
    public static final int onSuccess = 1001;

    /**
     * 接口请求失败
     */
    public static final int onFailure = 1002;

    /**
     * 加载完成
     */
    public static final int onLoadFinish = 1003;

    /**
     * 消息拉取成功
     */
    public static final int messageGetSuccess = 1004;

    /**
     * 消息拉取失败
     */
    public static final int messageGetFail = 1005;

    /**
     * 消息发送成功
     */
    public static final int messageSendSuccess = 1006;

    /**
     * 消息发送失败
     */
    public static final int messageSendFail = 1007;

}
