/*
 * Declares list load success and failure over LiaoRenEntity, plus the same coin callbacks as
 * LiaoGuoDeRenView. Its checkCoinsSuccess takes a boxed Boolean that can be null.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.LiaoRenEntity;

import java.util.List;

public interface LiaoRenFragmentView extends BaseView {

    void getDataSuccess(List<LiaoRenEntity> datas);

    void getDataFaile();

    void coinsGetSuccess();

    void coinsGetFaile();

    void checkCoinsSuccess(Boolean isOk);

}
