package com.caltenex.strangerchat.entity;

/**
 * 金币兑换提现的结果（只判断是否为空）
 */
public class ApplyCashReturnEntity {
}
