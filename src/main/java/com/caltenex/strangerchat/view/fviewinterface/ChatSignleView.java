/*
 * Declares the callbacks a chat screen receives: friendship checks and adds, user profile loads,
 * message history and sends, coin balances and charges, permission results, gift animations, a VIP
 * prompt and draft restore. Results arrive as typed entities (UserInfoEntity, ChattedInfoEntity,
 * HeartDataEntity, MikeEntity) or as TIMMessage lists. Several operations pair a success callback
 * with a failure callback that carries no detail, so an implementation learns only that the step
 * failed.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.ChattedInfoEntity;
import com.caltenex.strangerchat.entity.HeartDataEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

public interface ChatSignleView extends BaseView {

    /**
     * The parameter is a boxed Boolean, so it can be null as well as true or false, and unboxing
     * it directly would throw on null.
     */
    void checkIsFriendSuccess(Boolean isFriend);

    void checkIsFriendFailed();

    void addIsFriendSuccess();

    void addsFriendFailed();

    void userInfoGetSuccess(String nickName, String userHead);

    void userBaseInfoGetSuccess(UserInfoEntity userBaseInfo);

    void userVoiceBaseInfoGetSuccess(UserInfoEntity userBaseInfo);

    void userBaseInfoCheckSex(UserInfoEntity userInfo);

    void userBaseInfoGetFaile();

    void userCanChat();

    void userVoiceCanChat();

    void messageGetSuccess(List<TIMMessage> msgs);

    void messageSendSuccess(List<TIMMessage> msgs);

    void messageGetFail();

    void setSelectPosition(int position, List<TIMMessage> msgs);

    void silverCoinsBalanceGetSuccess();

    void cameraPermissionSuccess();

    void audioPermissionSuccess();

    void showHeartOrText(ChattedInfoEntity chatInfo);

    void showVipOpenDialog();

    void coinsGetFaile();

    void coinsGetSuccess();

    /**
     * Coins arrive as a boxed Double here, while VoiceContainerNewView uses Integer, so a null
     * must be handled before unboxing.
     */
    void findMyCoinsSuccess(Double coins);

    void showSilverCoinsNoBalance();

    void silverCoinsJieSuanSuccess(HeartDataEntity entity);

    void showNoAuthTips();

    void showMagicGiftAnimation(String imageUrl);

    void showBlueRoseGiftAnimation();

    void findMikeSuccess(MikeEntity mikeEntity);

    void showRequestPermissionDialog();

    void checkCoinsSuccess(Boolean isTrue);

    void reflashData();

    void setDraftData(String mDraftMsg);
}
