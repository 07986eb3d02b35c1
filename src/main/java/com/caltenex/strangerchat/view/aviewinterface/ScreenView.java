package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Adds two range setters to BaseView, each taking start and end text, plus a finish request.
 */
public interface ScreenView extends BaseView {
    /**
     * The bounds are Strings, so ordering and numeric checks fall to the implementation.
     */
    void setAge(String startText, String endText);

    void setBust(String startText, String endText);

    void finishiActivity();
}
