package com.caltenex.strangerchat.interfaces;

import com.baidu.location.BDLocation;

/**
 * Every location result as it arrives.
 */
public interface LocationCallBack {

    void locationCallBack(BDLocation location);
}
