package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;

import java.util.List;

/**
 * Adds members to BaseView for a profile page: user info, coin check and fetch results, a
 * QuanQuanDynamicEntity list with its loading and completion trio, a VIP count, online status, a
 * contact card and a friend check. Most results come as success and failure pairs, and the failure
 * side carries no detail.
 */
public interface UserInfoDetailsView extends BaseView {
    void userInfoGetSuccess(UserInfoEntity userInfoEntity);

    void userInfoGetFaile();

    /**
     * The result is a boxed Boolean, so null is possible alongside true and false.
     */
    void checkCoinsSuccess(Boolean sufficient);

    void coinsGetFaile();

    void coinsGetSuccess();

    void notifyDataSetChangedList(List<QuanQuanDynamicEntity> quanQuanDynamicEntityArrayList);

    void changeLoadingStatus();

    void allComplete();

    /**
     * The count is a primitive int and cannot be null.
     */
    void vipCountGetSuccess(int memberNum);

    void userOnlineStatusGetFailed();

    void userOnlineStatusGetSuccess();

    void showContactCardDailog();

    /**
     * This is a boxed Boolean, and checkIsFriendFailed is the separate path when no answer is
     * obtained.
     */
    void checkIsFriendSuccess(Boolean isFriend);

    void checkIsFriendFailed();
}
