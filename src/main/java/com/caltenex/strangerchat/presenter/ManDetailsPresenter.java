/*
 * Presenter for a screen showing another user's details, with like, block, report, paid album
 * access, anonymous evaluation and the user's appointment posts. Each public method checks that
 * the view is attached and calls ManDetailsModel or PayUtils with a BaseCallBack. Every callback
 * checks attachment again before touching the view, hides loading, and either pushes the result to
 * the view or shows the failure text as a tip. The target UserInfoEntity passed in is shared
 * state: its like and black flags pick which model call or menu is used. Those flags are flipped
 * only after a successful reply, so the next tap sends the opposite request.
 */
package com.caltenex.strangerchat.presenter;

import android.content.Intent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.blankj.utilcode.util.a_2;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ReportActivity;
import com.caltenex.strangerchat.adapter.OtherEvaluateAdapter;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.entity.GetDetailsEvalutionEntity;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.ManDetailsModel;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.aviewinterface.ManDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Results arrive only through BaseCallBack; every callback in this class leaves onComplete empty,
 * so all cleanup happens in the onSuccess, onFailure and onError branches.
 */
public class ManDetailsPresenter extends BaseContextPresenter<ManDetailsView>{

    /**
     * One model instance serves every request this presenter makes for its whole life.
     */
    public ManDetailsModel manDetailsModel=new ManDetailsModel();


