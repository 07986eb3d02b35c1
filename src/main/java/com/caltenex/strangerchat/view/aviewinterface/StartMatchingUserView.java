package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.MatchingUserEntity;
import com.caltenex.strangerchat.entity.MikeEntity;

/**
 * Adds members to BaseView for a matching flow: a MikeEntity lookup result, a token success and
 * failure pair, a coin balance, matching text and animation, a success view taking
 * MatchingUserEntity, error and purchase prompts, and an audio permission pair. The interface
 * enforces no call order; sequencing is left to its caller.
 */
public interface StartMatchingUserView extends BaseView {
    void findUserMikeSuccess(MikeEntity mikeEntity);

    void continuousWheat();

    void tokenSuccess(String token);

    void tokenFail();

    void wheatCatchExit();

    /**
     * The coin count is a boxed Integer, so null is possible and must be checked before unboxing.
     */
    void findMyCoinsSuccess(Integer coin);

    void editMatchingText(String text);

    void startHeadAnimation();

    /**
     * Success carries a MatchingUserEntity, while showMatchingErrorView carries nothing.
     */
    void showMatchingSuccessView(MatchingUserEntity matchingUserEntity);

    void showMatchingErrorView();

    void showUserIsBuy();

    /**
     * This is the same permission pair as in SendVoiceCallView: a request prompt followed by
     * audioPermissionSuccess once permission is granted.
     */
    void showRequestPermissionDialog();

    void audioPermissionSuccess();
}
