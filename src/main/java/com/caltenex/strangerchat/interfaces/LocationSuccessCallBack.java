package com.caltenex.strangerchat.interfaces;

/**
 * Location succeeded with this city.
 */
public interface LocationSuccessCallBack {

    void locationCallBack(String city);
}
