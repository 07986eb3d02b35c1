package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.UserInfoEntity;

import java.util.List;

/**
 * Adds a UserInfoEntity setup method, a String list of image URLs and a close request to BaseView.
 */
public interface ReportView extends BaseView {
    void initmView(UserInfoEntity userInfo);

    /**
     * The image list is a List of Strings, and an empty list is not excluded.
     */
    void setReportImg(List<String> urlList);

    void closeActivity();
}
