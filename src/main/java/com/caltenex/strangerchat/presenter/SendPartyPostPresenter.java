/*
 * Drives the screen that publishes a dating post: it checks the entered fields, runs server checks
 * on the chosen date and time slot, gates publishing on the logged-in user's VIP or certification
 * state, can start a single WX payment, and uploads photos before publishing. checkDatingTime
 * leads through checkTime and, for isGuanjia posts, guanJiaCallBack into
 * checkNotVipUserIsSendDating. checkContent enters that same gate without the date checks. The
 * gate ends either in view.canSendDating(true) or in the payment path, while sendPost does the
 * publishing itself. Every network result comes back through a BaseCallBack, and failures hide the
 * loading state and show the message only while the view is attached. The status and
 * uploadImagPath fields are written by sendPost and read again inside its asynchronous upload
 * callback.
 */
package com.caltenex.strangerchat.presenter;

import android.app.Activity;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.entity.SelectPhotoEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.SendPartyPostModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.SendPartyPostView;

import java.util.ArrayList;
import java.util.List;

public class SendPartyPostPresenter extends BaseContextPresenter<SendPartyPostView> {

    /**
     * One model instance serves the photo upload, both date checks and the publish call.
     */
    SendPartyPostModel sendPartyPostModel = new SendPartyPostModel();


    /**
     * Status code sent with the post. sendPost overwrites it from its two flags before any upload
     * starts, and the upload callback reads this field, not a local copy, when it publishes.
     */
    String status="1";

    /**
     * Comma-joined URLs of the uploaded photos. It must be empty before an upload finishes,
     * because the upload callback appends to it with +=.
     */
    public String uploadImagPath = "";

    /**
     * The chosen city arrives later through the dialog callback, so it is forwarded only if the
     * view is still attached at that moment.
     */
    public void showCityPicker(){
        DialogUtils.getInstance().showCityPickerDialog(getContext(), "选择城市", s -> {
            if(isViewAttached()){
                getView().showCurrentSelectCity(s);
            }
        });
    }

