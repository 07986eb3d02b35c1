package com.caltenex.strangerchat.interfaces;

/**
 * The pay way chosen (10001 WeChat, 10002 Alipay) for the item being bought.
 */
public interface BuyCoinsPayWayDialogCallBack<T> {

    void callBack(int payType, T t);
}
