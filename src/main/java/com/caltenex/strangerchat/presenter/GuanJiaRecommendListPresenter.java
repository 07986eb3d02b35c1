/*
 * Connects a list of appointment posts and the actions on each post (enroll, finish, like,
 * comment) to the view through a shared model. The view reads the model's current list with
 * getInitData. Each action's success callback then changes the entry at the given position in that
 * same getter's list and asks the view to redraw only that row. Every callback first checks
 * isViewAttached, so a result that arrives after the view detaches is dropped, including the local
 * change to the list entry. A position is the index captured when the action started, and it must
 * still point at the same post when the reply arrives.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.model.GuanJiaRecommendListModel;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.aviewinterface.GuanJiaRecommendListView;

import java.util.List;

/**
 * 处理数据，把该类中公共的有关我的约会使用的方法都写入
 */
public class GuanJiaRecommendListPresenter extends BaseContextPresenter<GuanJiaRecommendListView> {
    /**
     * The one model instance holds the loaded post list that every method below reads and changes,
     * so replacing it would detach the view from the edited entries.
     */
    GuanJiaRecommendListModel myPartyListModel = new GuanJiaRecommendListModel();

    public GuanJiaRecommendListPresenter() {
    }

    /**
     * 获取当前已加载的数据
     */
    public List<AppointmentEntity.AppointmentPost> getInitData() {
        // Returns whatever list the model holds right now; the action callbacks read entries from
        // this same getter by index.
        return myPartyListModel.getAppointmentPostList();
    }

    /**
     * 按状态获取数据
     */
    public void getRankingData(int statusType) {
        // statusType is passed to the model unchanged; on success the list goes to the view before
        // the loading indicator is reset.
        myPartyListModel.getData(statusType, new BaseCallBack<List<AppointmentEntity.AppointmentPost>>() {
            @Override
            public void onSuccess(List<AppointmentEntity.AppointmentPost> list) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(list);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String message) {
                // Failure and error only reset the loading state, so the view keeps whatever rows
                // it already showed.
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {
                // onComplete signals allComplete to the view and also resets the loading state, so
                // changeLoadingStatus can run twice for one request.
                if (isViewAttached()) {
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }
        });
    }

    /**
     * 预报名
     */
    public void baoMing(String uid, String activityBid, String comment, final int position) {
        // Loading is shown before the request, and only onSuccess, onFailure or onError hide it;
        // onComplete does nothing here.
        if (isViewAttached()) {
            getView().showLoading();
        }
        myPartyListModel.baoMing(uid, activityBid, comment, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (isViewAttached()) {
                    // Updates the row locally instead of reloading the list: the post is marked as
                    // enrolled and its count goes up by one, for example from 4 to 5.
                    myPartyListModel.getAppointmentPostList().get(position).setEnroll(true);
                    myPartyListModel.getAppointmentPostList().get(position).setEnrollCount(myPartyListModel.getAppointmentPostList().get(position).getEnrollCount() + 1);
                    getView().notifyPositionView(position);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 展示自定义照片选择框
     */
    public void showSelectPhoto(AppointmentEntity.AppointmentPost entity, int position) {
        // Forwards straight to the view with no isViewAttached check, so the caller must only use
        // it while a view is attached.
        getView().goSelectPhoto(entity, position);
    }

    /**
     * 打开评论输入界面
     */
    public void showCommentInputView(AppointmentEntity.AppointmentPost entity, int position) {
        getView().showCommentInputView(entity, position);
    }

    /**
     * 结束这个约会
     */
    public void finishTheParty(String activityBid, final int position) {
        // No loading indicator is shown for this request; on success the entry's status is set to
        // 0 and only that row is redrawn.
        myPartyListModel.finishTheParty(activityBid, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (isViewAttached()) {
                    myPartyListModel.getAppointmentPostList().get(position).setStatus(0);
                    getView().notifyPositionView(position);
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 给约会点赞
     */
    public void likeTheParty(String uid, String activityBid, final int position) {
        myPartyListModel.likeTheParty(uid, activityBid, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String message) {
                if (isViewAttached()) {
                    // Like is applied locally: zan becomes true and likeCount goes up by one, for
                    // example from 10 to 11.
                    myPartyListModel.getAppointmentPostList().get(position).setZan(true);
                    myPartyListModel.getAppointmentPostList().get(position).setLikeCount(myPartyListModel.getAppointmentPostList().get(position).getLikeCount() + 1);
                    getView().notifyPositionView(position);
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks run in order: empty text, then a missing target (entity null or position -1), then
     * network state, and each failed check returns after a tip. commentContent must be non-null
     * because equals is called on it directly.
     */
    public void sendComment(final AppointmentEntity.AppointmentPost entity, final int position, String commentContent) {
        if (commentContent.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入评论内容");
            }
            return;
        }
        if (entity == null || position == -1) {
            if (isViewAttached()) {
                getView().showMessageTips("当前评论目标为空");
            }
            return;
        }
        // The network check comes before showLoading, so the offline path only shows a tip and no
        // spinner has to be hidden.
        if (NetWorkUtil.getIstance().isNetworkConnected()) {
            if (isViewAttached()) {
                getView().showLoading();
            }
            // The model receives the text together with the post's bid and the post author's uid.
            myPartyListModel.sendComment(commentContent, entity.getBid(), entity.getUid(), new BaseCallBack<String>() {
                @Override
                public void onSuccess(String message) {
                    if (isViewAttached()) {
                        // The comment count is raised locally by one, for example from 2 to 3,
                        // before the input view is closed and the tip is shown.
                        myPartyListModel.getAppointmentPostList().get(position).setCommCount(myPartyListModel.getAppointmentPostList().get(position).getCommCount() + 1);
                        getView().commentSuccessHideInputView(position);
                        getView().showMessageTips("已评论");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showMessageTips(message);
                    }
                }

                @Override
                public void onError(String message) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showMessageTips(message);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // This is the offline branch, reached only when no network is connected.
            getView().showMessageTips("当前网络不可用，请稍候重试");
        }
    }

}
