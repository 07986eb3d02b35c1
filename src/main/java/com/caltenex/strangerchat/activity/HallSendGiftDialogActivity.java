/*
 * Shows a gift panel anchored to the bottom of the screen for sending one gift to the user whose
 * id arrives in the intent's "TAG" extra and whose name arrives in "content". onCreate binds the
 * views and attaches a GiftSendToUserDialogPresenter, then calls getHallGiftConfig. A slide-in
 * animation of record_container ends by loading HallGiftFragment into the panel. The gift to send
 * is read from the shared RuntimeVariableUtils singleton, and sendGift checks the balances held
 * there before handing the gift to the presenter with quantity 1 and source "HALL". The presenter
 * answers through the GiftSendToUserDialogView callbacks, which refresh the coin balance or close
 * the panel.
 */
package com.caltenex.strangerchat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.customview.SelectGiftCountPopWindow;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.fragment.HallGiftFragment;
import com.caltenex.strangerchat.presenter.GiftSendToUserDialogPresenter;
import com.caltenex.strangerchat.utils.AnimationUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.view.fviewinterface.GiftSendToUserDialogView;
import com.umeng.analytics.MobclickAgent;

public class HallSendGiftDialogActivity extends FragmentActivity implements GiftSendToUserDialogView {


    @BindView(R.id.gift_parent)
    RelativeLayout gift_parent;

    @BindView(R.id.tv_coins_yue)
    TextView tv_coins_yue;


    //记录底部弹出层的view
    @BindView(R.id.record_container)
    RelativeLayout record_container;

    @BindView(R.id.go_recharge)
    TextView go_recharge;

    /**
     * A value of -1 means no send click has been accepted yet. It then holds the epoch millis of
     * the last accepted send click and throttles repeat clicks.
     */
    Long lastClickTime = -1l;


    /*
    展示fragment的变量
     */
    FragmentManager fragmentManager;
    /**
     * Used only inside initView for its single replace-and-commit.
     */
    FragmentTransaction fragmentTransaction;
    private Fragment currentFragment;


    GiftSendToUserDialogPresenter giftSendToUserDialogPresenter;

    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    /**
     * Filled from the "TAG" extra in onCreate. An empty value closes the activity at start and
     * stops sendGift with a toast.
     */
    private String targetUid = "";
    /**
     * Private and assigned only here, so it stays -1. It is passed as the first argument of every
     * sendHallGift call.
     */
    private int launcherContext = -1;
    /**
     * Passed unchanged to every sendHallGift call as the gift source.
     */
    private String fromGift = "HALL";
    /**
     * Read from the "content" extra and shown through PublicFunction.getEmoji in tv_user_name.
     */
    private String userName = "";

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, height that wraps its content, gravity bottom: together these make the
        // window sit as a strip along the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.activity_hall_send_gift_dialog);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // the fields used below would be missing otherwise.
        ButterKnife.bind(this);
        MyActivityUtils.topStackActivity = this;
        giftSendToUserDialogPresenter = new GiftSendToUserDialogPresenter();
        // The presenter is attached before getHallGiftConfig is called, because its results come
        // back through this activity's view methods.
        giftSendToUserDialogPresenter.attachView(this, this);

