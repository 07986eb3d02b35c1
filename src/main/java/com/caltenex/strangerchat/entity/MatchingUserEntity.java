package com.caltenex.strangerchat.entity;

/**
 * 语音匹配到的用户（页面暂未读取其内容）
 */
public class MatchingUserEntity {
}
