/*
 * Drives the chat-topics fragment. The current tag and the loaded topics entity live in
 * ChatTopicsFragmentModel; the presenter only reads and writes them through delegating accessors.
 * getTagData fetches topic data, and uploadMyChatTopic submits the user's selection. Each shows
 * loading first and then reports success or failure to the view.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.ChatTopicsEntity;
import com.caltenex.strangerchat.model.ChatTopicsFragmentModel;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.view.fviewinterface.ChatTopicsFragmentView;

public class ChatTopicsFragmentPresenter extends BaseContextPresenter<ChatTopicsFragmentView> {

    /**
     * Created in the constructor, so the delegating accessors can be called before any request.
     */
    ChatTopicsFragmentModel chatTopicsFragmentModel;

    public ChatTopicsFragmentPresenter() {
        chatTopicsFragmentModel = new ChatTopicsFragmentModel();
    }

    /**
     * The presenter keeps no copy of its own, so this reflects whatever the model currently holds.
     */
    public ChatTopicsEntity getChatTopicsEntity() {
        return chatTopicsFragmentModel.getChatTopicsEntity();
    }

    public String getCurrentTag() {
        return chatTopicsFragmentModel.getCurrentTag();
    }

    public void setCurrentTag(String currentTag) {
        chatTopicsFragmentModel.setCurrentTag(currentTag);
    }

    public void getTagData() {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // On success, the data reaches the view before loading is hidden. On failure or error, the
        // message, hiding and the failure callback happen in the same order.
        chatTopicsFragmentModel.getTagData(new BaseCallBack<ChatTopicsEntity>() {
            @Override
            public void onSuccess(ChatTopicsEntity chatTopicsEntity) {
                if (isViewAttached()) {
                    getView().tagDataGetSuccess(chatTopicsEntity);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().showMessageTips(message);
                    getView().hideLoading();
                    getView().tagDataGetFaile();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showMessageTips(message);
                    getView().hideLoading();
                    getView().tagDataGetFaile();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void uploadMyChatTopic(String currentTag, String selectTag) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // selectTag must be non-null, because calling equals on null throws. An empty selection
        // shows loading, hides it at once, shows a toast and sends nothing. A string of spaces is
        // not treated as empty.
        if (selectTag.equals("")) {
            if (isViewAttached()) {
                getView().hideLoading();
            }
            MyToast.showShortMsg("请选择聊天话题");
            return;
        }
        af.e("聊天话题参数：" + currentTag, selectTag);
        chatTopicsFragmentModel.uploadMyChatTopic(currentTag, selectTag, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String returnTip) {
                if (isViewAttached()) {
                    // The text shown on success is the string returned by the request, not a fixed
                    // message.
                    getView().showMessageTips(returnTip);
                    getView().hideLoading();
                    getView().tagSetSuccess();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().showMessageTips(message);
                    getView().hideLoading();
                    getView().tagSetFaile();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showMessageTips(message);
                    getView().hideLoading();
                    getView().tagSetFaile();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
