package com.caltenex.strangerchat.interfaces;

/**
 * Location was refused (no permission); locType is the location error code.
 */
public interface NotLocationCredentialCallBack {

    void noLocationCredential(int locType);
}
