package com.caltenex.strangerchat.entity;

/**
 * 用户收入（服务器返回，页面暂未读取其内容）
 */
public class UserIncomeEntity {
}
