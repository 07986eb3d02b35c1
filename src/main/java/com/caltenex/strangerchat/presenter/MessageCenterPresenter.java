/*
 * Presenter for the message-center view; getServerData has an empty body and makes no request.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BasePresenter;
import com.caltenex.strangerchat.view.fviewinterface.MessageCenterView;

public class MessageCenterPresenter extends BasePresenter<MessageCenterView> {

    public void getServerData(){

    }
}
