/*
 * Thin presenter over SystemNoticeDetailsModel for a system notice detail list. initTimData hands
 * a user id to the model, and getMessageData loads TIMMessage objects and passes them to the view
 * only while it is attached. getTimMessageList exposes the model's list directly. reportIsRead
 * forwards one message to the model.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.SystemNoticeDetailsModel;
import com.caltenex.strangerchat.view.aviewinterface.SystemNoticeDetailsView;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

public class SystemNoticeDetailsPresenter extends BaseContextPresenter<SystemNoticeDetailsView> {

    SystemNoticeDetailsModel systemNoticeDetailsModel;

    public SystemNoticeDetailsPresenter() {
        systemNoticeDetailsModel = new SystemNoticeDetailsModel();
    }

    public List<TIMMessage> getTimMessageList() {
        return systemNoticeDetailsModel.getTimMessageList();
    }

    public void initTimData(String userId) {
        systemNoticeDetailsModel.initTimData(userId);
    }

    public void getMessageData() {
        // Failure, error and completion are empty, so after a failed load the view is not told
        // anything and keeps its current content.
        systemNoticeDetailsModel.getMessageData(new BaseCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                if (isViewAttached()) {
                    getView().messageDataGetSuccess(timMessages);
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void reportIsRead(TIMMessage timMessage) {
        systemNoticeDetailsModel.reportIsRead(timMessage);
    }
}
