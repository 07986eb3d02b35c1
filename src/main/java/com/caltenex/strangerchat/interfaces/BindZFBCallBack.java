package com.caltenex.strangerchat.interfaces;

/**
 * Callback handed to the Alipay-binding tips dialog; no code calls back through it yet.
 */
public interface BindZFBCallBack {
}