    /**
     * 组件getDetailsInfo
     * @param userInfoEntity 用户信息 主要是查看者的信息
     * @param recommendUserEntity 被查看用户的信息
     */
    public void getDetailsInfo(final UserInfoEntity userInfoEntity,final RecommendUserEntity recommendUserEntity){
        // With no attached view nothing happens: no loading indicator and no request.
        if (isViewAttached()){
            getView().showLoading();
            // The viewer's uid must parse as a decimal integer, or parseInt throws before any
            // request is sent; the viewed user's uid is passed through unparsed, along with the
            // viewer's own latitude and longitude.
            manDetailsModel.getRecommendUserDetailsInfo(Integer.parseInt(userInfoEntity.getUid()),
                    recommendUserEntity.getUid(), userInfoEntity.getLat(), userInfoEntity.getLng(), new BaseCallBack<UserInfoEntity>() {
                        @Override
                        public void onSuccess(UserInfoEntity detailsEntity) {
                            // Checked again because the view can detach while the request is in
                            // flight.
                            if (isViewAttached()){
                                getView().hideLoading();
                                // The server's UserInfoEntity for the viewed user goes straight to
                                // the view; this presenter keeps no copy.
                                getView().initmView(detailsEntity);
                            }
                        }

                        @Override
                        public void onFailure(String code_error_UserNoLogin) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(code_error_UserNoLogin);
                            }
                        }

                        @Override
                        public void onError(String e) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

    /**
     * Toggles the like on the target. The choice rests on the target's isLike flag, not on any
     * server state. Both uids are parsed to int, so a non-numeric uid throws here.
     */
    public void clickLike(final UserInfoEntity userInfoEntity, final UserInfoEntity targetUserInfoEntity) {
        if (isViewAttached()){
            // Not liked yet: send a "like" through setLikeorBlockorView; otherwise send "like"
            // through norLikeorBlock to undo it.
            if (!targetUserInfoEntity.isLike()){
                manDetailsModel.setLikeorBlockorView(Integer.parseInt(userInfoEntity.getUid()), Integer.parseInt(targetUserInfoEntity.getUid()),
                        "like", new BaseCallBack<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                if (isViewAttached()){
                                    getView().setLike(true);
                                    // The flag flips only after success. For example, isLike
                                    // false, then a tap and a successful reply make it true, so
                                    // the next tap takes the norLikeorBlock branch; a failed
                                    // request leaves it false and the next tap retries the like.
                                    targetUserInfoEntity.setLike(true);
                                }
                            }

                            @Override
                            public void onFailure(String code_error_UserNoLogin) {
                                if (isViewAttached()){
                                    getView().showMessageTips(code_error_UserNoLogin);
                                }
                            }

                            @Override
                            public void onError(String e) {
                                if (isViewAttached()){
                                    getView().showMessageTips(e);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }else {
                // Undo path: same "like" type string, but through norLikeorBlock.
                manDetailsModel.norLikeorBlock(Integer.parseInt(userInfoEntity.getUid()), Integer.parseInt(targetUserInfoEntity.getUid()),
                        "like", new BaseCallBack<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                if (isViewAttached()){
                                    getView().hideLoading();
                                    getView().setLike(false);
                                    // Resetting the flag lets a later tap like the user again.
                                    targetUserInfoEntity.setLike(false);
                                }
                            }

                            @Override
                            public void onFailure(String code_error_UserNoLogin) {
                                if (isViewAttached()){
                                    getView().hideLoading();
                                    getView().showMessageTips(code_error_UserNoLogin);
                                }
                            }

                            @Override
                            public void onError(String e) {
                                if (isViewAttached()){
                                    getView().hideLoading();
                                    getView().showMessageTips(e);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }

    }

    /**
     * Builds a popup menu anchored at the given view. Its items are block or unblock through
     * blockSelect, and report through ReportActivity.
     */
    public void clickMore(final UserInfoEntity userInfoEntity,
                          final UserInfoEntity targetUserInfoEntity, View view) {
        if (isViewAttached()){
            final PopupMenu popupMenu =new PopupMenu(getContext(),view);
            MenuInflater inflater=popupMenu.getMenuInflater();
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Only the two known item ids do anything; any other id still reaches the
                    // return below and counts as handled.
                    switch (menuItem.getItemId()){
                        case R.id.lahei:
                            // blockSelect checks isBlack itself, so this one item both blocks and
                            // unblocks.
                            blockSelect(userInfoEntity,targetUserInfoEntity);
                            popupMenu.dismiss();
                            break;
                        case R.id.jubao:
                            // No extras are put on this intent, so nothing about the target user
                            // is passed from here.
                            Intent intent =new Intent();
                            intent.setClass(getContext(), ReportActivity.class);
                            a_2.a(intent);
                            popupMenu.dismiss();
                            break;
                    }
                    // Returning true marks the click consumed for every item, including unknown
                    // ids.
                    return true;
                }
            });
           // The menu resource is picked from the black flag at the moment the menu opens. After
           // blockSelect succeeds and flips the flag, the next open shows the other menu.
           if (!targetUserInfoEntity.isBlack()){
               inflater.inflate(R.menu.details_menu,popupMenu.getMenu());
           }else {
               inflater.inflate(R.menu.details_menu_other,popupMenu.getMenu());
           }
            popupMenu.show();
        }
    }


    /**
     * Same toggle pattern as clickLike, with the "black" type: blocked users go through
     * norLikeorBlock, others through setLikeorBlockorView. Loading is shown before the request,
     * and each callback hides it.
     */
    private void blockSelect(final UserInfoEntity userInfoEntity,
                             final UserInfoEntity targetUserInfoEntity) {
        if (isViewAttached()){
            getView().showLoading();
            // isBlack true means this call unblocks.
            if (targetUserInfoEntity.isBlack()){
                manDetailsModel.norLikeorBlock(Integer.parseInt(userInfoEntity.getUid()), Integer.parseInt(targetUserInfoEntity.getUid()),
                        "black", new BaseCallBack<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                if (isViewAttached()){
                                    getView().hideLoading();
                                    // The tip is a fixed message with the target's nickname
                                    // appended.
                                    getView().showMessageTips("已取消拉黑用户"+targetUserInfoEntity.getNickname());
                                    // Cleared only on success, so a failed unblock leaves the menu
                                    // offering unblock again.
                                    targetUserInfoEntity.setBlack(false);
                                }
                            }

                            @Override
                            public void onFailure(String code_error_UserNoLogin) {
                                if (isViewAttached()){
                                    getView().hideLoading();
                                    getView().showMessageTips(code_error_UserNoLogin);
                                }
                            }

                            @Override
                            public void onError(String e) {
                                if (isViewAttached()){
                                    getView().hideLoading();
                                    getView().showMessageTips(e);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }else {
                manDetailsModel.setLikeorBlockorView(Integer.parseInt(userInfoEntity.getUid()), Integer.parseInt(targetUserInfoEntity.getUid()),
                        "black", new BaseCallBack<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                if (isViewAttached()){
                                    getView().hideLoading();
                                    getView().showMessageTips("已拉黑用户"+targetUserInfoEntity.getNickname());
                                    // Set after the tip; a later clickMore then inflates
                                    // details_menu_other.
                                    targetUserInfoEntity.setBlack(true);
                                }
                            }

                            @Override
                            public void onFailure(String code_error_UserNoLogin) {
                                if (isViewAttached()){
                                    getView().hideLoading();
                                    getView().showMessageTips(code_error_UserNoLogin);
                                }
                            }

                            @Override
                            public void onError(String e) {
                                if (isViewAttached()){
                                    getView().hideLoading();
                                    getView().showMessageTips(e);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }

        }
    }


    /**
     * Calls the dialog straight away, without checking that the view is attached.
     */
    public void clickMaskPhoto(final UserInfoEntity userInfoEntity, final UserInfoEntity targetUserInfoEntity) {
        showMoneyBuyPhotoDialog(userInfoEntity, targetUserInfoEntity);
    }

    /**
     * Reuses the check_wx_dialog layout as an album purchase dialog. It replaces the title and
     * content text, hides the VIP button and removes the commit button's right margin. The confirm
     * button is the only path that starts payment.
     */
    private void showMoneyBuyPhotoDialog(final UserInfoEntity userInfoEntity, final UserInfoEntity targetUserInfoEntity){
        // The dialog is shown before its window is searched for the child views below.
        final MyOtherDialog myOtherDialog =new MyOtherDialog(getContext(), R.layout.check_wx_dialog,R.id.check_wx_dialog_close,null);
        myOtherDialog.show();
        Window window =myOtherDialog.getWindow();
        TextView content =window.findViewById(R.id.dialog_content);
        TextView tittle =window.findViewById(R.id.dialog_tittle);
        TextView checkWXBtn =window.findViewById(R.id.check_wx_dialog_commit);
        TextView openVip =window.findViewById(R.id.check_wx_dialog_openvip);

        tittle.setText("确认购买");
        // The price text comes from getPhotpMoney as-is, so a fractional price shows its decimals
        // here.
        content.setText("查看该相册需要"+targetUserInfoEntity.getPhotpMoney()+"元。\n开通VIP可免费查看");

        checkWXBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is cancelled before loading is shown, so the two never appear
                // together.
                if (isViewAttached()){
                    myOtherDialog.cancel();
                    getView().showLoading();
                    // The global pay subject is set before the pay request. Whatever later reads
                    // currentPayType then treats the payment as an album purchase.
                    RuntimeVariableUtils.getInstace().currentPayType=PayUtils.PAY_SUBJECT.BUY_PAY_ALBUM;
                    final PayUtils payUtils =new PayUtils(getContext());
                    // The amount sent is getPhotpMoney().intValue() as a string, so the fractional
                    // part is dropped: a price of 9.9 is shown as 9.9 but sent as "9". "photo" and
                    // the target's uid identify what is being bought.
                    payUtils.getWXPayInfo(targetUserInfoEntity.getPhotpMoney().intValue()+"", "photo", targetUserInfoEntity.getUid(), PayUtils.PAY_SUBJECT.BUY_PAY_ALBUM,
                            new BaseCallBack<PayEntity>() {
                                @Override
                                public void onSuccess(PayEntity payEntity) {
                                    if (isViewAttached()){
                                        // The WeChat payment is started with the returned
                                        // PayEntity before loading is hidden.
                                        payUtils.goWXPay(payEntity);
                                        getView().hideLoading();
                                    }
                                }

                                @Override
                                public void onFailure(String code_error_UserNoLogin) {
                                    if (isViewAttached()){
                                        getView().hideLoading();
                                        getView().showMessageTips(code_error_UserNoLogin);
                                    }
                                }

                                @Override
                                public void onError(String e) {
                                    if (isViewAttached()){
                                        getView().hideLoading();
                                        getView().showMessageTips(e);
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
            }
        });

        // The cast requires the commit button's parent to be a FrameLayout; any other parent type
        // throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) checkWXBtn.getLayoutParams();
        params.rightMargin=0;
        checkWXBtn.setLayoutParams(params);
        // With the VIP button gone and the margin zeroed, the commit button takes the space the
        // two buttons shared.
        openVip.setVisibility(View.GONE);

    }

    /**
     * Fetches the evaluation items for the target user and opens a grid dialog of them. The user
     * taps items to select or deselect them, then submits the choice anonymously. The target's uid
     * is turned into a string with + "", and the viewer's uid comes from the UserLoginUtils
     * singleton unparsed.
     */
    public void showEvalutionDialog(final UserInfoEntity targetUserDetalisInfoEntity) {
        if (isViewAttached()){
            getView().showLoading();
            manDetailsModel.getEvalution(targetUserDetalisInfoEntity.getUid()+"",
                    targetUserDetalisInfoEntity.getSex(), UserLoginUtils.getInstance().userInfoEntity.getUid(),
                    new BaseCallBack<GetDetailsEvalutionEntity>() {
                        @Override
                        public void onSuccess(final GetDetailsEvalutionEntity data) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                // statusList holds one entry per evaluation item, all starting at
                                // 0 (unselected). Index i matches grid position i and
                                // data.getContent().get(i).
                                final List<Integer> statusList =new ArrayList<Integer>();
                                int len=data.getContent().size();
                                for (int i=0;i<len;i++){
                                    statusList.add(0);
                                }
                                // Both click listeners below capture the same statusList and data,
                                // so selections made in the grid are what the submit button sends.
                                final MyOtherDialog dialog = new MyOtherDialog(getContext(),R.layout.other_evaluate_dialog_layout,R.id.evaluation_close,null);
                                dialog.show();
                                Window window =dialog.getWindow();
                                final MyGridView my_evaluate_container =window.findViewById(R.id.my_evaluate_container);
                                TextView closeEvaluation =window.findViewById(R.id.close_dialog);
                                // The bottom button gets this fixed label and acts as the submit
                                // button.
                                closeEvaluation.setText("匿名评价");
                                // isEstimate is handed to the adapter so it can show whether this
                                // user has already evaluated the target.
                                final OtherEvaluateAdapter myEvaluateAdapter =new OtherEvaluateAdapter(getContext(),data.getContent(),data.isEstimate());
                                my_evaluate_container.setAdapter(myEvaluateAdapter);
                                closeEvaluation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isViewAttached()){
                                            getView().showLoading();
                                            // The whole 0/1 list and the matching items are passed
                                            // together; both uids must parse as integers or
                                            // parseInt throws before the request.
                                            manDetailsModel.evalutionUser(statusList, data.getContent(), Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()),
                                                    Integer.parseInt(targetUserDetalisInfoEntity.getUid()), new BaseCallBack<Boolean>() {
                                                        @Override
                                                        public void onSuccess(Boolean aBoolean) {
                                                            if (isViewAttached()){
                                                                // true: the adapter is reset with the submitted
                                                                // selections and the evaluated state. false: only a
                                                                // tip is shown, and statusList keeps the user's
                                                                // picks for another try.
                                                                if (aBoolean){
                                                                    getView().hideLoading();
                                                                    myEvaluateAdapter.reSet(true,statusList);
                                                                }else {
                                                                    getView().hideLoading();
                                                                    getView().showMessageTips("您还未评价该用户");
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailure(String code_error_UserNoLogin) {
                                                            if (isViewAttached()){
                                                                getView().hideLoading();
                                                                getView().showMessageTips(code_error_UserNoLogin);
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(String e) {
                                                            if (isViewAttached()){
                                                                getView().hideLoading();
                                                                getView().showMessageTips(e);
                                                            }
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }
                                                    });
                                        }

                                    }
                                });

                                my_evaluate_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Once data says an evaluation exists, taps only show a
                                        // tip and change nothing.
                                        if (data.isEstimate()){
                                            getView().showMessageTips("您已经评价过ta了哟");
                                        }else {
                                            // Toggles item i between 0 and 1 and swaps the item's
                                            // background to match. For example, [0,0,0] with a tap
                                            // on position 1 becomes [0,1,0], and a second tap
                                            // turns it back.
                                            if (statusList.get(i)==0){
                                                TextView evaluationText =view.findViewById(R.id.evaluation_num);
                                                evaluationText.setBackgroundResource(R.mipmap.fedata_win_ico_comment_sel);
                                                // i is a primitive int, so remove(int index) runs
                                                // rather than remove(Object). The remove followed by
                                                // add at i replaces the value in place and keeps the
                                                // list length.
                                                statusList.remove(i);
                                                statusList.add(i,1);
                                            }else {
                                                TextView evaluationText =view.findViewById(R.id.evaluation_num);
                                                evaluationText.setBackgroundResource(R.mipmap.fedata_win_ico_comment_nor);
                                                statusList.remove(i);
                                                statusList.add(i,0);
                                            }
                                        }

                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String code_error_UserNoLogin) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(code_error_UserNoLogin);
                            }
                        }

                        @Override
                        public void onError(String e) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }

    }

    /**
     * Only the first page is requested, page 1 with size 10, so at most the target's first 10
     * posts are loaded here. The viewer's uid must parse as an integer.
     */
    public void getApointMentList(RecommendUserEntity recommendUserEntity) {
        if (isViewAttached()){
            getView().showLoading();
            manDetailsModel.getApointMentList(recommendUserEntity.getUid(), 1, 10,
                    Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()),
                    new BaseCallBack<List<AppointmentEntity.AppointmentPost>>() {
                        @Override
                        public void onSuccess(List<AppointmentEntity.AppointmentPost> appointmentPostList) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                // An empty or null list hides loading but leaves the view's
                                // current list unchanged.
                                if (appointmentPostList!=null&&appointmentPostList.size()!=0){
                                    getView().setAppointMentList(appointmentPostList);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String code_error_UserNoLogin) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(code_error_UserNoLogin);
                            }
                        }

                        @Override
                        public void onError(String e) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Passes straight to the view, without checking that the view is attached.
     */
    public void showCommentInputView(AppointmentEntity.AppointmentPost appointmentPost, int position) {
        getView().showCommentInputView(appointmentPost,position);
    }

    /**
     * Sends a like for a post only when the device reports a network connection; offline, the call
     * does nothing and shows nothing.
     */
    public void likeTheParty(String  bId, final String uId, final int position) {
        if (NetWorkUtil.getIstance().isNetworkConnected()){
            String recommendUid;
            // The owner uid comes from the global recommendUserEntity when set. Otherwise it is
            // read from the "TAG" extra of the Intent obtained through a_2.e().
            if (RuntimeVariableUtils.getInstace().recommendUserEntity!=null){
                recommendUid =RuntimeVariableUtils.getInstace().recommendUserEntity.getUid();
            }else {
                Intent intent = a_2.e().getIntent();
                String oUid = intent.getStringExtra("TAG");
                recommendUid=oUid;
            }

            // On success the view updates the item at position; failure and error only hide
            // loading and show no message.
            manDetailsModel.likeTheParty(bId,uId,recommendUid, new BaseCallBack<String>() {
                @Override
                public void onSuccess(String s) {
                    if (isViewAttached()){
                        getView().likeTheparty(position);
                        getView().hideLoading();
                    }
                }

                @Override
                public void onFailure(String code_error_UserNoLogin) {
                    if (isViewAttached()){
                        getView().hideLoading();
                    }
                }

                @Override
                public void onError(String e) {
                    if (isViewAttached()){
                        getView().hideLoading();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }

    }

    /**
     * Passes straight to the view, without checking that the view is attached.
     */
    public void goSelectBaomingPhoto(AppointmentEntity.AppointmentPost appointmentPost, int position) {
        getView().selectBaomingImg(appointmentPost,position);
    }

    /**
     * Signs the viewer up for an appointment post. The post's bid and the viewer's uid go through
     * as strings, and the post owner's uid must parse as an integer.
     */
    public void DateBaoming(AppointmentEntity.AppointmentPost appointmentPost, final int potion, String  wxNum) {
        if (isViewAttached()){
            getView().showLoading();
            manDetailsModel.baomingParty(appointmentPost.getBid(),
                    UserLoginUtils.getInstance().userInfoEntity.getUid(), Integer.parseInt(appointmentPost.getUid())
                    , wxNum, new BaseCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            if (isViewAttached()){
                                // The view is told which position succeeded before loading is
                                // hidden and the success tip appears.
                                getView().baomingParty(potion);
                                getView().hideLoading();
                                getView().showMessageTips("报名成功！");
                            }
                        }

                        @Override
                        public void onFailure(String code_error_UserNoLogin) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(code_error_UserNoLogin);
                            }
                        }

                        @Override
                        public void onError(String e) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }

    /**
     * Posts a comment on an appointment. The viewer's uid, the post's bid and the post owner's uid
     * are all parsed with parseInt, so any non-numeric value throws before the request.
     */
    public void sendComment(AppointmentEntity.AppointmentPost appointmentPost, String comment) {
        if (isViewAttached()){
            getView().showLoading();
            manDetailsModel.sendComment(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()), comment,
                    Integer.parseInt(appointmentPost.getBid()), Integer.parseInt(appointmentPost.getUid()),
                    new BaseCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // A false reply with the view attached only hides loading; the comment
                            // list is refreshed only on a true reply.
                            if (isViewAttached()){
                                if (aBoolean){
                                    getView().changeCommentList();
                                }
                                // Loading is hidden on both true and false replies.
                                getView().hideLoading();
                            }
                        }

                        @Override
                        public void onFailure(String code_error_UserNoLogin) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(code_error_UserNoLogin);
                            }
                        }

                        @Override
                        public void onError(String e) {
                            if (isViewAttached()){
                                getView().hideLoading();
                                getView().showMessageTips(e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
