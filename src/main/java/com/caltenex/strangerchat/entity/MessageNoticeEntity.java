package com.caltenex.strangerchat.entity;

/**
 * 系统通知的最后一条消息（页面暂未读取其内容）
 */
public class MessageNoticeEntity {
}
