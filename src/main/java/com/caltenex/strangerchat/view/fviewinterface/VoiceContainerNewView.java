/*
 * Declares callbacks for a list of WheatUserInfoEntity items with paging hooks, two separate
 * MikeEntity lookup results, a coin count, blackhole and general status strings, a match at a list
 * position, an error hook and a count result.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.WheatUserInfoEntity;

import java.util.List;

public interface VoiceContainerNewView extends BaseView {

    void notifyDataSetChangedList(List<WheatUserInfoEntity> datas);

    void findMikeSuccess(MikeEntity mikeEntity);

    void findMyMikeSuccess(MikeEntity mikeEntity);

    /**
     * Coins arrive as a boxed Integer here, while ChatSignleView uses Double, so a null must be
     * handled before unboxing.
     */
    void findMyCoinsSuccess(Integer coins);

    void allComplete();

    void changeLoadingStatus();

    void changeBlackHoleStatus(String status);

    void goMatchingUser(int position);

    void onErrorData();

    void changeStatus(String status);

    void showGetCountSuccess(int getCount);
}
