/*
 * Loads pages of friend applications into the view and sends a status action for a single
 * application. getData forwards each page result to the view, while the model owns the list that
 * getDataList returns. applyFriendAction shows loading and calls the model with the user,
 * application and status. On success it reports back with the status and list position so the view
 * can update that entry. Failures appear either as a tip or, depending on the logged-in user's
 * sex, as a dialog that can open VipPrivilegeActivity.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.FriendEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.FriendsApplyModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.FriendsApplyView;

import java.util.List;

public class FriendsApplyPresenter extends BaseContextPresenter<FriendsApplyView> {

    FriendsApplyModel friendsApplyModel =new FriendsApplyModel();

    /**
     * Returns whatever list the model exposes; this presenter keeps no list of its own.
     */
    public List<FriendEntity> getDataList() {
        return friendsApplyModel.getDataList();
    }

    /**
     * All four callbacks call changeLoadingStatus, so the view's loading state is cleared
     * whichever one the model invokes. onComplete also calls allComplete, and failure and error
     * show no message.
     */
    public void getData(int page){
        friendsApplyModel.getFriendsData(page,new BaseCallBack<List<FriendEntity>>() {
            @Override
            public void onSuccess(List<FriendEntity> result) {
                if(isViewAttached()){
                    getView().notifyDataSetChangedList(result);
                    getView().changeLoadingStatus();
                }
            }
            @Override
            public void onComplete() {
                if(isViewAttached()){
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }
            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                }
            }
            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().changeLoadingStatus();
                }
            }
        });
    }

    /**
     * pos is not sent with the request; it is passed back unchanged to applyActionSuccess together
     * with status, so the view knows which entry the action applied to.
     */
    public void applyFriendAction(String userId,String applyId,String status,int pos){
        if(isViewAttached()){
            getView().showLoading();
        }
        friendsApplyModel.friendsApplyAction(userId, applyId, status, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().applyActionSuccess(status,pos);
                }
            }
            @Override
            public void onComplete() {

            }
            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    // A user whose sex field equals "女" sees only the message. Any other value
                    // gets a notice dialog whose confirm callback opens VipPrivilegeActivity and
                    // whose cancel does nothing.
                    if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")){
                        getView().showMessageTips(error);
                    }else{
                        DialogUtils.getInstance().showActionBaseNoticeDialog(getContext(), "提示", error, new CustomDialogCallBack<String>() {
                            @Override
                            public void callBack(String address) {
                                MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    }
                }
            }
            // Errors, unlike failures, show a plain tip whatever the user's sex.
            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }
        });
    }

}
