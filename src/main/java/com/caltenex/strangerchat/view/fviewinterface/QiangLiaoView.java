/*
 * Extends BaseViewT over QiangLiaoEntity and adds token success and failure callbacks.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseViewT;
import com.caltenex.strangerchat.entity.QiangLiaoEntity;

public interface QiangLiaoView extends BaseViewT<QiangLiaoEntity> {

    void tokenSuccess();

    void tokenFailed();

}
