/*
 * Presenter for a user-details screen. It loads the target's profile, then reacts to user actions:
 * like and unlike, block and unblock, report, opening chat, unlocking a paid album or contact
 * info, rating the user, voice calls, signing up for or commenting on appointments, and liking
 * posts. Most actions send one request through womenDetailsModel with an anonymous BaseCallBack,
 * show a loading state first and clear it in the callbacks, which first check isViewAttached().
 * Results reach other screens through the RuntimeVariableUtils singleton (currentChatId,
 * currentPayType, currentCallRecommendUserEntity), which is written before the matching activity
 * is started. Paid flows run as a chain of dialogs: VIP daily quota, then a wallet dialog offering
 * coins, silver or an external order, then a confirmation or payment hand-off.
 */
package com.caltenex.strangerchat.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.CertifyActivity;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.activity.ReportActivity;
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.adapter.OtherEvaluateAdapter;
import com.caltenex.strangerchat.adapter.VipDetailsGridViewAdapter;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyGridView;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.entity.AppointmentEntity;
import com.caltenex.strangerchat.entity.GetDetailsEvalutionEntity;
import com.caltenex.strangerchat.entity.LiaoRenEntity;
import com.caltenex.strangerchat.entity.MikeEntity;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.entity.QuanQuanDynamicEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.VipPriceEntity;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.model.WomenDetailsModel;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyImageLoader;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.NetWorkUtil;
import com.caltenex.strangerchat.view.aviewinterface.WomenDetailsView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * View access goes through the base presenter's getView(), getContext() and isViewAttached().
 * Callbacks arrive after the network round trip, so most of them re-check isViewAttached() before
 * touching the view.
 */
public class WomenDetailsPresenter extends BaseContextPresenter<WomenDetailsView> {

    /**
     * Created in the constructor, so every method can call it without a null check. Besides
     * sending requests it also holds the list of circle posts, which the like and unlike handlers
     * change by position.
     */
    public WomenDetailsModel womenDetailsModel;

    /**
     * Set by the grid item click in setGridView to the entry that was tapped. goPay does not read
     * it, because goPay's own parameter has the same name and hides this field.
     */
    private VipPriceEntity currentVipPriceEntity;

    /**
     * Written by the click handlers of showEasyDailog and showHardDialog just before they open the
     * payment chooser or the VIP page. It is public so code outside the presenter can read which
     * entry point led to the purchase.
     */
    public int clickType;//1是个人资料的点击，2是私聊的点击

    /**
     * Stays null until getVipData succeeds. setGridView hands this list to its adapter and indexes
     * it by the clicked grid position, so it needs a successful getVipData first.
     */
    ArrayList<VipPriceEntity> vipPriceEntities;

    /**
     * Shares its name with the activity class. Inside this class a bare WomenDetailsActivity in an
     * expression therefore means this field. Its only use here is as the activity argument to
     * goZFBPay in userZFBPay.
     */
    private WomenDetailsActivity WomenDetailsActivity;

    /**
     * Assigned in showCallDialog, either copied from the target's price or set to a default by the
     * target's sex. It is then shown in the call confirmation dialog.
     */
    private String price;//当前连麦价格

    /**
     * Last wallet coin balance, written only through setMyCoin. showCallDialog passes it to the
     * call dialog, so it is only fresh right after a wallet fetch.
     */
    private double mCoin;

    /**
     * Passed unchanged to goZFBPay in userZFBPay, together with the activity field, so that flow's
     * result can be posted back through this handler.
     */
    private Handler mHandler;

    /**
     * Image source for the banner in setBanner. The constructor creates it as an empty ArrayList.
     */
    List<Integer> list;

    /**
     * Takes the hosting activity and a Handler, both kept only for the ZFB payment path. The model
     * is created here, so a presenter can issue requests as soon as it is built.
     */
    public WomenDetailsPresenter(WomenDetailsActivity activity, Handler mHandle) {
        this.womenDetailsModel = new WomenDetailsModel();
        this.mHandler = mHandle;

        this.list = new ArrayList<>();
        this.WomenDetailsActivity = activity;
    }

