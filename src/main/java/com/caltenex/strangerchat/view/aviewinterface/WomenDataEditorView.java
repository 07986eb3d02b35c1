package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Adds one member to BaseView that takes a city String.
 */
public interface WomenDataEditorView extends BaseView {
    void setSelectCity(String item);
}
