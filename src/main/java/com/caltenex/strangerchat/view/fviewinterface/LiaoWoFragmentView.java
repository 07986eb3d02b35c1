/*
 * Declares paired success and failure callbacks for loading a head list of Strings, entering,
 * stopping entry and fetching coins, plus one prompt that shows a charging dialog.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

import java.util.List;

public interface LiaoWoFragmentView extends BaseView {

    void headGetSuccess(List<String> datas);

    void headGetFailed();

    void enterSuccess();

    void enterFailed();

    void stopEnterSuccess();

    void stopEnterFailed();

    void coinsGetSuccess();

    void coinsGetFaile();

    void showChargingMoneyDialog();

}
