package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.UserInfoEntity;

/**
 * Adds a UserInfoEntity success callback, its failure counterpart and an upload success signal to
 * BaseView.
 */
public interface MyPhotoGridView extends BaseView {
    void userInfoGetSuccess(UserInfoEntity userInfoEntity);

    /**
     * Failure carries no error detail, so the implementation cannot tell one cause from another.
     */
    void userInfoGetFaile();

    void photoUploadSuccess();
}