    /**
     * Shared handler for publishPost in both branches of sendPost. Each outcome hides the loading
     * that sendPost showed. On success it shows a tip, broadcasts a refresh action and finishes
     * the host, which requires getContext() to be an Activity or the cast throws.
     */
    BaseCallBack<String> sendPostCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            if(isViewAttached()){
                getView().hideLoading();
                getView().showMessageTips("发布成功");
                PublicFunction.getIstance().sendBordCast(getContext(), "com.caltenex.strangerchat.REFLASH_DATING");
                ((Activity)getContext()).finish();
            }
        }

        @Override
        public void onFailure(String msg) {
            if(isViewAttached()){
                getView().hideLoading();
                getView().showMessageTips(msg);
            }
        }

        @Override
        public void onError(String msg) {
            if(isViewAttached()){
                getView().hideLoading();
                getView().showMessageTips(msg);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * The first empty field in the order city, date, tag, time slot, content shows a tip and stops
     * the send. Otherwise the method derives status, shows loading, and then either uploads the
     * photos and publishes, or publishes at once with an empty image string.
     */
    public void sendPost(List<SelectPhotoEntity> photoEntitys, Boolean isGuanjia, Boolean isSpecial,String yaohuiTag, String yuehuichengshi, String yuehuiriqi, String yuehuishijianduan, String content) {

        // Cleared on each call; without this, a second send would carry the previous send's URLs
        // in front of the new ones.
        uploadImagPath = "";

                // a missing field only stops the send while the view is attached
                if(yuehuichengshi == null || yuehuichengshi.equals("")){
                    if(isViewAttached()){
                        getView().showMessageTips("请选择约会城市");
                        return;
                    }
                }

                if(yuehuiriqi == null || yuehuiriqi.equals("")){
                    if(isViewAttached()){
                        getView().showMessageTips("请选择约会日期");
                        return;
                    }
                }

                if(yaohuiTag == null || yaohuiTag.equals("")){
                    if(isViewAttached()){
                        getView().showMessageTips("请选择约会标签");
                        return;
                    }
                }
                if(yuehuishijianduan == null || yuehuishijianduan.equals("")){
                    if(isViewAttached()){
                        getView().showMessageTips("请选择约会时间段");
                        return;
                    }
                }
                if(content == null || content.equals("")){
                    if(isViewAttached()){
                        getView().showMessageTips("请输入约会内容");
                        return;
                    }
                }
                // Entries whose type is "addPhoto" are skipped, so only real photo paths are
                // uploaded; an empty photoEntitys list gives an empty uploadPhotos.
                List<String> uploadPhotos = new ArrayList<>();
                for (SelectPhotoEntity photo : photoEntitys){
                    if(!photo.getType().equals("addPhoto")){
                        uploadPhotos.add(photo.getPhotoPath());
                    }
                }

                // Status comes from the two flags: isGuanjia and isSpecial give "5", isGuanjia
                // alone gives "2", isSpecial alone gives "4", and neither gives "1".
                if(isGuanjia){
                    if(isSpecial){
                        status = "5";
                    }else{
                        status = "2";
                    }

                    // An isGuanjia post with no real photo is rejected here, after status has
                    // already been updated.
                    if(uploadPhotos.size()<=0){
                        getView().showMessageTips("管家发布至少需要选择一张照片");
                        getView().hideLoading();
                        return;
                    }
                }else{
                    if(isSpecial){
                        status = "4";
                    }else{
                        status = "1";
                    }
                }

                af.e("当前的值："+isSpecial+status);

            // Loading appears only after every check has passed, so a rejected send leaves no
            // loading shown.
            if(isViewAttached()){
                getView().showLoading("发布中...");
                af.e("执行显示对话框-------------------");
            }

                if(uploadPhotos.size()>0){
                    sendPartyPostModel.uploadPhoto(uploadPhotos, new BaseCallBack<List<String>>() {
                        @Override
                        public void onSuccess(List<String> urls) {
                            // A single URL is stored as is. For example, ["a","b","c"] becomes
                            // "a,b,c", with no comma after the last item. An empty list leaves the
                            // path empty.
                            if(urls.size()==1){
                                uploadImagPath = urls.get(0);
                            }
                            if(urls.size()>1){
                                for(int i=0; i<urls.size();i++){
                                    if(i == urls.size()-1){ //最后一个不加逗号
                                        uploadImagPath += urls.get(i);
                                    }else{
                                        uploadImagPath += urls.get(i)+",";
                                    }
                                }
                            }

                            af.e("当前的图片："+uploadImagPath);
                            // Publishes with the joined path and the current value of the status
                            // field, reusing the shared result handler.
                            sendPartyPostModel.publishPost(yaohuiTag, yuehuichengshi, yuehuiriqi, yuehuishijianduan, uploadImagPath, content,status,sendPostCallBack);
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed upload ends the flow here, and nothing is published.
                            if(isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(msg);
                            }

                        }

                        @Override
                        public void onError(String msg) {
                            if(isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(msg);
                            }

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }else{
                    // With no photos to upload, the image argument is an empty string.
                    sendPartyPostModel.publishPost(yaohuiTag, yuehuichengshi, yuehuiriqi, yuehuishijianduan,"", content, status,sendPostCallBack);
                }
    }

    /**
     * Result of the second server check, which checkTime makes only for isGuanjia posts. Success
     * moves on to the VIP and certification gate; failure ends the flow with the server's message.
     */
    BaseCallBack<String> guanJiaCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            //代表当前所选的日期可以发布
            checkNotVipUserIsSendDating();
        }

        @Override
        public void onFailure(String msg) {
            if(isViewAttached()){
                getView().hideLoading();
                getView().showMessageTips(msg);
            }
        }

        @Override
        public void onError(String msg) {
            if(isViewAttached()){
                getView().hideLoading();
                getView().showMessageTips(msg);
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Reads the logged-in user from UserLoginUtils, so its user info entity must already be
     * loaded. A user who is not VIP and whose status is neither 2 nor 3 gets a paying prompt.
     * Anyone else is told straight away that they can send.
     */
    public void checkNotVipUserIsSendDating(){
        if(!UserLoginUtils.getInstance().userInfoEntity.isVip() && UserLoginUtils.getInstance().userInfoEntity.getStatus()!=2 && UserLoginUtils.getInstance().userInfoEntity.getStatus()!=3){
            // 代表是非认证、非VIP用户，   要弹出支付弹窗进行处理
            if(isViewAttached()){
                // Loading is hidden before the prompt, and is shown again only if the paying path
                // is taken through cancel.
                getView().hideLoading();
            }
            // Counts one event each time the paying prompt is shown.
            PublicFunction.getIstance().eventAdd("约会发布弹出支付提示次数","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            // A sex value equal to "男" gets the VIP offer, and any other value gets the
            // certification offer; both use the same paying fallback.
            if(UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
                DialogUtils.getInstance().showSendDatingTipsDialog(getContext(), "提示", "您当前还不是VIP，发布约会需要付费！15元/次", "开通VIP", "付费发布", new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String s) {
                        PublicFunction.getIstance().eventAdd("约会发布点击去开通VIP","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        // Opening the VIP screen with the user's uid leaves the send state
                        // unchanged, so the check must run again afterwards.
                        MyActivityUtils.startActivity(getContext(), VipPrivilegeActivity.class, UserLoginUtils.getInstance().userInfoEntity.getUid());
                    }

                    // The cancel callback takes the paying path; loading is reshown because
                    // goSinglePay may start a network request.
                    @Override
                    public void cancel() {
                        if(isViewAttached()){
                            getView().showLoading();
                        }
                        goSinglePay();
                    }
                });
            }else{
                DialogUtils.getInstance().showSendDatingTipsDialog(getContext(), "提示", "您当前还没认证，发布约会需要付费！15元/次", "去认证","付费发布", new CustomDialogCallBack<String>() {
                    @Override
                    public void callBack(String s) {
                        PublicFunction.getIstance().eventAdd("约会发布点击去认证","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        MyActivityUtils.startActivity(getContext(), CertifyActivity.class);
                    }

                    @Override
                    public void cancel() {
                        if(isViewAttached()){
                            getView().showLoading();
                        }
                        goSinglePay();
                    }
                });
            }


        }else {
            // Reached by VIP users and by users whose status is 2 or 3.
            getView().canSendDating(true);
        }
    }

    /**
     * A stored IS_CAN_SEND_DATIING flag set to true lets the send go ahead without a new payment.
     * When the flag is absent it reads as false, and a WX payment starts. This presenter only
     * reads the flag.
     */
    private void goSinglePay(){
        PublicFunction.getIstance().eventAdd("约会发布点击去支付","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
        if(SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.IS_CAN_SEND_DATIING,false)){
            getView().canSendDating(true);
        }else{
            goWxPay();
        }
    }

    /**
     * Runs the same field checks as sendPost, then shows loading and enters the VIP and
     * certification gate directly, without the server date checks made by checkDatingTime.
     */
    public void checkContent(List<SelectPhotoEntity> photoEntitys, Boolean isGuanjia,Boolean isSpecial, String yaohuiTag, String yuehuichengshi, String yuehuiriqi, String yuehuishijianduan, String content){
        // The path is cleared here too, although this method itself uploads nothing.
        uploadImagPath = "";

        if(yuehuichengshi == null || yuehuichengshi.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会城市");
                return;
            }
        }

        if(yuehuiriqi == null || yuehuiriqi.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会日期");
                return;
            }
        }

        if(yaohuiTag == null || yaohuiTag.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会标签");
                return;
            }
        }
        if(yuehuishijianduan == null || yuehuishijianduan.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会时间段");
                return;
            }
        }
        if(content == null || content.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入约会内容");
                return;
            }
        }

        if(isViewAttached()){
            getView().showLoading();
        }
        checkNotVipUserIsSendDating();
    }


    /**
     * Checks the time slot before the tag, unlike sendPost, so when both are empty the time-slot
     * tip is the one shown. Then it passes the date, time slot and both flags to checkTime.
     */
    public void checkDatingTime(List<SelectPhotoEntity> photoEntitys,Boolean isGuanjia,Boolean isSpecial, String yaohuiTag, String yuehuichengshi, String yuehuiriqi, String yuehuishijianduan, String content) {


        if(yuehuichengshi == null || yuehuichengshi.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会城市");
                return;
            }
        }

        if(yuehuiriqi == null || yuehuiriqi.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会日期");
                return;
            }
        }

        if(yuehuishijianduan == null || yuehuishijianduan.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会时间段");
                return;
            }
        }
        if(yaohuiTag == null || yaohuiTag.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请选择约会标签");
                return;
            }
        }
        if(content == null || content.equals("")){
            if(isViewAttached()){
                getView().showMessageTips("请输入约会内容");
                return;
            }
        }


        checkTime(isSpecial,isGuanjia,yuehuiriqi,yuehuishijianduan);

    }

    /**
     * Chains up to two server checks before the gate: the general date check always runs, and the
     * extra check runs only for isGuanjia posts. Any failure hides the loading and shows the
     * server message.
     */
    public void checkTime(Boolean isSpecial,Boolean isGuanjia,String datingDate, String time) {
        if(isViewAttached()){
            getView().showLoading();
        }
        sendPartyPostModel.checkIsCanSendDating(datingDate,time, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                // isGuanjia is captured from the caller, so the branch follows the flag as it was
                // when the check started.
                if(isGuanjia){
                    sendPartyPostModel.checkGuanJiaIsCanSend(datingDate,time,guanJiaCallBack);
                }else{
                    checkNotVipUserIsSendDating();
                }
            }

            @Override
            public void onFailure(String msg) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                }

            }

            @Override
            public void onError(String msg) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Sets currentPayType to SEND_POST before requesting an order for amount "15" with the user's
     * uid. A successful order is handed to PayUtils; this presenter then neither hides the loading
     * nor calls canSendDating.
     */
    public void goWxPay(){
        RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.SEND_POST;
        PayUtils payUtils = new PayUtils(getContext());
        payUtils.getWXPayInfo("15", "发布约会", UserLoginUtils.getInstance().userInfoEntity.getUid(),PayUtils.PAY_SUBJECT.SEND_POST, new BaseCallBack<PayEntity>() {
            @Override
            public void onSuccess(PayEntity data) {
                payUtils.goWXPay(data);
            }

            @Override
            public void onFailure(String msg) {
                // On failure or error the server text is not shown; a fixed busy message is shown
                // instead.
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips("当前系统繁忙，请稍候重试");
                }
            }

            @Override
            public void onError(String msg) {
                if(isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips("当前系统繁忙，请稍候重试");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
