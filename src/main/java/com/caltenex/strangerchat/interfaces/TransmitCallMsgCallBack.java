package com.caltenex.strangerchat.interfaces;

/**
 * Result of passing a call message on to the other side: the message code sent, or why it failed.
 */
public interface TransmitCallMsgCallBack {

    void transmitSuccess(int code);

    void transmitFailed(String msg);
}
