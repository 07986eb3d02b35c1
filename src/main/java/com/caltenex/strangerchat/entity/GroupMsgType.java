/*
 * Integer codes for hall message kinds; 1001 and 1002 each appear under two names.
 */
package com.caltenex.strangerchat.entity;

/**
 * 大厅消息种类
 */
public class GroupMsgType {

    /**
     * Compare these with equals, not ==, because they are Integer objects.
     */
    public static Integer NORAML_COLOR_MSG = 1001;
    public static Integer CUSTOM_COLOR_MSG = 1002;
    public static Integer TOP_MSG_IS_REPLACE_NOTICE = 1004;
    public static Integer TEXT_NORMAL_MSG = 1002;
    public static Integer GIFT_MSG = 1003;
    public static Integer SYSTEM_MSG = 1001;
}
