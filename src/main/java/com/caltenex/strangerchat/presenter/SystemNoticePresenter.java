/*
 * Presenter for a system notice tab that combines the assistant notice with a viewed-me unread
 * count. attachView also gives the context to the model. initSystemNotice first initialises the
 * notice through the model, and only when that succeeds fetches the last message. That fetch is
 * delivered through the shared guanJiaBaseCallBack, which reflashUnreadNoticeCount reuses to
 * refetch. The total unread count is read synchronously from the model, while the viewed-me count
 * arrives through a callback.
 */
package com.caltenex.strangerchat.presenter;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.MessageNoticeEntity;
import com.caltenex.strangerchat.model.SystemNoticeModel;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.view.fviewinterface.SystemNoticeView;

public class SystemNoticePresenter extends BaseContextPresenter<SystemNoticeView> {

    SystemNoticeModel systemNoticeModel;

    public SystemNoticePresenter() {
        systemNoticeModel = new SystemNoticeModel();
    }

    public long getAllUnreadMsgCount() {
        return systemNoticeModel.getAllUnreadMsgCount();
    }

    @Override
    public void attachView(Context context, SystemNoticeView mvpView) {
        super.attachView(context, mvpView);
        // The model receives the same context as the base presenter, so it has one before any load
        // method here is called.
        systemNoticeModel.setContext(context);
    }

    /**
     * One callback instance serves both initSystemNotice and reflashUnreadNoticeCount, so both
     * routes deliver the latest notice to the view the same way. The entity is serialized with
     * GsonUtils before it is handed over.
     */
    BaseCallBack<MessageNoticeEntity> guanJiaBaseCallBack = new BaseCallBack<MessageNoticeEntity>() {
        @Override
        public void onSuccess(MessageNoticeEntity messageNoticeEntity) {
            if (isViewAttached()) {
                af.e("当前的系统消息：" + GsonUtils.toJson(messageNoticeEntity));
                getView().systemNoticeContentSuccess(messageNoticeEntity);
            }
        }

        // Only onError tells the view the load failed; a failure leaves the view unchanged.
        @Override
        public void onFailure(String msg) {

        }

        @Override
        public void onError(String msg) {
            if (isViewAttached()) {
                getView().systemNoticeContentFail();
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * 初始小管家系统消息
     */
    public void initSystemNotice() {
        systemNoticeModel.initSystemNotice(new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // The last message is requested only after initialisation succeeds; an
                // initialisation failure or error reaches neither the view nor this fetch.
                systemNoticeModel.getLastMessageData(guanJiaBaseCallBack);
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

    public void reflashUnredCount() {
        systemNoticeModel.reflashUnredCount();
    }

    public void reflashUnreadNoticeCount() {
        systemNoticeModel.getLastMessageData(guanJiaBaseCallBack);
    }

    /**
     * 初始化被查看未读数量
     */
    public void initCatMeInfoNotice() {
        systemNoticeModel.initCatMeInfoNotice(new BaseCallBack<Long>() {
            @Override
            public void onSuccess(Long unReadCount) {
                // The unread count is passed to the view as a boxed Long, only while the view is
                // attached.
                if (isViewAttached()) {
                    getView().catMeUnreadMsgCount(unReadCount);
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

    /**
     * 被查看已读消息上报
     */
    public void reportCatMeMsgIsRead() {
        systemNoticeModel.reportCatMeMsgIsRead();
    }

}
