package com.caltenex.strangerchat.interfaces;

/**
 * Hands the value confirmed in a dialog back to its opener, or tells it the dialog was cancelled.
 */
public interface CustomDialogCallBack<T> {

    void callBack(T t);

    void cancel();
}
