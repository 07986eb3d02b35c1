/*
 * Handles the gift dialog: it loads the gift lists, buys a magic gift, and sends gifts to a user,
 * during a call, from a package or in a hall, each through one shared GiftSendToUserDialogModel.
 * Every request follows the same order: show loading if a view is attached, call the model, then
 * on failure or error hide loading and show the message. Successful sends notify the rest of the
 * app with a broadcast action chosen from launcherContext or with an EventBus event. They then
 * close the host screen by casting getContext() to Activity, so the context must be an Activity or
 * the cast throws ClassCastException. All callback work, including broadcasts and closing, is
 * skipped once the view detaches.
 */
package com.caltenex.strangerchat.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;
import com.caltenex.strangerchat.model.GiftSendToUserDialogModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.GiftSendToUserDialogView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftSendToUserDialogPresenter extends BaseContextPresenter<GiftSendToUserDialogView> {

    /**
     * One model instance per presenter, shared by every request method here.
     */
    GiftSendToUserDialogModel  giftSendToUserDialogModel =new GiftSendToUserDialogModel();

    /**
     * On success the presenter sends the GIFT_GET_SUCCESS broadcast and then calls giftGetSuccess
     * with no arguments. Failure and error both call giftGetFail before showing the message, and
     * neither path touches loading.
     */
    public void getGiftConfig() {
        giftSendToUserDialogModel.getGiftConfig(new BaseCallBack<List<SoulGiftEntity>>() {
            @Override
            public void onSuccess(List<SoulGiftEntity> soulGiftEntities) {
                if(isViewAttached()){
                    PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.GIFT_GET_SUCCESS");
                    getView().giftGetSuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().giftGetFail();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().giftGetFail();
                    getView().showMessageTips(error);
                }
            }
        });

    }

    /**
     * Same flow as getGiftConfig against the hall config request, and it sends the same
     * GIFT_GET_SUCCESS action, so a receiver cannot tell from the action which list finished
     * loading.
     */
    public void getHallGiftConfig(){
        giftSendToUserDialogModel.getHallGiftConfig(new BaseCallBack<List<SoulGiftEntity>>() {
            @Override
            public void onSuccess(List<SoulGiftEntity> soulGiftEntities) {
                if(isViewAttached()){
                    PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.GIFT_GET_SUCCESS");
                    getView().giftGetSuccess();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().giftGetFail();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().giftGetFail();
                    getView().showMessageTips(error);
                }
            }
        });
    }


    /**
     * launcherContext picks the broadcast: 1001 sends GIFT_SEND_SUCCESS, 1002 sends
     * GIFT_SEND_SUCCESS_IN_CALL, and any other value sends none. For example, 1003 just hides
     * loading and finishes the activity with no broadcast. launcherContext itself is not passed to
     * the model.
     */
    public void sendGift(int launcherContext, int giftNum, String soulId, String orderId, SoulGiftEntity soulGiftEntity){
        if(isViewAttached()){
            getView().showLoading();
        }
        giftSendToUserDialogModel.sendGift(giftNum, soulId, orderId, soulGiftEntity, new BaseCallBack<SendGiftEntity>() {
            @Override
            public void onSuccess(SendGiftEntity sendGiftEntity) {
                if(isViewAttached()){
                    if(launcherContext== 1001){
                        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.GIFT_SEND_SUCCESS");
                    }else if(launcherContext==1002){
                        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.GIFT_SEND_SUCCESS_IN_CALL");
                    }
                    // The activity is finished only after success; on failure or error it stays
                    // open showing the message.
                    getView().hideLoading();
                    ((Activity)getContext()).finish();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }
        });
    }

    /**
     * Makes the same model sendGift request and broadcast choice as sendGift. Then, when the
     * shared runtime flags say a call is in progress and SendOrReceive equals
     * CustomMessageType.SendTheCall, it posts an UPDATE_GOLD_COINS EventBus event with an empty
     * payload.
     */
    public void sendGiftInCall(int launcherContext, int giftNum, String soulId, String orderId, SoulGiftEntity soulGiftEntity, Double callCoins){
        if(isViewAttached()){
            getView().showLoading();
        }
        giftSendToUserDialogModel.sendGift(giftNum, soulId, orderId, soulGiftEntity, new BaseCallBack<SendGiftEntity>() {
            @Override
            public void onSuccess(SendGiftEntity sendGiftEntity) {
                if(isViewAttached()){
                    if(launcherContext== 1001){
                        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.GIFT_SEND_SUCCESS");
                    }else if(launcherContext==1002){
                        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.GIFT_SEND_SUCCESS_IN_CALL");
                    }
                    // 通话中
                    if (RuntimeVariableUtils.getInstace().IsItOnThePhone){
                        // Both flags are read from the RuntimeVariableUtils singleton when the
                        // callback runs, not when the request started, so a call that ends while
                        // the request is in flight skips the event.
                        if (RuntimeVariableUtils.getInstace().SendOrReceive== CustomMessageType.SendTheCall){
                            af.e("通话中发送金币礼物减去之后的余额："+RuntimeVariableUtils.getInstace().currentMyCoins);
                            EventBus.getDefault().post(new MyMessageEvent("UPDATE_GOLD_COINS",
                                    ""));
                        }
                    }
                    // Closes through onBackPressed rather than finish, so the host activity's back
                    // handling decides how it closes.
                    getView().hideLoading();
                    ((Activity)getContext()).onBackPressed();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }
        });
    }


    /**
     * On success the model's Integer result and the soulGiftEntity passed in go to
     * buyMagicGiftSuccess, and the activity is left open. giftId, giftName and soulID are
     * forwarded to the model unchanged.
     */
    public void buyMagicGift(int giftId,String giftName, String soulID, SoulGiftEntity soulGiftEntity) {

        if(isViewAttached()){
            getView().showLoading();
        }
        giftSendToUserDialogModel.buyMagicGift(giftId, giftName, soulID, soulGiftEntity, new BaseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer num) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().buyMagicGiftSuccess( soulGiftEntity,num);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }
        });
    }


    /**
     * Uses the same launcherContext codes as sendGift (1001 and 1002) and closes through
     * onBackPressed on success.
     */
    public void sendPackageGift(int launcherContext, SoulGiftEntity soulGiftEntity, int giftNum, String soulId) {
        if(isViewAttached()){
            getView().showLoading();
        }
        giftSendToUserDialogModel.sendPackageGift(soulGiftEntity, giftNum, soulId, new BaseCallBack<SendGiftEntity>() {
            @Override
            public void onSuccess(SendGiftEntity sendGiftEntity) {
                if(isViewAttached()){
                    if(launcherContext== 1001){
                        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.GIFT_SEND_SUCCESS");
                    }else if(launcherContext==1002){
                        PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.GIFT_SEND_SUCCESS_IN_CALL");
                    }
                    getView().hideLoading();
                    ((Activity)getContext()).onBackPressed();
                }
            }

            @Override
            public void onComplete() {

            }
            // Unlike the other send paths, a failure or error here also finishes the activity
            // after showing the message, so a failed package send closes the screen too.
            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                    ((Activity)getContext()).finish();
                }
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                    ((Activity)getContext()).finish();
                }
            }
        });
    }

    /**
     * Signals success only through a HALL_SEND_GIFT EventBus event with an empty payload, never
     * through the launcherContext broadcasts, then finishes the activity. roomID goes to the model
     * alongside the count, target and entity.
     */
    public void sendHallGift(int giftId, int giftNum, String soulID, String roomID, SoulGiftEntity soulGiftentity) {
        if(isViewAttached()){
            getView().showLoading();
        }
        giftSendToUserDialogModel.sendHallGift(giftNum, soulID, roomID, soulGiftentity, new BaseCallBack<SendGiftEntity>() {
            @Override
            public void onSuccess(SendGiftEntity sendGiftEntity) {
                if(isViewAttached()){
                    EventBus.getDefault().post(new MyMessageEvent("HALL_SEND_GIFT", ""));
                    getView().hideLoading();
                    ((Activity)getContext()).finish();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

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