        targetUid = getIntent().getStringExtra("TAG");
        userName = getIntent().getStringExtra("content");
        // Because launcherContext stays -1, only an empty "TAG" extra triggers finish here.
        // finish() does not end onCreate, so the slide-in below still starts.
        if (launcherContext < 0 && targetUid.equals("")) {
            finish();
        } else {
            tv_user_name.setText(PublicFunction.getEmoji(userName));
            //为触摸事件添加监听
            gift_parent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    AnimationUtil.with().moveToViewBottom(
                            record_container,
                            600,
                            baseCallBack);
                    return false;
                }
            });
            // The answer comes back through giftGetSuccess, which shows the coin balance, or
            // giftGetFail, which closes the panel.
            giftSendToUserDialogPresenter.getHallGiftConfig();
        }
        // The slide-in runs on both paths. Its startbaseCallBack.onComplete calls initView, so the
        // gift fragment is added only after the animation ends.
        AnimationUtil.with().bottomMoveToViewLocation(
                record_container,
                600,
                startbaseCallBack);
    }

    @Override
    public void onBackPressed() {
        AnimationUtil.with().moveToViewBottom(
                record_container,
                600,
                baseCallBack);
    }

    /**
     * Only onComplete does anything; it starts initView once the entry animation has finished.
     */
    BaseCallBack<String> startbaseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String message) {

        }

        @Override
        public void onFailure(String errorMessage) {

        }

        @Override
        public void onError(String errorMessage) {

        }

        @Override
        public void onComplete() {
            initView();
        }
    };

    private void initView() {
        // A fresh HallGiftFragment replaces whatever gift_dialog_container holds. The commit is
        // scheduled by the FragmentManager and does not run synchronously.
        currentFragment = HallGiftFragment.newInstance();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.gift_dialog_container, currentFragment);
        fragmentTransaction.commit();
    }


    @OnClick({
            R.id.go_recharge,
            R.id.tv_send_gift})
    public void OnClick(View view) {
        // Only the recharge and send ids are handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.go_recharge:
                PublicFunction.getIstance().eventAdd("大厅礼物充值按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                // Recharge opens BuyCoinActivity and then closes this panel immediately, without
                // the slide-out animation.
                MyActivityUtils.startActivity(this, BuyCoinActivity.class);
                finish();
                break;
            case R.id.tv_send_gift:
                af.e("点击发送礼物------------------------");
                PublicFunction.getIstance().eventAdd("大厅礼物赠送按钮点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                // Example: the first click at t=1000 ms takes the else branch, stores 1000 and
                // sends. A later click for which checkTimeSeconds(1000) returns 1 is ignored, and
                // lastClickTime stays 1000. Once it returns 2 or more, the time is reset and the
                // gift is sent. In both accepting branches the time is stored even when no gift is
                // selected.
                if (lastClickTime > 0) {
                    if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >= 2) {
                        af.e("当前点击时间超过2秒了");
                        lastClickTime = System.currentTimeMillis();
                        if (RuntimeVariableUtils.getInstace().soulGiftEntity != null)
                            sendGift();
                    } else {
                        af.e("当前点击时间没超过2秒");
                    }
                } else {
                    lastClickTime = System.currentTimeMillis();
                    if (RuntimeVariableUtils.getInstace().soulGiftEntity != null)
                        sendGift();
                }

                break;
        }
    }

    /**
     * Shared by the touch and back slide-outs; its onComplete finishes the activity, and its other
     * callbacks do nothing.
     */
    BaseCallBack<String> baseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String message) {
        }

        @Override
        public void onFailure(String errorMessage) {

        }

        @Override
        public void onError(String errorMessage) {
            // 这个方法是在出现错误的时候调用
        }

        @Override
        public void onComplete() {
            finish();
        }
    };

    /**
     * Always sends a single gift. The check applied depends on the call state and on the gift
     * type. Any exception inside, such as a failed number parse, ends with the generic failure
     * toast from the catch block.
     */
    private void sendGift() {
        try {
            if (targetUid.equals("")) {
                showMessageTips("目标用户不存在");
                return;
            }
            // The gift is read again from the singleton and null-checked, since the caller's check
            // and this read are separate accesses.
            SoulGiftEntity mCurrentSoulGiftEntity = RuntimeVariableUtils.getInstace().soulGiftEntity;
            if (mCurrentSoulGiftEntity == null) return;
            // There are three cases: in a call as the SendTheCall side, in a call as the other
            // side, and not in a call. Only the first case routes coin gifts through
            // VoiceCallUtils; the other two compare currentMyCoins directly.
            if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                // 非接受方送礼时，需检测扣除下一分钟通话费后的余额
                if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall) {
                    // The type is matched by substring, so any type containing "icon" is treated
                    // as a coin gift. It is tested before "silver".
                    if (mCurrentSoulGiftEntity.getType().contains("icon")) {
                        String icon = mCurrentSoulGiftEntity.getIcon()
                                + "";
                        // The price is quantity 1 times the number parsed from getIcon()'s text.
                        // For example, "30" gives 30.0. Non-numeric text throws, and the catch
                        // block handles it.
                        Double price = 1 * Double.parseDouble(icon);
                        // Whether the coin gift may go ahead during the call is decided by
                        // checkSendGiftAfterIsCanHangUp with this price.
                        if (VoiceCallUtils.getInstance().checkSendGiftAfterIsCanHangUp(price)) {
                            PublicFunction.getIstance().eventAdd("金币礼物赠送", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                        } else {
                            // When refused and getSex equals the fixed value, this opens
                            // BuyCoinActivity and closes the panel. The toast below is shown
                            // either way.
                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                MyActivityUtils.startActivity(HallSendGiftDialogActivity.this, BuyCoinActivity.class);
                                PublicFunction.getIstance().eventAdd("大厅礼物金币不足充值页面调起", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                finish();
                            }
                            showMessageTips("您当前的金币余额在扣除下一分钟通话后不足以支付1个" + mCurrentSoulGiftEntity.getName());
                        }
                    } else if (mCurrentSoulGiftEntity.getType().contains("silver")) {
                        String icon = mCurrentSoulGiftEntity.getIcon()
                                + "";
                        Double price = 1 * Double.parseDouble(icon);
                        // Silver gifts compare currentMySilverCoin with the price. For example, a
                        // balance of 20 against a price of 30.0 shows the toast and sends nothing.
                        if (RuntimeVariableUtils.getInstace().currentMySilverCoin >= price) {
                            giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                            PublicFunction.getIstance().eventAdd("银币礼物赠送", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        } else {
                            showMessageTips("您当前的银币余额不足以支付1个" + mCurrentSoulGiftEntity.getName());
                        }
                    } else {
                        // Gifts of any other type are counted items and need getCount of at least
                        // 1.
                        if (mCurrentSoulGiftEntity.getCount() >= 1) {
                            PublicFunction.getIstance().eventAdd("免费礼物赠送", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            // "LOVER" gifts go only to the user whose id equals getTargetuid. For
                            // any other target a toast is shown and nothing is sent.
                            if (mCurrentSoulGiftEntity.getActivity().equals("LOVER")) {
                                if (mCurrentSoulGiftEntity.getTargetuid().equals(targetUid)) {
                                    giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                                } else {
                                    MyToast.showShortMsg("这是专属礼物，只可以赠送给你最亲密的TA哦");
                                }

                            } else {
                                giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                            }
                        } else {
                            showMessageTips("您的礼物数量不足哦");
                        }
                    }
                } else {
                    af.e("接受方送礼------------------不做扣费检测");
                    // The other side of a call skips the VoiceCallUtils check. Its branches match
                    // the not-in-call case below.
                    if (mCurrentSoulGiftEntity.getType().contains("icon")) {
                        String icon = mCurrentSoulGiftEntity.getIcon()
                                + "";
                        Double price = 1 * Double.parseDouble(icon);
                        if (RuntimeVariableUtils.getInstace().currentMyCoins >= price) {
                            PublicFunction.getIstance().eventAdd("金币礼物赠送", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                        } else {
                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                MyActivityUtils.startActivity(HallSendGiftDialogActivity.this, BuyCoinActivity.class);
                                PublicFunction.getIstance().eventAdd("大厅礼物金币不足充值页面调起", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                                finish();
                            }
                            showMessageTips("您当前的金币余额不足以支付1个" + mCurrentSoulGiftEntity.getName());
                        }
                    } else if (mCurrentSoulGiftEntity.getType().contains("silver")) {
                        String icon = mCurrentSoulGiftEntity.getIcon()
                                + "";
                        Double price = 1 * Double.parseDouble(icon);
                        if (RuntimeVariableUtils.getInstace().currentMySilverCoin >= price) {
                            PublicFunction.getIstance().eventAdd("银币礼物赠送", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                        } else {
                            showMessageTips("您当前的银币余额不足以支付1个" + mCurrentSoulGiftEntity.getName());
                        }
                    } else {
                        if (mCurrentSoulGiftEntity.getCount() >= 1) {
                            PublicFunction.getIstance().eventAdd("免费礼物赠送", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            if (mCurrentSoulGiftEntity.getActivity().equals("LOVER")) {
                                if (mCurrentSoulGiftEntity.getTargetuid().equals(targetUid)) {
                                    giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                                } else {
                                    MyToast.showShortMsg("这是专属礼物，只可以赠送给你最亲密的TA哦");
                                }

                            } else {
                                giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                            }
                        } else {
                            showMessageTips("您的礼物数量不足哦");
                        }
                    }
                }
            } else {
                if (mCurrentSoulGiftEntity.getType().contains("icon")) {
                    String icon = mCurrentSoulGiftEntity.getIcon()
                            + "";
                    Double price = 1 * Double.parseDouble(icon);
                    // Outside a call the check is plain. For example, currentMyCoins of 25 against
                    // a price of 30.0 fails, which leads to the recharge redirect and toast below.
                    if (RuntimeVariableUtils.getInstace().currentMyCoins >= price) {
                        PublicFunction.getIstance().eventAdd("金币礼物赠送", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                    } else {
                        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                            MyActivityUtils.startActivity(HallSendGiftDialogActivity.this, BuyCoinActivity.class);
                            PublicFunction.getIstance().eventAdd("大厅礼物金币不足充值页面调起", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                            finish();
                        }
                        showMessageTips("您当前的金币余额不足以支付1个" + mCurrentSoulGiftEntity.getName());
                    }
                } else if (mCurrentSoulGiftEntity.getType().contains("silver")) {
                    String icon = mCurrentSoulGiftEntity.getIcon()
                            + "";
                    Double price = 1 * Double.parseDouble(icon);
                    if (RuntimeVariableUtils.getInstace().currentMySilverCoin >= price) {
                        PublicFunction.getIstance().eventAdd("银币礼物赠送", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                    } else {
                        showMessageTips("您当前的银币余额不足以支付1个" + mCurrentSoulGiftEntity.getName());
                    }
                } else {
                    if (mCurrentSoulGiftEntity.getCount() >= 1) {
                        PublicFunction.getIstance().eventAdd("免费礼物赠送", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                        if (mCurrentSoulGiftEntity.getActivity().equals("LOVER")) {
                            if (mCurrentSoulGiftEntity.getTargetuid().equals(targetUid)) {
                                giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                            } else {
                                MyToast.showShortMsg("这是专属礼物，只可以赠送给你最亲密的TA哦");
                            }

                        } else {
                            giftSendToUserDialogPresenter.sendHallGift(launcherContext, 1, fromGift, targetUid, mCurrentSoulGiftEntity);
                        }
                    } else {
                        showMessageTips("您的礼物数量不足哦");
                    }
                }
            }
        } catch (Exception e) {
            // One catch covers every branch above, so a parse or lookup failure anywhere shows
            // this single message.
            showMessageTips("礼物赠送失败");
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first. The cleanup after it is wrapped so that any exception it
        // throws is swallowed.
        super.onDestroy();
        try {
            // Detaches the presenter, dismisses the count popup only while it is showing, and
            // hides the loading dialog.
            if (this.giftSendToUserDialogPresenter != null)
                this.giftSendToUserDialogPresenter.detachView();
            if (selectGiftCountPopWindow != null && selectGiftCountPopWindow.isShowing()) {
                selectGiftCountPopWindow.dismiss();
                selectGiftCountPopWindow = null;
            }
            hideLoading();
        } catch (Exception e) {

        }
    }


    SelectGiftCountPopWindow selectGiftCountPopWindow;

    @Override
    public void showLoading() {
        // Uses the DialogUtils singleton with this activity. hideLoading passes no activity to it.
        DialogUtils.getInstance().showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogUtils.getInstance().hideLoadingDialog();
    }

    /**
     * This callback and the other empty view callbacks below ignore the presenter's calls.
     */
    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showErrorTips(String msg) {

    }

    @Override
    public void showMessageTips(String message) {
        MyToast.showShortMsg(message);
    }

    @Override
    public void showData(String data) {

    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void showShareDialog() {

    }

    @Override
    public void hideShareDialog() {

    }

    @Override
    public void showRequestPermissionDialog() {

    }

    @Override
    public void permissionGetSuccess(String data) {

    }

    @Override
    public void permissionGetFail(String content) {

    }

    @Override
    public void audioPermissionSuccess() {

    }

    @Override
    public void playRingTone() {

    }

    @Override
    public void playVibration(Activity activity) {

    }

    @Override
    public void giftGetSuccess() {
        // After the gift configuration loads, the shared coin balance is shown as plain text.
        tv_coins_yue.setText(RuntimeVariableUtils.getInstace().currentMyCoins + "");
    }

    @Override
    public void giftGetFail() {
        // If the gift configuration cannot be loaded, the panel closes immediately, without an
        // animation.
        finish();
    }

    @Override
    public void buyMagicGiftSuccess(SoulGiftEntity tempGiftEntity, Integer magicInteger) {
        // The balance is refreshed from the shared value; the gift and count arguments are not
        // used.
        tv_coins_yue.setText(RuntimeVariableUtils.getInstace().currentMyCoins + "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking: this call and the MobclickAgent.onPause in onPause
        // must be paired for each activity.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
