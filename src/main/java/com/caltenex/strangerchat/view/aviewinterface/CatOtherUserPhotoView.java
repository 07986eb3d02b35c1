package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.UMulti;

import java.util.List;

/**
 * Adds two members that both receive a UMulti list, initmView and setFragments, plus two int
 * setters. The interface does not say in which order they are called.
 */
public interface CatOtherUserPhotoView extends BaseView {
    void initmView(List<UMulti> umultiList);

    void setFragments(List<UMulti> umultiList);

    /**
     * The int is not bounded by the interface, so any range check belongs to the implementation.
     */
    void setProgres(int progres);

    void setCatTime(int time);
}