    /**
     * Loads the target's full profile. entity is the logged-in user, whose uid is parsed to int
     * and whose lat/lng go along, and recommendUserEntity provides the target uid. A non-numeric
     * uid makes Integer.parseInt throw before any request is sent. On success the view is rebuilt
     * through initmView. A transport error keeps the screen open behind a page mask.
     */
    public void getDetailsInfo(final UserInfoEntity entity, RecommendUserEntity recommendUserEntity) {
        if (isViewAttached()) {
            getView().showLoading();
            womenDetailsModel.getRecommendUserDetailsInfo(Integer.parseInt(entity.getUid()), recommendUserEntity.getUid(),
                    entity.getLat(), entity.getLng(), new BaseCallBack<UserInfoEntity>() {
                @Override
                public void onError(String errorMessage) {
                    if(isViewAttached()){
                        getView().hideLoading();
                        getView().showPageMask();
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(UserInfoEntity userInfoEntity) {
                    if(isViewAttached()){
                        // Loading is hidden here only when the view's isview() reports true.
                        // Otherwise the indicator stays up and initmView still runs.
                        if (getView().isview()) {
                            getView().hideLoading();
                        }
                      getView().initmView(userInfoEntity);
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showMessageTips(errorMessage);
                        // Only this one exact message keeps the screen open. Any other failure
                        // text is shown as a tip and then closes the activity through
                        // finishiActivity.
                        if(!errorMessage.equals("数据返回错误，请稍候再试")){
                            getView().finishiActivity();
                        }
              }
                }
            });
        }
    }


    /**
     * 点击喜欢进行的操作
     *
     * @param targetUserInfoEntity
     */
    public void clickLike(final UserInfoEntity entity, final UserInfoEntity targetUserInfoEntity) {
        // The same-sex check compares the two getSex() strings with equals and stops before any
        // request. The liked or not-liked branch below is picked from
        // targetUserInfoEntity.isLike(), so that flag must stay in step with the server after each
        // reply.
        if (entity.getSex().equals(targetUserInfoEntity.getSex())) {
            getView().showMessageTips("您不能喜欢同性用户");
            return;
        }
        if (isViewAttached()) {
            if (!targetUserInfoEntity.isLike()) {
                //当前为未点赞状态
                if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                    getView().showMessageTips("您当前正在通话中，无法进行此操作！");
                    return;
                }
                // setLikeorBlockorView carries the action as a string. Here it is "like".
                // blockSelect sends "black" and setView sends "view" through the same model
                // method.
                womenDetailsModel.setLikeorBlockorView(Integer.parseInt(entity.getUid()), Integer.parseInt(targetUserInfoEntity.getUid()), "like", new BaseCallBack<Boolean>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().showMessageTips(errorMessage);
                            getView().setClock(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (isViewAttached()) {
                            getView().setClock(false);
                            getView().setLike(true);
                            // Flipping the local flag only on success means the next tap takes the
                            // unlike branch. If the request fails, the entity is untouched and the
                            // next tap retries the like.
                            targetUserInfoEntity.setLike(true);
                            // The like task is reported only after a confirmed like, not on
                            // unlike.
                            PublicFunction.getIstance().performTask(RuntimeVariableUtils.TaskType.DISPOSABLE_LIKE_USER, getContext());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().showMessageTips(errorMessage);
                            getView().setClock(false);
                        }
                    }
                });

            } else {
                //当前为已经点赞的状态
                womenDetailsModel.norLikeorBlock(Integer.parseInt(entity.getUid()), Integer.parseInt(targetUserInfoEntity.getUid()), "like", new BaseCallBack<Boolean>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().setClock(false);
                            getView().showMessageTips(errorMessage);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().setClock(false);
                            getView().setLike(false);
                            // Resetting isLike to false sends the next click back into the like
                            // branch above, including its in-call guard.
                            targetUserInfoEntity.setLike(false);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().setClock(false);
                            getView().showMessageTips(errorMessage);
                        }
                    }
                });
            }
        }
    }

    /**
     * 显示未认证每日聊天次数用完
     */
    public void ShowNoTimeTalkDialog() {

        // The callback's onSuccess receives true when the dialog's action button is pressed. Only
        // true leads to CertifyActivity, and the other callback methods are no-ops.
        BaseCallBack callBack = new BaseCallBack<Boolean>() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    //点击去认证按钮,需要跳转去认证界面
                    MyActivityUtils.startActivity(getContext(), CertifyActivity.class);
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        };
        // The limit in the message is read from RuntimeVariableUtils.womenlimit when the dialog
        // opens, so it reflects whatever value that singleton holds then.
        DialogUtils.getInstance().showDetailsTipsDialog(getContext(), callBack,
                "次数用完啦", "未认证女用户每日只能主动发起" + RuntimeVariableUtils.getInstace().womenlimit + "次聊天哦！",
                "去认证");
    }

    /**
     * 如何聊天
     *
     * @param targetUserInfoEntity
     */
    public void getNorRzTalkCount(final UserInfoEntity targetUserInfoEntity) {

        // Chat gate for uncertified female users. A target uid already in norRzWomenTalkUserList
        // opens chat at once without using up the daily quota. For a new uid the server returns
        // the remaining count. For example, a count of 2 adds the uid, saves the list and reports
        // one more use, while 0 shows the limit dialog.
        if (!RuntimeVariableUtils.getInstace().norRzWomenTalkUserList.contains(targetUserInfoEntity.getUid())) {
            getView().showLoading();
            //不包含此id,走次数是否满足流程
            womenDetailsModel.getNorRzTalkCount(UserLoginUtils.getInstance().userInfoEntity, new BaseCallBack<Integer>() {
                @Override
                public void onError(String errorMessage) {
                    if (isViewAttached()) {
                        getView().showMessageTips(errorMessage);
                        getView().hideLoading();
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(Integer integer) {
                    if (isViewAttached()) {
                        // Any positive count allows the chat. Zero or a negative value leads to
                        // the limit dialog.
                        if (integer > 0) {
                            //每日可以继续聊天
                            //先更新本地数据，再更新服务器数据
                            RuntimeVariableUtils.getInstace().norRzWomenTalkUserList.
                                    add(targetUserInfoEntity.getUid());
                            // The list is saved to local storage before the server is told about
                            // the use. A later visit to the same target then skips the quota
                            // check.
                            PublicFunction.getIstance().saveNorRzTalkUserList(getContext());
                            // addWomenNorRzTalkCount clears the loading indicator and opens chat
                            // only when the server confirms the increment.
                            addWomenNorRzTalkCount(UserLoginUtils.getInstance().userInfoEntity, targetUserInfoEntity);
                        } else {
                            //不能聊天
                            getView().hideLoading();
                            ShowNoTimeTalkDialog();
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    if (isViewAttached()) {
                        getView().showMessageTips(errorMessage);
                        getView().hideLoading();
                    }
                }
            });
        } else {
            //已经包含此ID,直接进入
            RuntimeVariableUtils.getInstace().currentChatId = targetUserInfoEntity.getUid();
            // The launch carries no extras, so the chat screen's target is handed over through
            // currentChatId, which must be assigned before the start call.
            MyActivityUtils.startActivity(getContext(), ChatSingleActivity.class);
        }

    }

    /**
     * Reports one more chat to the server for the logged-in user. A true reply opens chat with the
     * target. A false reply only hides the loading indicator, leaving the user on this screen.
     */
    private void addWomenNorRzTalkCount(UserInfoEntity entity, final UserInfoEntity targetUserInfoEntity) {
        womenDetailsModel.addWomenNorRzTalkCount(entity, new BaseCallBack<Boolean>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMessage);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                getView().hideLoading();
                if (aBoolean) {
                    //可以聊天
                    RuntimeVariableUtils.getInstace().currentChatId = targetUserInfoEntity.getUid();
                    MyActivityUtils.startActivity(getContext(), ChatSingleActivity.class);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMessage);
                    getView().hideLoading();
                }
            }
        });
    }


    /**
     * 点击更多按钮
     *
     * @param targetUserInfoEntity
     */
    public void clickMore(final UserInfoEntity userInfoEntity, final UserInfoEntity targetUserInfoEntity, View v) {
        // Bottom sheet with report, block and cancel options. Width comes from Constant.width and
        // lp.y = 0 pins it to its gravity edge, and setAttributes must run after show() so the
        // window exists. The view argument v is not read.
        if (isViewAttached()) {
            final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.dialog_details_more_layout,
                    0, R.drawable.shape_more_dialog, true, null);
            myOtherDialog.show();
            Window window = myOtherDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = Constant.width;
            lp.y = 0;
            window.setAttributes(lp);
            TextView tv1 = myOtherDialog.getWindow().findViewById(R.id.jubao);
            TextView lahei = myOtherDialog.getWindow().findViewById(R.id.lahei);
            TextView cancel = myOtherDialog.getWindow().findViewById(R.id.cancel);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ReportActivity.class);
                    Bundle bundle = new Bundle();
                    // The target is serialized under "targetUserInfoEntity" inside a Bundle that
                    // itself sits under the "bundle" extra, so the report screen must unwrap both
                    // keys.
                    bundle.putSerializable("targetUserInfoEntity", targetUserInfoEntity);
                    intent.putExtra("bundle", bundle);
                    a_2.a(intent);
                    myOtherDialog.cancel();
                }
            });
            lahei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //完成拉黑功能
                    blockSelect(userInfoEntity, targetUserInfoEntity);
                    myOtherDialog.cancel();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myOtherDialog.cancel();
                }
            });
            // The label reflects the block state at the moment the sheet is built. blockSelect
            // updates the entity only after the server confirms.
            if (!targetUserInfoEntity.isBlack()) {
                lahei.setText("拉黑");
            } else {
                lahei.setText("取消拉黑");
            }
        }
    }

    /**
     * Toggles the block from targetUserInfoEntity.isBlack(). A blocked target is restored with
     * norLikeorBlock, otherwise setLikeorBlockorView blocks it, both using the "black" action. The
     * local flag flips only on success, which keeps clickTalk's blocked check and the more-sheet
     * label in line with the server.
     */
    private void blockSelect(final UserInfoEntity entity, final UserInfoEntity targetUserInfoEntity) {
        if (isViewAttached()) {
            getView().showLoading();
            if (targetUserInfoEntity.isBlack()) {
                //现在是已经拉黑状态,需要恢复关注状态
                womenDetailsModel.norLikeorBlock(Integer.parseInt(entity.getUid()), Integer.parseInt(targetUserInfoEntity.getUid()),
                        "black", new BaseCallBack<Boolean>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The nickname is added to the confirmation so the user can see which
                            // account was unblocked.
                            getView().showMessageTips("已取消拉黑用户" + targetUserInfoEntity.getNickname());
                            targetUserInfoEntity.setBlack(false);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }
                });
            } else {
                //是默认状态，需要拉黑
                womenDetailsModel.setLikeorBlockorView(Integer.parseInt(entity.getUid()), Integer.parseInt(targetUserInfoEntity.getUid()),
                        "black", new BaseCallBack<Boolean>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();

                            getView().showMessageTips(errorMessage);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips("已拉黑用户" + targetUserInfoEntity.getNickname());
                            // After this, clickTalk refuses to open chat with the target until it
                            // is unblocked again.
                            targetUserInfoEntity.setBlack(true);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }
                });
            }
        }
    }


    /**
     * 获取所有的约会列表
     *
     * @param entity
     * @param currentPage
     */
    public void getApointMentList(RecommendUserEntity entity, int currentPage) {
        // Loads one page of the target's appointment posts. The third argument is fixed at 1 and
        // the logged-in uid goes last, parsed to int. The callbacks forward the list or show an
        // error tip.
        if (isViewAttached()) {
            getView().showLoading();
            womenDetailsModel.getApointMentList(entity.getUid(), currentPage, 1,
                    Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()),
                    new BaseCallBack<List<AppointmentEntity.AppointmentPost>>() {
                        @Override
                        public void onError(String errorMessage) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(errorMessage);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(List<AppointmentEntity.AppointmentPost> posts) {
                            if (isViewAttached()) {
                                // A null list and an empty list both reach the view as null, so
                                // the view has a single no-data case to handle.
                                if (posts != null) {
                                    if (posts.size() != 0) {
                                        getView().setAppointMentList(posts);
                                    } else {
                                        getView().setAppointMentList(null);
                                    }
                                } else {
                                    getView().setAppointMentList(null);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(errorMessage);
                            }
                        }
                    });
        }
    }

    /**
     * 点击打开被遮盖照片的dialog
     */
    public void clickMaskPhoto(final UserInfoEntity userInfoEntity, final UserInfoEntity targetUserInfoEntity) {
        // Album unlock entry. An unverified female target (status 1) first shows the confirmation
        // dialog, and both paths then apply the same rule. A male VIP gets the quota dialog
        // through getVipCount with type 0, and everyone else gets the paid dialog. The VIP and sex
        // test reads the logged-in user from UserLoginUtils, not the userInfoEntity argument.
        if (targetUserInfoEntity.getStatus() == 1 && targetUserInfoEntity.getSex().equals("女")) {
            showNorRZDialog(new BaseCallBack<Boolean>() {
                @Override
                public void onError(String errorMessage) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (UserLoginUtils.getInstance().userInfoEntity.isVip() && UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                        getVipCount(userInfoEntity, targetUserInfoEntity, 0);
                    } else {
                        showMoneyBuyPhotoDialog(userInfoEntity, targetUserInfoEntity);
                    }
                }

                @Override
                public void onFailure(String errorMessage) {

                }
            });
        } else {
            if(UserLoginUtils.getInstance().userInfoEntity.isVip()&& UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                getVipCount(userInfoEntity, targetUserInfoEntity, 0);
            }else{
                showMoneyBuyPhotoDialog(userInfoEntity, targetUserInfoEntity);
            }
        }
    }

    /**
     * 获取Vip用户的每日查看次数
     */
    private void getVipCount(final UserInfoEntity userInfoEntity, final UserInfoEntity targetUserInfoEntity, final int type) {
        // Fetches the VIP user's remaining free views for today. type 0 opens the album dialog and
        // any other value opens the contact dialog, so clickWxorQQ's type decides which one
        // appears. A user that is not VIP gets the paid album dialog without a request.
        if (userInfoEntity.isVip()) {
            if (isViewAttached()) {
                getView().showLoading();
                womenDetailsModel.getVipCount(Integer.parseInt(userInfoEntity.getUid()), new BaseCallBack<Integer>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        if (isViewAttached()) {
                            // The count is handed on as is. Zero or less switches both dialogs
                            // into their paid or used-up wording.
                            af.e(integer);
                            if (type == 0) {
                                getView().hideLoading();
                                showVipBuyPhotoDialog(userInfoEntity, targetUserInfoEntity, integer);
                            } else {
                                getView().hideLoading();
                                showVipBuyWxorQQDialog(userInfoEntity, targetUserInfoEntity, integer);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }
                });
            }
        } else {
            //非vip用户显示普通购买界面
            showMoneyBuyPhotoDialog(userInfoEntity, targetUserInfoEntity);
        }
    }

    /**
     * 显示Vip用户购买照片的界面
     *
     * @param entity
     * @param tatgetUserInfoEntity
     */
    private void showVipBuyPhotoDialog(final UserInfoEntity entity, final UserInfoEntity tatgetUserInfoEntity, final int count) {
        // VIP album dialog. With count > 0 it shows the remaining views and a free-view button
        // that spends one of them. With count 0 it shows the price in whole yuan and routes the
        // button to the wallet flow. btn_commit is hidden for everyone and btn_go_vip for female
        // viewers, so a female viewer sees no action button here.
        final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.details_redpackege_pay_dailog,
                R.id.close_dialog, R.drawable.shape_buy_coin_pay_dailog, true, null);
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        TextView tv1 = window.findViewById(R.id.btn_commit);
        TextView tv2 = window.findViewById(R.id.video_price);
        TextView tv3 = window.findViewById(R.id.price_tips);
        TextView tv4 = window.findViewById(R.id.action_tips);
        TextView tv5 = window.findViewById(R.id.btn_go_vip);
        TextView tv6 = window.findViewById(R.id.dialog_title);
        tv6.setText("付费相册");
        tv4.setText("VIP用户每日可免费查看10次");
        if (count > 0) {
            tv2.setText(count + "次");
            tv3.setText("今日可看次数");
            tv5.setText("免费查看");
        } else {
            // intValue() drops any fraction of the album price, so 9.9 would be shown as "9元".
            tv2.setText(tatgetUserInfoEntity.getPhotpMoney().intValue() + "元");
            tv3.setText("今日可看次数已用完");
            tv5.setText("付费查看");
        }

        if ("女".equals(UserLoginUtils.getInstance().userInfoEntity.getSex())) {
            tv5.setVisibility(View.GONE);
        }
        tv1.setVisibility(View.GONE);
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > 0) {
                    myOtherDialog.cancel();
                    // The price is passed as text and the target uid is used as both goods id and
                    // aid, with goods type "photo". useVipCountPay parses that text back with
                    // Integer.parseInt before sending it.
                    useVipCountPay("" + tatgetUserInfoEntity.getPhotpMoney(), "", Integer.parseInt(tatgetUserInfoEntity.getUid()),
                            PayUtils.PAY_SUBJECT.BUY_PAY_ALBUM, Integer.parseInt(tatgetUserInfoEntity.getUid()), "photo",
                            tatgetUserInfoEntity);
                } else {
                    myOtherDialog.cancel();
                    // The event records the viewer and the target under the INFO_DETAILS group
                    // before the wallet request starts.
                    PublicFunction.getIstance().eventAdd("VIP用户详情页付费相册付费点击",
                            UserLoginUtils.getInstance().userInfoEntity.getUid(), tatgetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    // getWalletInfo shows the loading indicator and, on success, opens
                    // showPayDailog with this integer price as the base for the coin, silver and
                    // cash amounts.
                    getWalletInfo(tatgetUserInfoEntity.getPhotpMoney().intValue(),"购买收费相册",tatgetUserInfoEntity.getUid(),PayUtils.PAY_SUBJECT.BUY_PAY_ALBUM);
                }
            }
        });
    }

    /**
     * 显示普通用户购买照片界面
     *
     * @param entity
     * @param targetUserInfoEntity
     */
    private void showMoneyBuyPhotoDialog(UserInfoEntity entity, final UserInfoEntity targetUserInfoEntity) {
        // Album dialog for users who are not VIP. btn_go_vip leads to the VIP page and btn_commit
        // starts the wallet flow for the whole-yuan price. For female viewers the note wording
        // changes and the VIP button is hidden, so only the pay button stays.
        final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.details_redpackege_pay_dailog,
                R.id.close_dialog, R.drawable.shape_buy_coin_pay_dailog, true, null);
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        TextView tv1 = window.findViewById(R.id.btn_commit);
        TextView tv2 = window.findViewById(R.id.video_price);
        TextView tv3 = window.findViewById(R.id.price_tips);
        TextView tv4 = window.findViewById(R.id.action_tips);
        TextView tv5 = window.findViewById(R.id.btn_go_vip);
        TextView tv6 = window.findViewById(R.id.dialog_title);
        tv6.setText("付费相册");
        tv2.setText(targetUserInfoEntity.getPhotpMoney().intValue() + "元");
        tv4.setVisibility(View.GONE);
        tv3.setText("女神对此相册设置了付费");
        if ("女".equals(UserLoginUtils.getInstance().userInfoEntity.getSex())) {
            tv3.setText("该用户对此相册设置了付费");
            tv5.setVisibility(View.GONE);
        }
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicFunction.getIstance().eventAdd("付费相册点击开通VIP",
                        UserLoginUtils.getInstance().userInfoEntity.getUid(), targetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                Intent intent = new Intent();
                intent.setClass(getContext(), VipPrivilegeActivity.class);
                // The intent targets VipPrivilegeActivity and is handed to a_2.a. The dialog is
                // cancelled afterwards.
                a_2.a(intent);
                myOtherDialog.cancel();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicFunction.getIstance().eventAdd("普通用户详情页付费相册付费点击",
                        targetUserInfoEntity.getUid(), targetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                if(isViewAttached()) {
                    // Cancelling first keeps this dialog from sitting under the wallet dialog that
                    // getWalletInfo opens once the balance arrives.
                    myOtherDialog.cancel();
                    getWalletInfo(targetUserInfoEntity.getPhotpMoney().intValue(),"购买收费相册",targetUserInfoEntity.getUid(),PayUtils.PAY_SUBJECT.BUY_PAY_ALBUM);
                }
            }
        });
    }


    /**
     * 点击微信号或者qq号，显示跳转dialog
     *
     * @param type
     */
    public void clickWxorQQ(final int type, final UserInfoEntity userInfoEntity, final UserInfoEntity targetUserInfoEntity) {
        // Contact unlock entry, with type passed through unchanged. Only the target's status 1
        // triggers the confirmation dialog, and the viewer's sex is not checked. The VIP test uses
        // the userInfoEntity argument, and getVipCount then picks the dialog from type.
        if (targetUserInfoEntity.getStatus() == 1) {
            showNorRZDialog(new BaseCallBack<Boolean>() {
                @Override
                public void onError(String errorMessage) {
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (userInfoEntity.isVip()) {
                        getVipCount(userInfoEntity, targetUserInfoEntity, type);
                    } else {
                        showMoneyBuyWxorQQDialog(type, userInfoEntity, targetUserInfoEntity);
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                }
            });
        } else {
            if (userInfoEntity.isVip()) {
                getVipCount(userInfoEntity, targetUserInfoEntity, type);
            } else {
                showMoneyBuyWxorQQDialog(type, userInfoEntity, targetUserInfoEntity);
            }
        }
    }

    /**
     * 显示Vip购买微信或qq界面
     */
    private void showVipBuyWxorQQDialog(final UserInfoEntity userInfoEntity, final UserInfoEntity tatgetUserInfoEntity, final int count) {
        // Shown only to a VIP with a view attached. With count > 0 the button spends one free use
        // by calling buyGoods with the "watchYourContact" action, the target uid in both id slots,
        // true and 10. Once the quota is gone, the user is moved to the paid path.
        if (isViewAttached() && userInfoEntity.isVip()) {
            final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.vip_buy_photo_dialog,
                    R.id.vip_buy_mask_photo_dialog_close, null);
            myOtherDialog.show();
            Window window = myOtherDialog.getWindow();
            final TextView tv1 = window.findViewById(R.id.vip_buy_mask_photo_dialog_times);
            TextView tv2 = window.findViewById(R.id.vip_buy_mask_photo_dialog_commit);
            if (count > 0) {
                // Any count of zero or below is shown as "0", so a negative server value never
                // appears in the dialog.
                tv1.setText("" + count);
            } else {
                tv1.setText("0");
            }
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (count > 0) {
                        myOtherDialog.cancel();
                        getView().showLoading();
                        // The dialog is dismissed before the request, so errors come back as tips
                        // on the details screen rather than inside the dialog.
                        womenDetailsModel.buyGoods(Integer.parseInt(userInfoEntity.getUid()),
                                Integer.parseInt(tatgetUserInfoEntity.getUid()), "watchYourContact", true,
                                Integer.parseInt(tatgetUserInfoEntity.getUid()), 10, new BaseCallBack<Boolean>() {
                                    @Override
                                    public void onError(String errorMessage) {
                                        if (isViewAttached()) {
                                            getView().hideLoading();
                                            getView().showMessageTips(errorMessage);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        if (isViewAttached()) {
                                            // setBuyed(true) also unlocks rating:
                                            // showEvalutionDialog lets male users vote only when
                                            // the target isBuyed(). initmView then redraws the
                                            // screen from the updated entity.
                                            tatgetUserInfoEntity.setBuyed(true);
                                            getView().initmView(tatgetUserInfoEntity);
                                            getView().showMessageTips("你们已成为密友，可以无限聊天啦！");
                                            getView().hideLoading();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorMessage) {
                                        if (isViewAttached()) {
                                            getView().hideLoading();
                                            getView().showMessageTips(errorMessage);
                                        }
                                    }
                                });
                    } else {
                        tv1.setTextColor(0xdd3131);
                        getView().showMessageTips("您今天的免费次数已用完");
                        myOtherDialog.cancel();
                        // The paid fallback is opened with type 1 whatever type started this flow,
                        // so showEasyDailog records the profile-data event and sets clickType to
                        // 1.
                        showMoneyBuyWxorQQDialog(1, userInfoEntity, tatgetUserInfoEntity);
                    }
                }
            });

            // The cast requires the button's parent to be a FrameLayout, or it throws
            // ClassCastException. Setting the params again applies the zero right margin.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tv2.getLayoutParams();
            params.rightMargin = 0;
            tv2.setLayoutParams(params);
        }
    }

    /**
     * 普通用户购买微信或qq界面
     *
     * @param type
     * @param userInfoEntity
     * @param tatgetUserInfoEntity
     */
    private void showMoneyBuyWxorQQDialog(int type, UserInfoEntity userInfoEntity, final UserInfoEntity tatgetUserInfoEntity) {
        // Clears the loading indicator left by the confirmation or quota path before the bottom
        // sheet opens. The userInfoEntity argument is not passed on.
        getView().hideLoading();
        showEasyDailog(tatgetUserInfoEntity, type);
    }

    /**
     * @param myGridView
     */
    private void setGridView(final MyGridView myGridView) {
        //设置gridview的适配器
        final VipDetailsGridViewAdapter mAdapter = new VipDetailsGridViewAdapter(vipPriceEntities, getContext());
        // Single-choice VIP plan grid. Tapping a plan that is not selected marks only that index
        // as chosen and refreshes the adapter, so with three plans and the second chosen, tapping
        // the third gives false, false, true. Tapping the chosen plan returns early without a
        // refresh, yet still stores it in currentVipPriceEntity.
        myGridView.setAdapter(mAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentVipPriceEntity = vipPriceEntities.get(position);
                if (!currentVipPriceEntity.getChoice()) {
                    //当前的点击的没有点中
                    for (int i = 0; i < vipPriceEntities.size(); i++) {
                        if (i == position) {
                            vipPriceEntities.get(i).setChoice(true);
                        } else {
                            vipPriceEntities.get(i).setChoice(false);
                        }
                    }
                } else {
                    return;
                }
                mAdapter.reflashData(vipPriceEntities);
            }
        });
    }

    /**
     * 设置
     *
     * @param banner
     */
    private void setBanner(Banner banner) {
        // Settings are applied before start(), which begins playback with them. The image list is
        // the presenter's list field.
        banner.isAutoPlay(true);
        banner.setImageLoader(new MyImageLoader());
        banner.setImages(list);
        banner.setIndicatorGravity(Gravity.CENTER);
        banner.setBannerStyle(1);
        banner.setVisibility(View.VISIBLE);
        banner.start();
    }

    /**
     * 显示对目标用户的评价
     */
    public void showEvalutionDialog(final UserInfoEntity targetUserInfoEntity) {
        // Fetches the ratings of the target, passing the target's uid and sex and the viewer's
        // uid. On success a grid dialog lets the viewer toggle rating items locally, and the
        // dialog's relabelled button submits all toggles at once. isEstimate() on the response
        // blocks both toggling and a second submission once the viewer has rated.
        if (isViewAttached()) {
            getView().showLoading();
            womenDetailsModel.getEvalution("" + targetUserInfoEntity.getUid(), targetUserInfoEntity.getSex(),
                    UserLoginUtils.getInstance().userInfoEntity.getUid(), new BaseCallBack<GetDetailsEvalutionEntity>() {

                        @Override
                        public void onError(String errorMessage) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(errorMessage);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(final GetDetailsEvalutionEntity getDetailsEvalutionEntity) {
                            if (isViewAttached()) {
                                getView().hideLoading();

                                // status runs parallel to getContent() and is indexed by grid
                                // position, 0 for unselected and 1 for selected. With four items
                                // it starts as [0,0,0,0]; tapping item 2 gives [0,0,1,0] and
                                // raises that item's shown count by one.
                                final List<Integer> status = new ArrayList<Integer>();

                                int size = getDetailsEvalutionEntity.getContent().size();
                                for (int i = 0; i < size; i++) {
                                    status.add(0);
                                }

                                final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(),
                                        R.layout.other_evaluate_dialog_layout, R.id.evaluation_close, null);
                                myOtherDialog.show();
                                Window window = myOtherDialog.getWindow();
                                MyGridView myGridView = window.findViewById(R.id.my_evaluate_container);
                                TextView textView = window.findViewById(R.id.close_dialog);
                                // The view with id close_dialog is relabelled as the
                                // anonymous-rating button. Its click below submits the ratings
                                // rather than closing the dialog, and evaluation_close serves as
                                // the close control.
                                textView.setText("匿名评价");

                                final OtherEvaluateAdapter myEvaluateAdapter = new OtherEvaluateAdapter(getContext(), getDetailsEvalutionEntity.getContent(),
                                        getDetailsEvalutionEntity.isEstimate());
                                myGridView.setAdapter(myEvaluateAdapter);
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isViewAttached()) {
                                            if (!getDetailsEvalutionEntity.isEstimate()) {
                                                getView().showLoading();
                                                // The whole status list and the content list are
                                                // sent together, so the server receives each item
                                                // with its selected flag in the same order.
                                                womenDetailsModel.evalutionUser(status, getDetailsEvalutionEntity.getContent(),
                                                        Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()),
                                                        Integer.parseInt(targetUserInfoEntity.getUid()), new BaseCallBack<Boolean>() {
                                                            @Override
                                                            public void onError(String errorMessage) {
                                                                if (isViewAttached()) {
                                                                    getView().hideLoading();
                                                                    getView().showMessageTips(errorMessage);
                                                                }
                                                            }

                                                            @Override
                                                            public void onComplete() {

                                                            }

                                                            @Override
                                                            public void onSuccess(Boolean aBoolean) {
                                                                if (isViewAttached()) {
                                                                    if (aBoolean) {
                                                                        getView().hideLoading();
                                                                        setestimate(true);
                                                                        // setestimate records the submission on the shared
                                                                        // response object, so later taps get the
                                                                        // already-rated tip. reSet passes the final
                                                                        // selections to the adapter.
                                                                        myEvaluateAdapter.reSet(true, status);
                                                                        getView().showMessageTips("评价用户成功");
                                                                    } else {
                                                                        getView().hideLoading();
                                                                        // A false reply keeps isEstimate false, so the
                                                                        // viewer can change the choices and submit again.
                                                                        getView().showMessageTips("您还未评价该用户");
                                                                    }
                                                                }
                                                            }

                                                            // Writes to the captured response object. Its
                                                            // estimate flag is read by both the submit button
                                                            // and the grid taps.
                                                            private void setestimate(boolean b) {
                                                                getDetailsEvalutionEntity.setEstimate(b);
                                                            }

                                                            @Override
                                                            public void onFailure(String errorMessage) {
                                                                if (isViewAttached()) {
                                                                    getView().hideLoading();
                                                                    getView().showMessageTips(errorMessage);
                                                                }
                                                            }
                                                        });
                                            } else {
                                                getView().showMessageTips("您已经评价过该用户了");
                                            }
                                        }
                                    }
                                });

                                myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Checks run in order: already rated, then the viewer's
                                        // sex. A male viewer may vote only when the target
                                        // isBuyed(), and any other viewer only when their own
                                        // status is 2.
                                        if (getDetailsEvalutionEntity.isEstimate()) {
                                            //已经评论过了
                                            getView().showMessageTips("您已经评价过了");
                                        } else {
                                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                                if (targetUserInfoEntity.isBuyed()) {
                                                    if (status.get(position).intValue() == 0) {
                                                        TextView textView = view.findViewById(R.id.evaluation_num);
                                                        textView.setBackgroundResource(R.mipmap.fedata_win_ico_comment_sel);
                                                        // The new count is computed from the text currently
                                                        // on screen, so that text must be a plain integer. A
                                                        // label showing "3" becomes "4" when selecting and
                                                        // "2" when clearing.
                                                        textView.setText(""+(Integer.parseInt(textView.getText().toString()) + 1));
                                                        // Removing and then inserting at the same index
                                                        // replaces the flag and keeps status the same length
                                                        // as the content list.
                                                        status.remove(position);
                                                        status.add(position, 1);
                                                    } else {
                                                        TextView textView = view.findViewById(R.id.evaluation_num);
                                                        textView.setBackgroundResource(R.mipmap.fedata_win_ico_comment_nor);
                                                        textView.setText(""+(Integer.parseInt(textView.getText().toString()) - 1));
                                                        status.remove(position);
                                                        status.add(position, 0);
                                                    }
                                                } else {
                                                    //没有约过他
                                                    getView().showMessageTips("您还未约过TA");
                                                }
                                            } else {
                                                // For viewers who are not male, certification status
                                                // 2 is the only state that allows voting. Other
                                                // statuses get the not-certified tip and no change.
                                                if (UserLoginUtils.getInstance().userInfoEntity.getStatus() == 2) {
                                                    if (status.get(position).intValue() == 0) {
                                                        TextView textView = view.findViewById(R.id.evaluation_num);
                                                        textView.setBackgroundResource(R.mipmap.fedata_win_ico_comment_sel);
                                                        textView.setText(""+(Integer.parseInt(textView.getText().toString()) + 1));
                                                        status.remove(position);
                                                        status.add(position, 1);
                                                    } else {
                                                        TextView textView = view.findViewById(R.id.evaluation_num);
                                                        textView.setBackgroundResource(R.mipmap.fedata_win_ico_comment_nor);
                                                        textView.setText(""+(Integer.parseInt(textView.getText().toString()) - 1));
                                                        status.remove(position);
                                                        status.add(position, 0);
                                                    }
                                                } else {
                                                    getView().showMessageTips("您还未进行/通过认证，不能评价");
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(errorMessage);
                            }
                        }
                    });
        }
    }

    /**
     * 显示二级回复的弹框
     *
     * @param item
     * @param position
     */
    public void showCommentInputView(AppointmentEntity.AppointmentPost item, int position) {
        // Passes the post and its list position straight to the view, which owns the reply input.
        getView().showCommentInputView(item, position);
    }

    /**
     * 点赞活动
     */
    public void likeTheParty(String bid, String uid, final int position, String partyHost) {
        // Does nothing without a network connection and does not show a loading indicator first.
        // The request sends bid, uid and partyHost. On success the view updates the item at
        // position.
        if (NetWorkUtil.getIstance().isNetworkConnected()) {
            String host = "";
            if (a_2.e().getIntent().getStringExtra("TAG") == null) {
                host = RuntimeVariableUtils.getInstace().recommendUserEntity.getUid();
            } else {
                host = a_2.e().getIntent().getStringExtra("TAG");
            }

            womenDetailsModel.likeTheParty(bid, uid, partyHost, new BaseCallBack<String>() {
                @Override
                public void onError(String errorMessage) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(String s) {
                    if (isViewAttached()) {
                        //点赞成功
                        //改变点赞的状态
                        getView().likeTheparty(position);
                        getView().hideLoading();
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }
            });
        }
    }

    /**
     * 选择报名时使用的照片
     *
     * @param item
     * @param position
     */
    public void goSelectBaomingPhoto(AppointmentEntity.AppointmentPost item, int position) {
        // Delegates photo picking to the view. The chosen image is later passed to DateBaoming as
        // baomingImg.
        getView().selectBaomingImg(item, position);
    }

    /**
     * 参与约会报名
     *
     * @param item
     * @param position
     * @param baomingImg
     */
    public void DateBaoming(AppointmentEntity.AppointmentPost item, final int position, String baomingImg) {
        // Signs the logged-in user up for the appointment post with the chosen image. bid is sent
        // as given and the post owner's uid is parsed to int. On success the view updates the item
        // at position, then a success tip is shown.
        if (isViewAttached()) {
            getView().showLoading();
            womenDetailsModel.baomingParty(item.getBid(), UserLoginUtils.getInstance().userInfoEntity.getUid(),
                    Integer.parseInt(item.getUid()), baomingImg, new BaseCallBack<String>() {
                        @Override
                        public void onError(String errorMessage) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(errorMessage);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            if (isViewAttached()) {
                                getView().baomingParty(position);
                                getView().hideLoading();
                                getView().showMessageTips("报名成功！");
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(errorMessage);
                            }
                        }
                    });
        }
    }

    /**
     * 发送评论
     *
     * @param item
     * @param text
     */
    public void sendComment(AppointmentEntity.AppointmentPost item, String text) {
        // Posts a comment on an appointment. The logged-in uid, the post's bid and the owner's uid
        // are all parsed to int first. Only a true reply refreshes the comments through
        // changeComment, while a false reply just clears loading.
        if (isViewAttached()) {
            getView().showLoading();
            womenDetailsModel.sendComment(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()), text,
                    Integer.parseInt(item.getBid()), Integer.parseInt(item.getUid()), new BaseCallBack<Boolean>() {
                        @Override
                        public void onError(String errorMessage) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(errorMessage);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (isViewAttached()) {
                                if (aBoolean) {
                                    getView().changeComment();
                                }
                                getView().hideLoading();
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(errorMessage);
                            }
                        }
                    });
        }
    }


    /**
     * 显示普通认证Dialog
     */
    public void showNorRZDialog(final BaseCallBack<Boolean> valueBaseCallBack) {
        // Shared confirmation for targets not yet verified. Confirming calls the caller's
        // onSuccess(true) and then closes, and the close control just dismisses. When
        // RuntimeVariableUtils.isTalkJump is set, the wording switches to the friend-card message.
        getView().hideLoading();
        final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.check_wx_dialog,
                R.id.check_wx_dialog_close, null);
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        TextView title = window.findViewById(R.id.dialog_tittle);
        title.setText("未认证提醒");
        TextView content = window.findViewById(R.id.dialog_content);
        content.setVisibility(View.VISIBLE);
        content.setText("对方尚未经过平台认证，是否确认查看？");
        TextView commit = window.findViewById(R.id.check_wx_dialog_commit);
        commit.setText("确认查看");
        commit.setBackgroundResource(R.drawable.shape_dailog_open_vip);

        // getLayoutParams returns the same object here and again below, so the 180dp width and the
        // zero right margin both take effect when setLayoutParams runs later.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) commit.getLayoutParams();
        params.width = DensityUtil.dip2px(180.0f);

        TextView openVip = window.findViewById(R.id.check_wx_dialog_openvip);
        // This button is hidden, so the text and listener set on it below have no visible effect.
        openVip.setVisibility(View.GONE);
        openVip.setText("取消");
        if (RuntimeVariableUtils.getInstace().isTalkJump) {
            content.setText("对方尚未经过平台认证，是否确认发送密友卡？");
            commit.setText("继续发送密友卡");
        }
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's callback runs before the dialog closes, so its next dialog or
                // request starts while this one is still dismissing. Callers here use only
                // onSuccess.
                valueBaseCallBack.onSuccess(true);
                myOtherDialog.cancel();
            }
        });
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) commit.getLayoutParams();
        layoutParams.rightMargin = 0;
        commit.setLayoutParams(layoutParams);

        openVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOtherDialog.cancel();
            }
        });
    }

    /**
     * 显示是否可以查看dialog
     *
     * @param count
     */
    public void showCheckViewCount(int count, final BaseCallBack<Boolean> baseCallBack) {
        // Needs the daily limit text already stored on the view through setCheckCount, which
        // getCheckCount does first. Without it the screen closes with a not-enough-views tip.
        // Otherwise a layout mask covers the content until the user confirms, opens VIP or closes,
        // and confirm and close both end in setView.
        af.e(getView().getCheckCount());
        if (getView().getCheckCount() != null && !getView().getCheckCount().equals("")) {
            getView().setLayoutMask(true);
            final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.check_view_count_dialog,
                    R.id.check_view_count_dialog_close, new BaseCallBack<Boolean>() {
                @Override
                public void onError(String errorMessage) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(Boolean aBoolean) {
                    //这个表示点击具体的关闭界面
                    getView().setView();
                    getView().setLayoutMask(false);
                    getView().hideLoading();
                }

                @Override
                public void onFailure(String errorMessage) {

                }
            });
            getView().setLayoutMask(true);
            myOtherDialog.show();
            // Outside touches are ignored, so the dialog ends through its close control or a
            // button, and those paths remove the mask.
            myOtherDialog.setCanceledOnTouchOutside(false);
            Window window = myOtherDialog.getWindow();
            TextView tv1 = window.findViewById(R.id.dialog_content);
            TextView tv2 = window.findViewById(R.id.check_wx_dialog_commit);
            TextView tv3 = window.findViewById(R.id.check_wx_dialog_openvip);
            TextView tv4 = window.findViewById(R.id.tips);
            // The limit comes from the view's stored text and the remaining count from the
            // argument. With a limit of "5" and count 2, the user reads that non-members may view
            // five women a day and two remain.
            tv4.setText("非会员用户每天只能查看" + getView().getCheckCount() + "位女士");
            tv1.setText("您当前还能查看" + count + "位女士");
            tv2.setText("确认查看");
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseCallBack.onSuccess(true);
                    myOtherDialog.cancel();
                    getView().setLayoutMask(false);
                }
            });

            tv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PublicFunction.getIstance().eventAdd("详情页提示查看次数点击开通vip",
                            "", Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    myOtherDialog.cancel();
                    Intent intent = new Intent();
                    intent.setClass(getContext(), VipPrivilegeActivity.class);
                    a_2.a(intent);
                }
            });
        } else {
            getView().finishiActivity();
            getView().showMessageTips("当前查看次数不足");
        }
    }

    /**
     * 没有查看次数界面
     */
    public void showNoViewCount() {
        // Shown when the server reports no views left today. The close control and the confirm
        // button both close the details screen. The VIP button opens the VIP page without
        // finishing this screen.
        getView().setLayoutMask(true);
        final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.check_view_count_dialog,
                R.id.check_view_count_dialog_close, new BaseCallBack<Boolean>() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                getView().hideLoading();
                getView().finishiActivity();
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
        myOtherDialog.show();
        myOtherDialog.setCanceledOnTouchOutside(false);
        Window window = myOtherDialog.getWindow();
        TextView tv1 = window.findViewById(R.id.dialog_content);
        TextView tv2 = window.findViewById(R.id.check_wx_dialog_commit);
        TextView tv3 = window.findViewById(R.id.check_wx_dialog_openvip);
        TextView tv4 = window.findViewById(R.id.tips);
        tv4.setVisibility(View.GONE);
        tv1.setText("您今天的查看次数已用完");
        tv2.setText("确定");
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().hideLoading();
                myOtherDialog.cancel();
                getView().finishiActivity();
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicFunction.getIstance().eventAdd("详情页提示没有查看次数开通vip",
                        "", Constant.EVENT_GROUP.INFO_DETAILS.toString());
                myOtherDialog.cancel();
                getView().hideLoading();
                Intent intent = new Intent();
                intent.setClass(getContext(), VipPrivilegeActivity.class);
                a_2.a(intent);
            }
        });

    }

    /**
     * 去认证与成为Vip的dialog
     */
    public void goNorRzDialog(final int type, final int action) {
        // type :1是认证，其他是Vip
        final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.check_wx_dialog,
                R.id.check_wx_dialog_close, null);
        // type 1 points the secondary button at CertifyActivity, and any other type points it at
        // the VIP page. For the VIP case, action 1 logs the comment event and any other value logs
        // the signup event. The commit button only dismisses.
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        TextView title = window.findViewById(R.id.dialog_tittle);
        TextView content = window.findViewById(R.id.dialog_content);
        content.setVisibility(View.VISIBLE);
        TextView commit = window.findViewById(R.id.check_wx_dialog_commit);
        TextView openVip = window.findViewById(R.id.check_wx_dialog_openvip);
        content.setGravity(Gravity.CENTER);
        title.setText("提示");
        commit.setText("确认");
        if (type == 1) {
            openVip.setText("去认证");
            content.setText("您当前还未进行/通过认证，不能进行此操作哦！");
        } else {
            openVip.setText("开通VIP");
            content.setText("您当前还不是VIP，不能进行此操作哦");
        }
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOtherDialog.cancel();
            }
        });
        openVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                myOtherDialog.cancel();
                if (type == 1) {
                    intent.setClass(getContext(), CertifyActivity.class);
                } else {
                    if (action == 1) {
                        PublicFunction.getIstance().eventAdd("详情页评论点击开通vip", "",
                                Constant.EVENT_GROUP.DATING_GROUP.toString());
                    } else {
                        PublicFunction.getIstance().eventAdd("详情页报名约会点击开通vip", "",
                                Constant.EVENT_GROUP.DATING_GROUP.toString());
                    }
                    intent.setClass(getContext(), VipPrivilegeActivity.class);
                }
                a_2.a(intent);
            }
        });
    }

    /**
     * 点击聊天
     *
     * @param targetUserInfoEntity
     */
    public void clickTalk(UserInfoEntity entity, UserInfoEntity targetUserInfoEntity) {
        // Male viewers go straight to chat unless the target is blocked. Female viewers whose
        // status is not 2 go through the daily quota in getNorRzTalkCount, which does not look at
        // the block flag. Certified female viewers follow the male rules.
        if (entity.getSex().equals("男")) {

            if (targetUserInfoEntity.isBlack()) {
                getView().showMessageTips("您已经拉黑了该用户");
            } else {
                af.e("跳转私聊页面,用户UID：", targetUserInfoEntity.getUid());
                // Set before the launch because the intent carries no extras. The chat screen gets
                // its target from this singleton field.
                RuntimeVariableUtils.getInstace().currentChatId = targetUserInfoEntity.getUid();
                Intent intent = new Intent();
                intent.setClass(getContext(), ChatSingleActivity.class);
                a_2.a(intent);
            }
        } else {
            //女神进行此操作

            if (entity.getStatus() != 2) {
                //当前未进行认证
                getNorRzTalkCount(targetUserInfoEntity);
            } else {
                //已经进行认证
                if (targetUserInfoEntity.isBlack()) {
                    getView().showMessageTips("您已经拉黑了该用户");
                } else {
                    RuntimeVariableUtils.getInstace().currentChatId = targetUserInfoEntity.getUid();
                    Intent intent = new Intent();
                    intent.setClass(getContext(), ChatSingleActivity.class);
                    a_2.a(intent);
                }
            }
        }
    }

    /**
     * 进行检查费用操作
     */
    public void checkView(UserInfoEntity entity) {
        // View-quota check for the target entity. Only a male viewer who is not VIP asks the
        // server. VIP viewers and female viewers get the profile at once through setView. The
        // error and failure handlers are empty, so a failed request changes nothing on screen.
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
            if (!UserLoginUtils.getInstance().userInfoEntity.isVip()) {
                womenDetailsModel.checkViewCount(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()),
                        Integer.parseInt(entity.getUid()), new BaseCallBack<Integer>() {
                            @Override
                            public void onError(String errorMessage) {

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onSuccess(Integer integer) {
                                // null means no views remain, 0 means this view went through with
                                // nothing to report, and a positive number is the remaining count.
                                // For example, 2 triggers the daily-limit fetch and the "2 left"
                                // dialog, while 7 just shows the profile.
                                if (integer == null) {
                                    //查看失败
                                    getView().hideLoading();
                                    showNoViewCount();
                                } else {
                                    if (integer == 0) {
                                        //表示查看成功,不进行额外提示
                                        getView().hideLoading();
                                        getView().setView();
                                    } else {
                                        //当前的查看次数还有,需要进行提示
                                        if (integer <= 3) {
                                            getView().hideLoading();
                                            getCheckCount(integer);
                                        } else {
                                            getView().setView();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorMessage) {

                            }
                        });
            } else {
                //Vip用户进行此操作
                getView().hideLoading();
                getView().setView();
            }
        } else {
            //对女神用户进行的操作
            getView().hideLoading();
            getView().setView();
        }
    }

    /**
     * 统计查看，并记录到本地查看列表
     */
    public void setView(final UserInfoEntity entity, final UserInfoEntity targetUserInfoEntity) {
        // Records a "view" on the server for the logged-in user and the target. The entity
        // argument is not used. On success the target uid is added to the local check list once,
        // and addCheckCount runs only for a first view, so opening the same profile again does not
        // count twice.
        womenDetailsModel.setLikeorBlockorView(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()),
                Integer.parseInt(targetUserInfoEntity.getUid()), "view", new BaseCallBack<Boolean>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        getView().hideLoading();
                        if (!(RuntimeVariableUtils.getInstace().
                                userSignDataEntity.getCheckList().contains(targetUserInfoEntity.getUid()))) {
                            RuntimeVariableUtils.getInstace().
                                    userSignDataEntity.getCheckList().add(targetUserInfoEntity.getUid());
                            PublicFunction.getIstance().addCheckCount(getContext(), targetUserInfoEntity.getUid());
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * 直接统计查看
     *
     * @param entity
     * @param targetUserInfoEntity
     */
    public void setViewStatistics(final UserInfoEntity entity, final UserInfoEntity targetUserInfoEntity) {
        // Sends the same "view" request as setView without touching the local check list or count.
        // It fits cases where the quota has already been dealt with.
        womenDetailsModel.setLikeorBlockorView(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()),
                Integer.parseInt(targetUserInfoEntity.getUid()), "view", new BaseCallBack<Boolean>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        getView().hideLoading();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * 查询当前用户的语音相关信息
     */
    public void findMySetting(String uid) {
        // On success findMikeSuccess receives the entity, but loading is cleared here only on
        // error or failure.
        if (isViewAttached()) {
            getView().showLoading();
        }
        womenDetailsModel.findMySetting(uid, new BaseCallBack<MikeEntity>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMessage);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(MikeEntity mikeEntity) {
                if (isViewAttached()) {
                    getView().findMikeSuccess(mikeEntity);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMessage);
                }
            }
        });
    }

    /**
     * 查詢自己的金幣
     */
    public void findMyCoins() {
        // The callback type is Integer even though the parameter is named walletEntity. The view
        // receives that integer through findMyCoinsSuccess.
        womenDetailsModel.findMyCoins(new BaseCallBack<Integer>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMessage);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Integer walletEntity) {
                if (isViewAttached()) {

                    getView().hideLoading();
                    getView().findMyCoinsSuccess(walletEntity);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMessage);
                }
            }
        });
    }

    /**
     * 点击拨打麦克风，需检测是否还在麦上
     */
    public void checkMike(final UserInfoEntity userInfoEntity, final UserInfoEntity targetUserInfoEntity, boolean isCallRecommendUser) {
        // Call entry. A target whose mike status is null or 0 is rejected first, then the viewer
        // is stopped if already on a call. Otherwise the target's current voice settings are
        // fetched to refresh the price before the wallet and confirmation step. The
        // isCallRecommendUser flag is not read.
        if (targetUserInfoEntity.getMikeStatus() == null || targetUserInfoEntity.getMikeStatus() == 0) {
            //点击的麦没有开
            getView().showMessageTips("当前用户还未开麦");
            return;
        }
        if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
            getView().showMessageTips("您当前正在通话中，请挂断后再拨");
        } else {
            getView().showLoading();
            womenDetailsModel.getTargetVoiceInfo(targetUserInfoEntity.getUid(), new BaseCallBack<MikeEntity>() {
                @Override
                public void onError(String errorMessage) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showMessageTips(errorMessage);
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccess(MikeEntity mikeEntity) {
                    if (isViewAttached()) {
                        if (mikeEntity != null) {
                            // A null local price takes the server value silently, and a differing
                            // one is replaced with a tip. With a local 20 and a server 30 the
                            // entity becomes 30, setMike redraws it and the price-change tip
                            // appears. An equal price changes nothing.
                            if (targetUserInfoEntity.getPrice() == null) {
                                targetUserInfoEntity.setPrice(mikeEntity.getPrice());
                                getView().setMike(targetUserInfoEntity);
                            } else if (targetUserInfoEntity.getPrice().intValue() != mikeEntity.getPrice()) {
                                targetUserInfoEntity.setPrice(mikeEntity.getPrice());
                                getView().setMike(targetUserInfoEntity);
                                getView().showMessageTips("对方已经修改了连麦价格,请以最新价格为准");
                            }
                        }
                        // Runs even when mikeEntity is null. Loading stays on until
                        // showCallDialog's wallet request returns.
                        showCallDialog(userInfoEntity, targetUserInfoEntity);
                    }

                }

                @Override
                public void onFailure(String errorMessage) {
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showMessageTips(errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Copies the fields the call screen needs into a LiaoRenEntity and fixes score at "0".
     */
    private void setWheatUserInfoEntity(UserInfoEntity userInfoEntity, LiaoRenEntity l) {
        l.setUid(userInfoEntity.getUid());
        l.setCity(userInfoEntity.getCity());
        l.setHeadImg(userInfoEntity.getHeadImg());
        l.setNickname(userInfoEntity.getNickname());
        l.setScore("0");//设置一个默认的固定值
    }

    /**
     * Opens the call confirmation without fetching the wallet. The price is converted to text by
     * string concatenation, and the call target is passed through the singleton as in
     * showCallDialog.
     */
    public void checkMyCoins(final UserInfoEntity targetUserInfoEntity) {
        DialogUtils.getInstance().
                showSendVoiceCallTipsDialog(getContext(), targetUserInfoEntity.getNickname(), targetUserInfoEntity.getUid(), targetUserInfoEntity.getSex(),
                        "" + targetUserInfoEntity.getPrice(), targetUserInfoEntity.getHeadImg(), new BaseDialogCallBack<String>() {
                            @Override
                            public void callBack(String s) {
                                LiaoRenEntity liaoRenEntity = new LiaoRenEntity();
                                setWheatUserInfoEntity(targetUserInfoEntity, liaoRenEntity);
                                // The call screen is started with only the "SEND_REQUEST_CALL"
                                // marker, so the target must be stored in
                                // currentCallRecommendUserEntity first.
                                RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity = liaoRenEntity;
                                MyActivityUtils.startActivity(getContext(), SendVoiceCallActivity.class, "SEND_REQUEST_CALL");
                            }
                        });
    }

    /**
     * 拨打麦克风显示Dialog
     *
     * @param userInfoEntity
     * @param targetUserInfoEntity
     */
    private void showCallDialog(final UserInfoEntity userInfoEntity, final UserInfoEntity targetUserInfoEntity) {
        // 当前主播开麦的会话费用
        if (targetUserInfoEntity.getPrice() == null) {
            // Default rate when the target has no price: 10 for a male target and 20 otherwise.
            // Writing it back to the entity means checkMike compares against this value next time.
            if (targetUserInfoEntity.getSex().equals("男")) {
                price = "10";
            } else {
                price = "20";
            }
            targetUserInfoEntity.setPrice(Integer.parseInt(price));
        } else {
            price = "" + targetUserInfoEntity.getPrice();
        }

        // The viewer's wallet is fetched so the dialog can show the current coin balance next to
        // the price. A null wallet clears loading and shows no dialog.
        womenDetailsModel.getWalletInfo(Integer.parseInt(userInfoEntity.getUid()), new BaseCallBack<WalletEntity>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMessage);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(WalletEntity walletEntity) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    if (walletEntity != null) {
                        // Updates mCoin and the shared current-coins value before the dialog reads
                        // mCoin below.
                        setMyCoin(walletEntity.getIcon());
                        DialogUtils.getInstance().showSendVoiceCallTipsDialog(getContext(),
                                targetUserInfoEntity.getNickname(),
                                targetUserInfoEntity.getUid(),
                                targetUserInfoEntity.getSex(),
                                price, mCoin, targetUserInfoEntity.getHeadImg(),
                                new BaseDialogCallBack<String>() {
                                    @Override
                                    public void callBack(String s) {
                                        LiaoRenEntity liaoRenEntity = new LiaoRenEntity();
                                        setWheatUserInfoEntity(targetUserInfoEntity, liaoRenEntity);
                                        RuntimeVariableUtils.getInstace().currentCallRecommendUserEntity = liaoRenEntity;

                                        MyActivityUtils.startActivity(getContext(), SendVoiceCallActivity.class, "SEND_REQUEST_CALL");
                                    }
                                });
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMessage);
                }
            }
        });
    }

    /**
     * The Double is unboxed into mCoin and also copied to RuntimeVariableUtils.currentMyCoins. The
     * String.valueOf and parseDouble round trip yields the same double value.
     */
    private void setMyCoin(Double icon) {
        this.mCoin = icon;
        RuntimeVariableUtils.getInstace().currentMyCoins = Double.parseDouble(String.valueOf(icon));
    }

    /**
     * 获取Vip价格
     */
    public void getVipData(final int type) {
        //1是点击聊天，2是点击查看联系方式qq,3是点击查看联系方式微信
        if (isViewAttached() && getView().isview()) {
            getView().showLoading();
        }
        womenDetailsModel.getVipData(new BaseCallBack<ArrayList<VipPriceEntity>>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips("请检查网络");
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(ArrayList<VipPriceEntity> vipPriceEntities) {
                if (isViewAttached() && vipPriceEntities != null) {
                    // The class-qualified assignment is needed because the callback parameter
                    // hides the field. A type outside 1 to 3 only stores the list, and a null list
                    // is ignored.
                    WomenDetailsPresenter.this.vipPriceEntities = vipPriceEntities;
                    switch (type) {
                        case 1:
                            getView().clickTalk();
                            break;
                        case 2:
                            getView().clickCheckQQ();
                            break;
                        case 3:
                            getView().clickCheckWx();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips("vip价格获取失败");
                }
            }
        });
    }

    /**
     * 前往支付
     */
    public void goPay(VipPriceEntity currentVipPriceEntity, String uid) {
        // Does nothing for a null plan. The title string picks the pay subject, and an unknown
        // title stops with a data-error tip. currentPayType is stored before the order request.
        // The price and the title plus "VIP" are sent with uid, and on success the order goes to
        // goWXPay.
        if (currentVipPriceEntity == null) {
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        PayUtils.PAY_SUBJECT pay_subject = null;
        // A string switch on a null title throws NullPointerException, so the plan title must be
        // set.
        switch (currentVipPriceEntity.getTitile()) {
            case "半个月":
                pay_subject = PayUtils.PAY_SUBJECT.HALF_VIP;
                break;
            case "一个月":
                pay_subject = PayUtils.PAY_SUBJECT.ONE_MONTH_VIP;
                break;
            case "三个月":
                pay_subject = PayUtils.PAY_SUBJECT.THREE_MONTH_VIP;
                break;
            case "六个月":
                pay_subject = PayUtils.PAY_SUBJECT.HALF_YEAR_VIP;
                break;
            case "一年":
                pay_subject = PayUtils.PAY_SUBJECT.ONE_YEAR_VIP;
                break;
        }
        if (pay_subject == null) {
            getView().showMessageTips("获取数据错误");
            return;
        }

        RuntimeVariableUtils.getInstace().currentPayType = pay_subject;

        final PayUtils payUtils = new PayUtils(getContext());
        payUtils.getWXPayInfo(currentVipPriceEntity.getPrice() + "", currentVipPriceEntity.getTitile() + "VIP",
                uid, pay_subject, new BaseCallBack<PayEntity>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().showMessageTips(errorMessage);
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(PayEntity payEntity) {
                        payUtils.goWXPay(payEntity);
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().showMessageTips(errorMessage);
                            getView().hideLoading();
                        }
                    }
                });

    }

    /**
     * 获取查看的次数
     *
     * @param count
     */
    public void getCheckCount(final Integer count) {
        // Fetches the daily view limit and stores it on the view before calling
        // showCheckViewCount, which reads it. Getting this order wrong closes the screen as if no
        // views remained. A null result skips the dialog, and confirming it calls setView.
        womenDetailsModel.getCheckCount(new BaseCallBack<String>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMessage);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String s) {
                if (isViewAttached() && s != null) {
                    getView().setCheckCount(s);
                    showCheckViewCount(count, new BaseCallBack<Boolean>() {
                        @Override
                        public void onError(String errorMessage) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                getView().setView();
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMessage);
                }
            }
        });
    }

    /**
     * Bottom sheet for a paid contact unlock that reuses the report and block layout ids as two
     * option buttons. Its texts come from payDailogConfigEntity when that is loaded. Option one
     * pays a fixed 10 through the payment chooser, and option two opens the VIP page. type 1 logs
     * profile events and sets clickType 1, and any other type logs chat events and sets clickType
     * 2.
     */
    private void showEasyDailog(final UserInfoEntity targetUserInfoEntity, final int type) {
        final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.easy_pay_dialog,
                0, R.drawable.shape_more_dialog, true, null);
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Constant.width;
        lp.y = 0;
        window.setAttributes(lp);
        TextView lahei = window.findViewById(R.id.lahei);
        TextView jubao = window.findViewById(R.id.jubao);
        TextView cancel = window.findViewById(R.id.cancel);
        TextView title = window.findViewById(R.id.dialog_tittle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOtherDialog.cancel();
            }
        });

        if (RuntimeVariableUtils.getInstace().payDailogConfigEntity != null) {
            title.setText(RuntimeVariableUtils.getInstace().payDailogConfigEntity.getTitle());
            jubao.setText(RuntimeVariableUtils.getInstace().payDailogConfigEntity.getOption1());
            lahei.setText(RuntimeVariableUtils.getInstace().payDailogConfigEntity.getOption2());
        }

        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    PublicFunction.getIstance().eventAdd("详情页个人资料付费点击",
                            targetUserInfoEntity.getUid(), targetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    clickType = 1;
                } else {
                    PublicFunction.getIstance().eventAdd("详情页私聊付费点击",
                            targetUserInfoEntity.getUid(), targetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    clickType = 2;
                }
                myOtherDialog.cancel();
                // currentPayType is set to the same subject that is passed to showSelectPayDialog.
                // Both the WX and the ZFB branch then start under BUY_CAT_USER_INFO.
                RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.BUY_CAT_USER_INFO;
                showSelectPayDialog("10", "购买联系方式",
                        targetUserInfoEntity.getUid(), PayUtils.PAY_SUBJECT.BUY_CAT_USER_INFO);
            }
        });

        lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    PublicFunction.getIstance().eventAdd("详情页个人资料开通VIP点击",
                            targetUserInfoEntity.getUid(), targetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    clickType = 1;
                } else {
                    PublicFunction.getIstance().eventAdd("详情页私聊开通VIP点击",
                            targetUserInfoEntity.getUid(), targetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    clickType = 2;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), VipPrivilegeActivity.class);
                a_2.a(intent);
                myOtherDialog.cancel();
            }
        });
    }

    /**
     * The chooser returns a code: 10002 goes to userZFBPay and 10001 to useWxPay. Any other value,
     * or dismissing, starts no payment.
     */
    private void showSelectPayDialog(final String price, final String subject, final String uid, final PayUtils.PAY_SUBJECT pay_subject) {

        DialogUtils.getInstance().showSelectPayWayDialog(getContext(), new BaseDialogCallBack<Integer>() {
            @Override
            public void callBack(Integer integer) {
                //10002为支付宝，10001为微信
                if (integer.intValue() == 10002) {
                    userZFBPay(price, subject, uid, pay_subject);
                } else if (integer.intValue() == 10001) {
                    useWxPay(price, subject, uid, pay_subject);
                }
            }
        });
    }


    /**
     * Alternative contact-unlock dialog with a banner, a fixed 10 payment and a free-view VIP
     * button. It is registered with the view through setDialog. When it is closed while the view's
     * isview() is false, checkView runs for the target, continuing the view-quota flow.
     */
    private void showHardDialog(final UserInfoEntity targetUserInfoEntity, final int type) {
        final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.check_wx_dialog,
                R.id.check_wx_dialog_close, new BaseCallBack<Boolean>() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (!getView().isview()) {
                    checkView(targetUserInfoEntity);
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
        myOtherDialog.show();

        getView().setDialog(myOtherDialog);
        Window window = myOtherDialog.getWindow();

        TextView title = window.findViewById(R.id.dialog_tittle);
        TextView commit = window.findViewById(R.id.check_wx_dialog_commit);
        TextView openVip = window.findViewById(R.id.check_wx_dialog_openvip);
        TextView content = window.findViewById(R.id.dialog_content);
        Banner banner = window.findViewById(R.id.dialog_banner);
        setBanner(banner);
        title.setText("会员特权");
        title.setTextColor(0xFF000000);
        content.setVisibility(View.VISIBLE);
        myOtherDialog.changeClose();
        openVip.setText("免费查看");
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    PublicFunction.getIstance().eventAdd("详情页个人资料付费点击",
                            targetUserInfoEntity.getUid(), targetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    clickType = 1;
                } else {
                    PublicFunction.getIstance().eventAdd("详情页私聊付费点击",
                            targetUserInfoEntity.getUid(), targetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    clickType = 2;
                }
                if (isViewAttached()) {
                    myOtherDialog.cancel();
                    RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.BUY_CAT_USER_INFO;
                    showSelectPayDialog("10", "购买联系方式",
                            targetUserInfoEntity.getUid(), PayUtils.PAY_SUBJECT.BUY_CAT_USER_INFO);
                }
            }
        });
        commit.setText("10元查看");
        // The VIP events here pass three arguments instead of four and so use a different eventAdd
        // overload from the pay button.
        openVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    PublicFunction.getIstance().eventAdd("详情页个人资料开通VIP点击",
                            targetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    clickType = 1;
                } else {
                    PublicFunction.getIstance().eventAdd("详情页私聊开通VIP点击",
                            targetUserInfoEntity.getUid(), Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    clickType = 2;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), VipPrivilegeActivity.class);
                a_2.a(intent);
                myOtherDialog.cancel();
            }
        });
    }

    /**
     * 获取联系方式的钱包信息，判断是否满足支付
     *
     * @param target
     * @param subject
     * @param aid
     * @param payType
     */
    private void getWalletInfo(final Integer target, final String subject, final String aid, final PayUtils.PAY_SUBJECT payType) {
        // Shows loading and fetches the logged-in user's wallet. target is the price in whole
        // yuan, and subject, aid and payType are passed through to showPayDailog for the external
        // payment buttons.
        getView().showLoading();
        womenDetailsModel.getWalletInfo(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()),
                new BaseCallBack<WalletEntity>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(WalletEntity walletEntity) {
                        if (isViewAttached() && walletEntity != null) {
                            getView().hideLoading();
                            showPayDailog(walletEntity, target, subject, aid, payType);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }
                });
    }

    /**
     * 显示自定义钱包界面
     */
    private void showPayDailog(final WalletEntity walletEntity, final Integer target, final String subject, final String aid,
                               final PayUtils.PAY_SUBJECT payType) {
        // Builds all prices from the yuan amount: coins are target times 10, silver target times
        // 1000, and the cash buttons show target itself. A 20 yuan album shows 200 coins, 20000
        // silver and ¥20. Female viewers do not see the silver option.
        final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.details_page_pay_dailog,
                0, R.drawable.shape_buy_coin_pay_dailog, true, null);
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        TextView walletCoin = window.findViewById(R.id.wallet_coin);
        TextView buyCoin = window.findViewById(R.id.buy_coin);
        TextView coinMoney = window.findViewById(R.id.coin_money);
        TextView wxMoney = window.findViewById(R.id.wx_money);
        TextView walletSilver = window.findViewById(R.id.wallet_silver);
        TextView silverMoney = window.findViewById(R.id.silver_money);
        TextView aliPayMoney = window.findViewById(R.id.alipay_money);
        FrameLayout commitCoin = window.findViewById(R.id.commit_coin);
        FrameLayout commitWx = window.findViewById(R.id.commit_wx);
        FrameLayout commitAlipay = window.findViewById(R.id.commit_alipay);

        FrameLayout commitSilver = window.findViewById(R.id.commit_silver);

        walletCoin.setText(walletEntity.getIcon() + "");
        walletSilver.setText(walletEntity.getSilver() + "");
        coinMoney.setText(target * 10 + "金币");

        //更换展示数据
        silverMoney.setText(target*1000+"银币");
        wxMoney.setText("￥" + target);
        aliPayMoney.setText("￥" + target);
        if (UserLoginUtils.getInstance().userInfoEntity.getSex() != null && UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
            //女神不能用银币
            commitSilver.setVisibility(View.GONE);
            walletSilver.setVisibility(View.GONE);
        }
        // The balance turns orange-red when it cannot cover the coin price. The coin button checks
        // again at click time.
        if (target * 10 > walletEntity.getIcon()) {
            walletCoin.setTextColor(0xffcc5926);
        }
        buyCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去充值
                myOtherDialog.cancel();
                Intent intent = new Intent();
                intent.setClass(getContext(), BuyCoinActivity.class);
                a_2.a(intent);
            }
        });
        commitCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the balance, then blocks coin payment during a call, then closes this
                // dialog before asking for confirmation. A user short of coins stays in the dialog
                // and can pick another method.
                if (target * 10 > walletEntity.getIcon()) {
                    //当前余额不足
                    getView().showMessageTips("您当前金币余额不足");
                } else {
                    if(RuntimeVariableUtils.getInstace().IsItOnThePhone){
                        getView().showMessageTips("您当前正在通话中，无法使用金币支付");
                        return;
                    }
                    myOtherDialog.cancel();

                    PublicFunction.getIstance().eventAdd("金币支付确认弹出",
                            UserLoginUtils.getInstance().userInfoEntity.getUid(), aid, Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    // The coin and silver paths fix the subject to BUY_PAY_ALBUM and the goods
                    // type to "photo". The external buttons set BUY_PAY_ALBUM globally but pass
                    // the caller's payType to the order request.
                    RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.BUY_PAY_ALBUM;

                    PublicFunction.getIstance().eventAdd("金币购买付费相册",
                            UserLoginUtils.getInstance().userInfoEntity.getUid(), aid, Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    showCoinCommitDialog(target * 10, "icon", new BaseCallBack<Boolean>() {
                        @Override
                        public void onError(String errorMessage) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                // aid is parsed once for both goods id and target id, and target
                                // is the yuan amount, not the coin total shown to the user.
                                useCoinPay(Integer.parseInt(aid), target, "photo", Integer.parseInt(aid));
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {

                        }
                    });
                }
            }
        });

        commitSilver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Silver must cover target times 1000, so a 5 yuan album needs at least 5000
                // silver.
                if (target * 1000 > walletEntity.getSilver()) {
                    //当前银币余额不足
                    getView().showMessageTips("您当前银币币余额不足");
                } else {
                    PublicFunction.getIstance().eventAdd("银币支付确认弹出",
                            UserLoginUtils.getInstance().userInfoEntity.getUid(), aid, Constant.EVENT_GROUP.INFO_DETAILS.toString());


                    RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.BUY_PAY_ALBUM;


                    PublicFunction.getIstance().eventAdd("银币购买付费相册",
                            UserLoginUtils.getInstance().userInfoEntity.getUid(), aid, Constant.EVENT_GROUP.INFO_DETAILS.toString());


                    myOtherDialog.cancel();
                    showCoinCommitDialog(target * 1000, "silver", new BaseCallBack<Boolean>() {
                        @Override
                        public void onError(String errorMessage) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                useSilverPay(Integer.parseInt(aid), target, "photo", Integer.parseInt(aid));
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {

                        }
                    });
                }
            }
        });
        commitAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                af.e("点击了使用支付宝支付");
                myOtherDialog.cancel();
                RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.BUY_PAY_ALBUM;
                //使用支付宝支付
                PublicFunction.getIstance().eventAdd("支付宝购买付费相册下单",
                        UserLoginUtils.getInstance().userInfoEntity.getUid(), aid, Constant.EVENT_GROUP.INFO_DETAILS.toString());
                // The amount goes out as the plain integer text of target, for example "20".
                userZFBPay(target.toString(), subject, aid, payType);
            }
        });
        commitWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                af.e("点击了使用微信支付");
                myOtherDialog.cancel();
                RuntimeVariableUtils.getInstace().currentPayType = PayUtils.PAY_SUBJECT.BUY_PAY_ALBUM;
                //使用微信支付
                PublicFunction.getIstance().eventAdd("微信购买付费相册下单",
                        UserLoginUtils.getInstance().userInfoEntity.getUid(), aid, Constant.EVENT_GROUP.INFO_DETAILS.toString());
                useWxPay(target.toString(), subject, aid, payType);
            }
        });
    }

    /**
     * 银币支付
     *
     * @param goodsId
     * @param target
     * @param goodsType
     * @param targetId
     */
    private void useSilverPay(int goodsId, int target, String goodsType, Integer targetId) {
        // Pays with silver. Only a true reply clears loading and reports silverBuyGoodSuccess.
        getView().showLoading();
        af.e("使用了银币支付");
        womenDetailsModel.buyGoodBySilver(goodsId, target, goodsType, targetId, new BaseCallBack<Boolean>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMessage);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    af.e(aBoolean);
                    if (aBoolean) {
                        getView().hideLoading();
                        getView().silverBuyGoodSuccess();
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMessage);
                }
            }
        });
    }

    /**
     * 使用Vip次数进行支付的操作
     *
     * @param target
     * @param subject
     * @param aid
     * @param payType
     * @param goodsId
     * @param goodsType
     * @param tatgetUserInfoEntity
     */
    public void useVipCountPay(final String target, final String subject, final int aid, PayUtils.PAY_SUBJECT payType,
                               int goodsId, String goodsType, final UserInfoEntity tatgetUserInfoEntity) {
        // Spends one VIP free use on the album. target is parsed to int, and an input such as
        // "20.0" makes parseInt throw before the request. Success marks the album bought on the
        // entity and redraws the screen from it.
        getView().showLoading();
        womenDetailsModel.buyGoods(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()),
                goodsId, goodsType, true, aid, Integer.parseInt(target),
                new BaseCallBack<Boolean>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(Boolean b) {
                        if (isViewAttached() && b) {
                            getView().hideLoading();
                            tatgetUserInfoEntity.setPhotoBuyed(true);
                            getView().initmView(tatgetUserInfoEntity);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }
                });
    }


    /**
     * 使用微信支付的方法
     *
     * @param target
     * @param subjectName
     * @param aid
     * @param subject
     */
    public void useWxPay(String target, String subjectName, String aid, PayUtils.PAY_SUBJECT subject) {
        // setType(2) is applied before the order request. aid is sent both as the goods id and as
        // the extra trailing id. On success loading is cleared and the order details go to
        // goWXPay.
        getView().setType(2);
        final PayUtils payUtils = new PayUtils(getContext());
        getView().showLoading();
        payUtils.getUserDetailsWXPayInfo(target, subjectName, aid, subject, aid,
                new BaseCallBack<PayEntity>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(PayEntity payEntity) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            payUtils.goWXPay(payEntity);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showMessageTips(errorMessage);
                        }
                    }
                });
    }

    /**
     * 使用金币购买
     *
     * @param aid
     * @param target
     * @param goodsType
     * @param targetId
     */
    public void useCoinPay(int aid, int target, String goodsType, Integer targetId) {
        // Pays with coins. Only a true reply clears loading and reports coinBuyGoodSuccess.
        getView().showLoading();
        womenDetailsModel.buyGoodByCoin(aid, target, goodsType, targetId, new BaseCallBack<Boolean>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMessage);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    af.e(aBoolean);
                    if (aBoolean) {
                        getView().hideLoading();
                        getView().coinBuyGoodSucess();
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMessage);
                }
            }
        });
    }

    /**
     * Confirmation before spending coins ("icon") or silver ("silver"). Any other value leaves the
     * layout's default texts. Only the commit button calls the caller's callback, so closing the
     * dialog spends nothing.
     */
    private void showCoinCommitDialog(final int mycoins, String rechargeType, final BaseCallBack<Boolean> baseCallBack) {
        final MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(),
                R.layout.coin_pay_commit_dialog, R.id.close_btn, 0, true, new BaseCallBack<Boolean>() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        TextView commit = myOtherDialog.findViewById(R.id.commit);
        TextView money = window.findViewById(R.id.money);
        TextView titleText = window.findViewById(R.id.dialog_title);
        TextView type = window.findViewById(R.id.dialog_type);
        // 初始化数据
        if(rechargeType.equals("icon")){
            titleText.setText("金币支付确认");
            money.setText(mycoins + "金币");
            type.setText("支付金币");
        }else if(rechargeType.equals("silver")){
            titleText.setText("银币支付确认");
            money.setText(mycoins + "银币");
            type.setText("支付银币");
        }

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback starts the purchase, so the request's
                // loading state shows on the details screen.
                myOtherDialog.cancel();
                baseCallBack.onSuccess(true);
            }
        });
    }

    /**
     * 使用支付宝支付的方法
     *
     * @param target
     * @param subjectName
     * @param aid
     * @param subject
     */
    public void userZFBPay(String target, String subjectName, String aid, PayUtils.PAY_SUBJECT subject) {
        // Unlike useWxPay, this path does not show loading. On success the returned order text is
        // passed to goZFBPay with the presenter's handler and activity.
        getView().setType(2);
        final PayUtils payUtils = new PayUtils(getContext());
        payUtils.getUserDetailsZFBPayInfo(target, subjectName, aid, subject, aid,
                new BaseCallBack<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        if (isViewAttached()) {
                            if (isViewAttached()) {
                                getView().showMessageTips(errorMessage);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(String aBoolean) {
                        if (isViewAttached()) {
                            payUtils.goZFBPay(aBoolean, mHandler, WomenDetailsActivity);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (isViewAttached()) {
                            if (isViewAttached()) {
                                getView().showMessageTips(errorMessage);
                            }
                        }
                    }
                });
    }

    /**
     * 获取圈圈的列表
     */
    public void getQunaquanList(boolean isRefresh, RecommendUserEntity recommendUserEntity, int currentPage) {
        // Loads one page of the target's circle posts. A null list is skipped. This is the only
        // callback in the presenter with a non-empty onComplete, which signals allComplete to the
        // view.
        womenDetailsModel.getQuanQuanList(isRefresh, recommendUserEntity, currentPage, new BaseCallBack<List<QuanQuanDynamicEntity>>() {
            @Override
            public void onError(String errorMessage) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMessage);
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().allComplete();
                }
            }

            @Override
            public void onSuccess(List<QuanQuanDynamicEntity> quanQuanDynamicEntities) {
                if (isViewAttached() && quanQuanDynamicEntities != null) {
                    getView().setQuanquanData(quanQuanDynamicEntities);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorMessage);
                }
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param quanId
     * @param position
     */
    public void cancelDianZanAction(final String quanId, final int position) {
        // Removes the viewer's like from a post. On success the flag is changed in the model's
        // list at position, and the errors are ignored. position must index the same list the
        // adapter shows, or the wrong post is updated.
        womenDetailsModel.cancelDianZanAction(quanId, new BaseCallBack<String>() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    //取消点赞成功
                    //改变点赞的状态
                    womenDetailsModel.getQuanQuanDynamicEntities().get(position).setDianzan(false);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

    /**
     * 对圈圈动态点赞
     *
     * @param quanId
     * @param positon
     */
    public void dianZanAction(final String quanId, final int positon) {
        // Likes a post and logs the success event with quanId under DEFAULT_GROUP. The model's
        // list entry at positon is then marked as liked, with the same index rule as
        // cancelDianZanAction.
        womenDetailsModel.dianZanAction(quanId, new BaseCallBack<String>() {
            @Override
            public void onError(String errorMessage) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    //点赞成功
                    PublicFunction.getIstance().eventAdd("圈圈点赞成功", "",
                            quanId,Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    //改变点赞的状态
                    womenDetailsModel.getQuanQuanDynamicEntities().get(positon).setDianzan(true);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }
}
