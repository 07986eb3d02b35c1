package com.caltenex.strangerchat.interfaces;

/**
 * New checked state of a check box.
 */
public interface CheckBoxListener {

    void checkListener(boolean isCheck);
}
