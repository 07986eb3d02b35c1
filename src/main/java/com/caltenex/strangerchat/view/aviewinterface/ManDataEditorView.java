package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.UserInfoEntity;

import java.util.List;

/**
 * Adds profile-editing members to BaseView. Most of them pass plain Strings, while changeView
 * hands over a whole UserInfoEntity.
 */
public interface ManDataEditorView extends BaseView {
    void changeHead(String type);

    void closeActivity();

    /**
     * The age arrives as a String, so any numeric parsing or validation is up to the
     * implementation.
     */
    void setAge(String age);

    void changeView(UserInfoEntity userInfoEntity);

    /**
     * The tags come as a List of Strings, and neither an empty nor a null list is excluded by the
     * signature.
     */
    void setTag(List<String> taglist);

    void changeDateArea(String areaStr);
}
