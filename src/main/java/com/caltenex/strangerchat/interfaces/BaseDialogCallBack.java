package com.caltenex.strangerchat.interfaces;

/**
 * Hands the value chosen in a dialog back to its opener.
 */
public interface BaseDialogCallBack<T> {

    void callBack(T t);
}
