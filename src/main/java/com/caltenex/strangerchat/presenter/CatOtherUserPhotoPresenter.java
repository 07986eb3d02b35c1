/*
 * Drives the screen that shows another user's photos and videos, putting paid items behind
 * purchase dialogs and running a countdown while an opened item is on screen. The dialog methods
 * store the item list and index in shared fields and open a price dialog. From there the user goes
 * either to a VIP-count purchase through CatOtherPhotoModel or to a payment-method chooser that
 * starts a WeChat or Alipay order through PayUtils. Purchase callbacks mark the stored item as
 * bought and push the list back to the view. photoFen starts a Timer whose task posts one message
 * per second to mHandler, which changes the item's type and the view's progress on the Handler's
 * thread. Asynchronous callbacks test isViewAttached before touching the view, so results that
 * arrive after the view detaches are dropped.
 */
package com.caltenex.strangerchat.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.CatOtherUserPhotoActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.entity.PayEntity;
import com.caltenex.strangerchat.entity.UMulti;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.model.CatOtherPhotoModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.CatOtherUserPhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CatOtherUserPhotoPresenter extends BaseContextPresenter<CatOtherUserPhotoView> {

    /**
     * Seconds left in the current countdown. photoFen resets it to 6 for VIP users or users whose
     * status is 2 or 3, and to 2 otherwise; the timer task decrements it once per tick.
     */
    private int timecount = 6;
    /**
     * Receives the countdown messages on the Looper of the thread that built the presenter, since
     * the no-argument Handler constructor binds to it, so view calls happen there and not on the
     * Timer thread. Both branches read the shared images and potion fields, so those must still
     * point at the item the timer was started for.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 291 is the value the timer task sends once the count reaches zero. It sets the
            // item's photo type to 2, redraws the list and clears the progress bar.
            if (msg.what == 291) {
                if (isViewAttached()) {
                    images.get(potion).setPhotoType(2);
                    getView().initmView(images);
                    getView().setProgres(0);
                }
            } else {
                // Every other message is a tick carrying the remaining seconds in arg1 and the
                // photo ID in obj.
                if (isViewAttached()) {
                    // The isView flag makes only the first tick mark the item viewed, report it
                    // through setPhotoView and switch it to type 6; later ticks skip this block
                    // and only update progress and time. setPhotoView runs before the type change,
                    // so it sees the item's type as it was when the countdown started.
                    if (images.get(potion).getIsView() == 0) {
                        images.get(potion).setIsView(1);
                        setPhotoView(images, potion, (String) (msg.obj));
                        images.get(potion).setPhotoType(6);
                        getView().initmView(images);
                    }
                    // setProgres and setCatTime both receive the remaining seconds, for example 4
                    // on the third tick of a 6-second count.
                    getView().setProgres(msg.arg1);
                    getView().setCatTime(msg.arg1);
                }
            }

        }
    };
    /**
     * The Timer and task of the running countdown, kept so cancelTimer can stop them.
     */
    private Timer timer;
    private TimerTask timerTask;
    private CatOtherPhotoModel catOtherPhotoModel = new CatOtherPhotoModel();
    /**
     * Cleared after coin purchase results and by the coin confirmation dialog's own callback;
     * setIsCommit lets the owner set it.
     */
    private boolean isCommit = false;
    /**
     * Handler from the constructor that goZFBPay receives, so Alipay results are delivered there
     * and not to this presenter.
     */
    private Handler payHandler;
    /**
     * Index into images of the item that the current dialog, purchase or countdown concerns.
     * Purchase callbacks use this index, not any position passed to them.
     */
    private int potion;
    private List<UMulti> images;
    private CatOtherUserPhotoActivity catOtherUserPhotoActivity;

    /**
     * The first argument is the activity, kept for the Alipay call in userZFBPay.
     */
    public CatOtherUserPhotoPresenter(CatOtherUserPhotoActivity homeFragment, Handler payHandler) {
        catOtherUserPhotoActivity = homeFragment;
        this.payHandler = payHandler;
    }

    /**
     * 弹出红包购买框
     */
    public void showWalletPhotoDialog(final int position, List<UMulti> friendImages, int friendID) {
        // Stored in the shared fields that purchase callbacks and the countdown handler read.
        images = friendImages;
        potion = position;
        MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.details_redpackege_pay_dailog, R.id.close_dialog, R.drawable.shape_more_dialog, true, null);
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        WindowManager.LayoutParams layoutParame = window.getAttributes();
        // The dialog is stretched to Constant.width and pinned at y 0.
        layoutParame.width = Constant.width;
        layoutParame.y = 0;
        window.setAttributes(layoutParame);
        TextView dialog_title = window.findViewById(R.id.dialog_title);
        TextView video_price = window.findViewById(R.id.video_price);
        TextView price_tips = window.findViewById(R.id.price_tips);
        TextView action_tips = window.findViewById(R.id.action_tips);
        TextView btn_commit = window.findViewById(R.id.btn_commit);
        TextView btn_go_vip = window.findViewById(R.id.btn_go_vip);
        RelativeLayout bottom_container = window.findViewById(R.id.bottom_container);
        bottom_container.setBackgroundResource(R.drawable.shape_more_dialog);
        price_tips.setText("需要支付的红包金额");
        btn_commit.setText("发送红包");
        video_price.setText(friendImages.get(position).getPhotoMoney() + "元");
        // Type 1 items get the photo title and wording and type 5 items get the video title; for
        // any other type the layout's default texts stay.
        if (friendImages.get(position).getPhotoType() == 1) {
            dialog_title.setText("红包照片");
            action_tips.setText("女神对此照片设置了红包，需给她发送红包才能查看");
        } else if (friendImages.get(position).getPhotoType() == 5) {
            dialog_title.setText("红包视频");
            action_tips.setText("女神对此视频设置了红包，需给她发送红包才能查看");
        }

        // For a user whose sex is "女", the VIP button is hidden and the hint rewritten, so paying
        // is the only action left.
        if ("女".equals(UserLoginUtils.getInstance().userInfoEntity.getSex())) {
            btn_go_vip.setVisibility(View.GONE);
            action_tips.setText("该用户对此视频设置了红包，需给她发送红包才能查看");
        }

        // Closes the dialog, logs the event and hands an intent for VipPrivilegeActivity to a_2.a.
        btn_go_vip.setOnClickListener(view -> {
            myOtherDialog.cancel();
            PublicFunction.getIstance().eventAdd("红包照片/视频点击开通VIP",
                    UserLoginUtils.getInstance().userInfoEntity.getUid(),
                    Constant.EVENT_GROUP.INFO_DETAILS.toString());
            Intent intent = new Intent();
            intent.setClass(getContext(), VipPrivilegeActivity.class);
            a_2.a(intent);

        });
        btn_commit.setOnClickListener(view -> {
            PublicFunction.getIstance().eventAdd("红包照片/视频点击付费",
                    "" + friendImages.get(position).getUid(),
                    Constant.EVENT_GROUP.INFO_DETAILS.toString());
            if (isViewAttached()) {
                // A price of zero or below is rejected with a message and an event, and the dialog
                // stays open, so no order is placed.
                if (friendImages.get(position).getPhotoMoney() <= 0) {
                    getView().showMessageTips("对方红包照片/视频金额设置错误,无法购买！");
                    PublicFunction.getIstance().eventAdd("红包照片/视频金额错误",
                            "" + friendImages.get(position).getUid(),
                            Constant.EVENT_GROUP.INFO_DETAILS.toString());
                } else {
                    // The wallet is null here and the price is cast to int, dropping any fraction,
                    // so 12.0 becomes 12. friendID becomes the friend uid, the item's type selects
                    // the pay subject, and its mid is passed on as the goods ID string.
                    showPayDailog(null, (int) friendImages.get(position).getPhotoMoney(), friendID, friendImages.get(position).getPhotoType(), friendImages.get(position).getMid());
                    myOtherDialog.cancel();
                }
            }
        });
    }

    /**
     * 弹出红包购买框
     */
    public void showVipWalletPhotoDialog(final int position, List<UMulti> friendImages, int friendID, final Integer checkCount) {
        // Variant for VIP users. checkCount is the day's remaining free views from
        // getVipCheckCount; it is unboxed, so it must not be null.
        images = friendImages;
        potion = position;
        MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.details_redpackege_pay_dailog, R.id.close_dialog, R.drawable.shape_buy_coin_pay_dailog, true, null);
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        TextView btn_commit = window.findViewById(R.id.btn_commit);
        TextView video_price = window.findViewById(R.id.video_price);
        TextView price_tips = window.findViewById(R.id.price_tips);
        TextView action_tips = window.findViewById(R.id.action_tips);
        TextView btn_go_vip = window.findViewById(R.id.btn_go_vip);
        TextView dialog_title = window.findViewById(R.id.dialog_title);
        if (friendImages.get(position).getPhotoType() == 1) {
            dialog_title.setText("红包照片");
        } else if (friendImages.get(position).getPhotoType() == 5) {
            dialog_title.setText("红包视频");
        }
        // With views left, for example 3, the dialog shows "3次" and a free-view button. At 0 it
        // shows the price, and the same button switches to paid viewing.
        if (checkCount > 0) {
            video_price.setText(checkCount + "次");
            price_tips.setText("今日可看次数");
            btn_go_vip.setText("免费查看");
        } else {
            video_price.setText(friendImages.get(position).getPhotoMoney() + "元");
            price_tips.setText("今日可看次数已用完");
            btn_go_vip.setText("付费查看");
        }
        // The separate commit button is hidden; btn_go_vip carries the whole action in both cases.
        btn_commit.setVisibility(View.GONE);
        action_tips.setText("VIP用户每日可免费查看10次");
        btn_go_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A positive count spends a VIP view through useVipCountPay, with an empty body
                // and no pay subject. Otherwise it falls back to the WeChat/Alipay chooser exactly
                // as the non-VIP dialog does.
                if (checkCount > 0) {
                    myOtherDialog.cancel();
                    useVipCountPay("" + friendImages.get(position).getPhotoMoney(), "", friendImages.get(position).getMid(), null, friendID, friendImages.get(position).getPhotoType());
                } else {
                    myOtherDialog.cancel();
                    showPayDailog(null, (int) friendImages.get(position).getPhotoMoney(), friendID, friendImages.get(position).getPhotoType(), friendImages.get(position).getMid());
                }
            }
        });
    }

    /**
     * 更改界面
     */
    public void photoFen(List<UMulti> friend_Images, int pos, Timer timer, TimerTask pay_timerTaks, String photoID) {
        // The timer argument must not have been cancelled, because java.util.Timer rejects
        // schedule calls after cancel. The task cancels its timer at zero, so each countdown needs
        // a fresh Timer.
        this.timer = timer;
        this.images = friend_Images;
        this.potion = pos;
        this.timerTask = pay_timerTaks;
        // Countdown length is 6 seconds for VIP users or status 2 or 3, and 2 seconds otherwise.
        if ((UserLoginUtils.getInstance().userInfoEntity.isVip()) || (UserLoginUtils.getInstance().userInfoEntity.getStatus() == 2)
                || (UserLoginUtils.getInstance().userInfoEntity.getStatus() == 3)) {
            timecount = 6;
        } else {
            timecount = 2;
        }
        // When the view is detached, nothing is scheduled and the passed-in task stays stored for
        // cancelTimer.
        if (isViewAttached()) {
            // Replaces the caller's task with one that sends a tick while timecount is above zero.
            // At zero it cancels itself and the timer, restores timecount to 6 and sends 291.
            this.timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (timecount == 0) {
                        // Cancels whichever task the field holds, which is this task unless
                        // photoFen has run again since.
                        timerTask.cancel();
                        CatOtherUserPhotoPresenter.this.timer.cancel();
                        timecount = 6;
                        mHandler.sendEmptyMessage(291);
                    } else {
                        Message message = new Message();
                        message.arg1 = timecount;
                        message.obj = photoID;
                        mHandler.sendMessage(message);
                        timecount--;
                    }
                }
            };
            // The first run comes after 100 ms, then one every second. With a count of 6, the
            // ticks carry 6,5,4,3,2,1 at about 0.1 s to 5.1 s, and 291 follows at about 6.1 s.
            // With 2, the ticks carry 2 and 1, and 291 comes at about 2.1 s.
            this.timer.schedule(this.timerTask, 100, 1000);
        }
    }

    /**
     * 标记阅后即焚照片已经查看
     */
    public void setPhotoView(final List<UMulti> images, final int pos, String friendID) {
        // Only items whose type is 2 are reported. The ID argument, which is the photo ID string
        // from photoFen's ticks, and the user's uid are both parsed with Integer.parseInt.
        if (isViewAttached()) {
            if (images.get(pos).getPhotoType() != 2) {
                return;
            }

            // Nothing waits on the result: success does nothing, and failures only show the error
            // text.
            catOtherPhotoModel.setPhotoisView(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()), Integer.parseInt(friendID), images.get(pos).getMid(), new BaseCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onFailure(String error) {
                    if (isViewAttached()) {
                        getView().showMessageTips(error);
                    }
                }

                @Override
                public void onError(String error) {
                    if (isViewAttached()) {
                        getView().showMessageTips(error);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 购买红包照片
     */
    public void buyPhoto(UserInfoEntity userInfoEntity, List<UMulti> friendInfoEntity, int position) {
        // Passes false as the flag that useVipCountPay sets to true. On success it only hides the
        // loading indicator and leaves the item list unchanged.
        if (isViewAttached()) {
            getView().showLoading();
            catOtherPhotoModel.buyPhoto(Integer.parseInt(userInfoEntity.getUid()),
                    friendInfoEntity.get(position).getMid(), friendInfoEntity.get(position).getUid(), (int) friendInfoEntity.get(position).getPhotoMoney(), friendInfoEntity.get(position).getPhotoType(), false, new BaseCallBack<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (isViewAttached()) {
                                getView().hideLoading();

                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(error);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            if (isViewAttached()) {
                                getView().hideLoading();
                                getView().showMessageTips(error);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * 获取购买需要的账户信息
     */
    private void getWalletInfoForBuy(final int money, int friendUid, Integer goodType, Integer goodUid) {
        // Calls getView() without checking attachment, so the view must be attached when this
        // runs.
        getView().showLoading();
        catOtherPhotoModel.getWalletInfo(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()), new BaseCallBack<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity walletEntity) {
                if (isViewAttached()) {
                    // The payment chooser opens only when a wallet entity arrives, and that entity
                    // is handed to showPayDailog.
                    if (walletEntity != null) {
                        getView().hideLoading();

                        showPayDailog(walletEntity, money, friendUid, goodType, goodUid);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示支付宝 微信支付方式
     */
    private void showPayDailog(final WalletEntity walletEntity, final int money, final int friendUid, Integer photoType, Integer goodType) {

        // The lambda receives the chosen code: 10002 goes to userZFBPay and 10001 to useWxPay,
        // each after logging an order event, and any other code does nothing. The last parameter
        // carries what callers pass as the item's mid, and it is sent as the goods ID string.
        DialogUtils.getInstance().showSelectPayPhotoWayDialog(getContext(), money + "", payType -> {
            // Stays null when photoType is neither 1 nor 5, and the null subject is passed on to
            // the payment call.
            PayUtils.PAY_SUBJECT currentPayType = null;
            if (payType == 10002) {
                af.e("点击了使用支付宝支付");
                if (photoType == 1) {
                    currentPayType = PayUtils.PAY_SUBJECT.BUY_REDPACKAGE_PHOTO;
                } else if (photoType == 5) {
                    currentPayType = PayUtils.PAY_SUBJECT.BUY_REDPACKAGE_VIDEO;
                }
                PublicFunction.getIstance().eventAdd("支付宝购买红包照片/视频下单", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                        Constant.EVENT_GROUP.INFO_DETAILS.toString());
                // Exceptions from building or starting the order, including a null goods ID
                // reaching toString, are logged and not rethrown, so the dialog flow continues.
                try {
                    userZFBPay(money + "", "购买红包照片/视频",
                            goodType.toString(), currentPayType, friendUid);
                } catch (Exception e) {
                    af.e(e.toString());
                }

            }
            if (payType == 10001) {
                af.e("点击了使用微信支付");
                if (photoType == 1) {
                    currentPayType = PayUtils.PAY_SUBJECT.BUY_REDPACKAGE_PHOTO;
                } else if (photoType == 5) {
                    currentPayType = PayUtils.PAY_SUBJECT.BUY_REDPACKAGE_VIDEO;
                }
                PublicFunction.getIstance().eventAdd("微信购买红包照片/视频下单", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                        Constant.EVENT_GROUP.INFO_DETAILS.toString());
                try {
                    useWxPay(money + "", "购买红包照片/视频",
                            goodType.toString(), currentPayType, friendUid);
                } catch (Exception e) {
                    af.e(e.toString());
                }

            }


        });

    }

    /**
     * Charges coins through the model. Only a true result marks the stored item at potion as
     * bought and redraws with initmView.
     */
    private void useCoinPay(int money, int friendID, Integer goodType, Integer goodUid) {
        getView().showLoading();
        catOtherPhotoModel.buyGoodByCoin(money, friendID, goodType, goodUid, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (!isViewAttached()) {
                    return;
                }
                if (aBoolean) {
                    PublicFunction.getIstance().eventAdd("金币支付成功", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                            Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    PublicFunction.getIstance().eventAdd("金币购买红包照片/视频成功", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                            Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    getView().hideLoading();
                    // Cleared in each outcome that reaches the view, so the flag does not stay set
                    // after a purchase attempt.
                    isCommit = false;
                    images.get(potion).setIsBuy(1);
                    getView().initmView(images);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    isCommit = false;
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    isCommit = false;
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * 弹出确定支付的dialog
     */
    private void showCoinCommitDialog(int coin, String type, BaseCallBack<Boolean> callBack) {
        // The dialog's own callback clears isCommit. The confirm button below instead cancels the
        // dialog and reports success to the caller's callback.
        MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.coin_pay_commit_dialog, R.id.close_btn, 0, true, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                isCommit = false;
            }

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onComplete() {

            }
        });
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        TextView btn_commit = myOtherDialog.findViewById(R.id.commit);
        TextView money = window.findViewById(R.id.money);
        TextView dialog_title = window.findViewById(R.id.dialog_title);
        TextView dialog_type = window.findViewById(R.id.dialog_type);
        // "icon" selects gold-coin wording and "silver" selects silver-coin wording; any other
        // type keeps the layout's texts, and a null type throws.
        if (type.equals("icon")) {
            dialog_title.setText("金币支付确认");
            money.setText(coin + "金币");
            dialog_type.setText("支付金币");
        } else if (type.equals("silver")) {
            dialog_title.setText("银币支付确认");
            money.setText(coin + "银币");
            dialog_type.setText("支付银币");
        }
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myOtherDialog.cancel();
                callBack.onSuccess(true);
            }
        });
    }

    /**
     * Needs an attached view for the first getView() call. The fetched count goes straight to
     * showVipWalletPhotoDialog.
     */
    public void getVipCheckCount(int position, ArrayList<UMulti> images, int friendID) {
        getView().showLoading();
        catOtherPhotoModel.getVipCount(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()), new BaseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (isViewAttached()) {
                    af.e(integer);
                    getView().hideLoading();
                    showVipWalletPhotoDialog(position, images, friendID, integer);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Checks only timerTask, relying on photoFen having set timer alongside it. TimerTask.cancel
     * and Timer.cancel have no further effect when repeated, so this may run after the countdown
     * has ended; any exception is printed and swallowed.
     */
    public void cancelTimer() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用微信支付
     */
    public void useWxPay(final String money, String body, String goodsUid, PayUtils.PAY_SUBJECT currentPayType, int friendUid) {
        // Stores the subject in the RuntimeVariableUtils instance before the request, where code
        // outside this class can read it; userZFBPay does not set it.
        final PayUtils payUtils = new PayUtils(getContext());
        RuntimeVariableUtils.getInstace().currentPayType = currentPayType;
        getView().showLoading();
        // friendUid travels as a string. On success, goWXPay starts payment with the returned
        // entity, and no purchase state is updated here.
        payUtils.getUserDetailsWXPayInfo(money, body, goodsUid, currentPayType, friendUid + "", new BaseCallBack<PayEntity>() {
            @Override
            public void onSuccess(PayEntity wxPayEntity) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    payUtils.goWXPay(wxPayEntity);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * 使用银币支付
     */

    public void useSilverPay(int money, int friendUid, Integer goodType, Integer goodUid) {
        // Like useCoinPay but with silver coins. A true result marks the stored item bought and
        // refreshes through setFragments rather than initmView.
        getView().showLoading();
        af.e("使用了银币支付");
        catOtherPhotoModel.buyGoodBySilver(money, friendUid, goodType, goodUid, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (isViewAttached() && aBoolean) {
                    getView().hideLoading();
                    PublicFunction.getIstance().eventAdd("银币支付成功", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                            Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    PublicFunction.getIstance().eventAdd("银币购买红包视频/照片成功", UserLoginUtils.getInstance().userInfoEntity.getUid(),
                            Constant.EVENT_GROUP.INFO_DETAILS.toString());
                    //设置图片
                    images.get(potion).setIsBuy(1);
                    getView().setFragments(images);
                }


            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 使用vip查看次数购买照片
     */

    public void useVipCountPay(String money, String body, final int mid, PayUtils.PAY_SUBJECT currentPayType, int friendUid, int goodType) {
        // The money string is parsed as an int, and the true flag tells buyPhoto to use VIP views.
        // On a true result, the stored item at potion is marked bought, not the item matching the
        // mid argument.
        getView().showLoading();
        catOtherPhotoModel.buyPhoto(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()), mid, friendUid, Integer.parseInt(money), goodType, true, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (isViewAttached() && result) {
                    getView().hideLoading();
                    //设置当前照片已经购买
                    images.get(potion).setIsBuy(1);
                    getView().setFragments(images);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 使用阿里支付
     */
    public void userZFBPay(String money, String body, String goodsUid, PayUtils.PAY_SUBJECT currentPayType, int friendUid) {
        // No loading indicator is shown. The returned url, payHandler and the activity go to
        // goZFBPay, so the payment result is delivered through payHandler.
        final PayUtils payUtils = new PayUtils(getContext());
        payUtils.getUserDetailsZFBPayInfo(money, body, goodsUid, currentPayType, friendUid + "", new BaseCallBack<String>() {
            @Override
            public void onSuccess(String url) {
                if (isViewAttached()) {
                    payUtils.goZFBPay(url, payHandler, catOtherUserPhotoActivity);
                }
            }

            @Override
            public void onFailure(String error) {
                if (isViewAttached()) {
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Lets the owner set or clear the flag.
     */
    public void setIsCommit(boolean commit) {
        isCommit = commit;
    }

}
