/*
 * Shows a bottom-docked gift panel where the current user sends or buys gifts for the user id
 * passed in the "TAG" extra, within the context code passed in the "LAUNCHER" extra. onCreate
 * slides the panel in, and only when that animation completes does initView load the store tab;
 * tab clicks then swap fragments in gift_dialog_container. The gift picked inside a fragment is
 * read from the shared RuntimeVariableUtils.soulGiftEntity. sendGift chooses a payment rule from
 * the gift's type and the call state, then hands the request to GiftSendToUserDialogPresenter,
 * which answers through view callbacks such as giftGetSuccess and buyMagicGiftSuccess. Back
 * presses and touches on gift_parent slide the panel down and call finish when that animation
 * completes.
 */
package com.caltenex.strangerchat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant.EVENT_GROUP;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.customview.MagicGiftView;
import com.caltenex.strangerchat.customview.SelectGiftCountPopWindow;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.fragment.GiftFragment;
import com.caltenex.strangerchat.fragment.PackageGiftFragment;
import com.caltenex.strangerchat.fragment.PackageMagicGiftFragment;
import com.caltenex.strangerchat.presenter.GiftSendToUserDialogPresenter;
import com.caltenex.strangerchat.utils.AnimationUtil;
import com.caltenex.strangerchat.utils.DensityUtil;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.VoiceCallUtils;
import com.caltenex.strangerchat.view.fviewinterface.GiftSendToUserDialogView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Implements GiftSendToUserDialogView so the presenter can drive this screen. Several of the
 * interface callbacks have empty bodies, so presenter calls to them change nothing here.
 */
public class GiftSendToUserDialogActivity extends FragmentActivity implements GiftSendToUserDialogView {
    /**
     * Created and attached in onCreate and detached in onDestroy; every buy and send request goes
     * through it.
     */
    GiftSendToUserDialogPresenter giftSendToUserDialogPresenter;
    /**
     * Read only by MyPagerAdapter, which takes its page count and pages from this list.
     */
    private List<Fragment> fragmentList;
    /**
     * Stays null until initView or the first tab click fetches it, which is why each tab branch
     * checks for null before use.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * -1 means no click has been accepted yet. The buy and send buttons share this timestamp, so
     * an accepted click on either one restarts the wait for both.
     */
    Long lastClickTime = -1L;

    @BindView(R.id.tab_fengexian)
    View tab_fengexian;
    @BindView(R.id.tab_fengexian2)
    View tab_fengexian2;

    @BindView(R.id.tv_gift)
    TextView tv_gift;
    @BindView(R.id.tv_package)
    TextView tv_package;
    @BindView(R.id.magic_gift)
    TextView magic_gift;
    @BindView(R.id.magic_tips)
    TextView magic_tips;
    @BindView(R.id.go_recharge)
    TextView go_recharge;

    @BindView(R.id.tv_coins_yue)
    TextView tv_coins_yue;
    @BindView(R.id.tv_yinbi_yue)
    TextView tv_yinbi_yue;
    @BindView(R.id.go_buy_gift)
    TextView go_buy_gift;

    @BindView(R.id.gift_count)
    TextView gift_count;
    @BindView(R.id.click_select_count)
    LinearLayout click_select_count;
    @BindView(R.id.give_gift_container)
    LinearLayout give_gift_container;

    @BindView(R.id.gift_parent)
    RelativeLayout gift_parent;
    @BindView(R.id.record_container)
    RelativeLayout record_container;

    @BindView(R.id.magic_gift_view)
    MagicGiftView magic_gift_view;

    /**
     * At most one popup is kept; it is set back to null after a count is picked, when it is
     * replaced, or when the activity is destroyed while it is showing.
     */
    SelectGiftCountPopWindow selectGiftCountPopWindow;

    /**
     * sendGift maps this fragment's class to the fromGift value sent to the presenter, so each tab
     * branch must keep it in step with the fragment it commits.
     */
    private Fragment currentFragment;//当前显示的fragment

    /**
     * An empty string marks a missing target: buyMagicGift and sendGift both stop and show a toast
     * when they see it.
     */
    private String targetUid = "";
    /**
     * Defaults to -1 when the extra is absent; it is passed unchanged to every presenter send
     * call.
     */
    private int launcherContext = -1;//发送者的上下文
    /**
     * Holds "STORE", "BAG" or "MAGIC", and is sent with each gift request so the presenter knows
     * which source the gift came from.
     */
    private String fromGift = "";//判断礼物来自哪个模块
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height and bottom gravity make the window sit at the foot of the
        // screen as a panel rather than filling it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.activity_gift_send_to_user_dialog);
        // Must run before any @BindView field is touched below, or those view fields would still
        // be null.
        ButterKnife.bind(this);
        // Records this instance in the shared static topStackActivity field of MyActivityUtils.
        MyActivityUtils.topStackActivity = this;
        giftSendToUserDialogPresenter = new GiftSendToUserDialogPresenter();
        // Attaching before getGiftConfig below ensures the presenter already has a view to report
        // its result to.
        giftSendToUserDialogPresenter.attachView(this, this);

        // A missing extra comes back as null, so it is normalised to "" to keep the later
        // equals("") checks from throwing.
        targetUid = getIntent().getStringExtra("TAG");//目标用户ID
        if (targetUid == null) {
            targetUid = "";
        }
        launcherContext = getIntent().getIntExtra("LAUNCHER",-1);//发送者的上下文

        // When the logged-in user's sex field equals "女", the recharge link, package and magic
        // tabs, their separators and the magic tip are hidden; any other value shows them all.
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
            //女
            go_recharge.setVisibility(View.GONE);
            tab_fengexian.setVisibility(View.GONE);
            tv_package.setVisibility(View.GONE);
            magic_gift.setVisibility(View.GONE);
            tab_fengexian2.setVisibility(View.GONE);
            magic_tips.setVisibility(View.GONE);
            //女性不导入口袋，背包和魔法礼物
        } else {
            //男
            tab_fengexian2.setVisibility(View.VISIBLE);
            tab_fengexian.setVisibility(View.VISIBLE);
            tv_package.setVisibility(View.VISIBLE);
            go_recharge.setVisibility(View.VISIBLE);
            magic_gift.setVisibility(View.VISIBLE);
            magic_tips.setVisibility(View.VISIBLE);
        }
        // Finishes only when both extras are missing. For example, LAUNCHER=2 with an empty TAG
        // keeps the panel open, but buying or sending then stops at the empty-target toast. The
        // slide-in below runs in either case.
        if (launcherContext < 0 && targetUid.equals("")){
            finish();
        }else{
            // Any touch on gift_parent slides record_container down, and baseCallBack finishes the
            // activity when that finishes. Returning false leaves the touch unconsumed.
            gift_parent.setOnTouchListener((v, event) -> {
                AnimationUtil.with().moveToViewBottom(record_container, 600, baseCallBack);
                return false;
            });
            // The magic view reports the gift and quantity the user confirmed. A null gift or a
            // quantity of zero or less is ignored; otherwise the presenter sends it as a package
            // gift.
            magic_gift_view.setGiveMagicGiftCallBack((entity, num) -> {
                if (entity != null && num > 0) {
                    giftSendToUserDialogPresenter.sendPackageGift(launcherContext, entity, num, targetUid);
                }
            });
            // The presenter answers through giftGetSuccess, which fills in the balances, or
            // giftGetFail, which closes the panel.
            giftSendToUserDialogPresenter.getGiftConfig();
        }
        // The fragment area stays empty until startbaseCallBack.onComplete runs initView after
        // this 600 ms slide-in.
        AnimationUtil.with().bottomMoveToViewLocation(record_container, 600, startbaseCallBack);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back closes the panel only through the slide-out
        // animation, and does nothing while isCanBack returns false. A visible magic view is slid
        // down at the same time, with no callback of its own.
        if (magic_gift_view.isCanBack()) {
            AnimationUtil.with().moveToViewBottom(record_container, 600, baseCallBack);
            if (magic_gift_view.getVisibility() == View.VISIBLE) {
                AnimationUtil.with().moveToViewBottom(magic_gift_view, 600, null);
            }
        }
    }


    /**
     * Only onComplete does anything: it defers building the first tab until the slide-in has
     * ended.
     */
    BaseCallBack<String> startbaseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String data) {

        }

        @Override
        public void onFailure(String msg) {

        }

        @Override
        public void onError(String data) {

        }

        @Override
        public void onComplete() {
            initView();
        }
    };

    /**
     * Loads the store tab and sets fromGift to "STORE", matching what sendGift derives for a
     * GiftFragment.
     */
    private void initView() {
        //设置需要显示的fragment
        currentFragment = GiftFragment.newInstance();
        fromGift = "STORE";
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.gift_dialog_container, currentFragment);
        fragmentTransaction.commit();
    }

    /**
     * Shared by the touch listener and onBackPressed; finish runs only after the slide-out
     * completes, so the panel is seen leaving before the activity closes.
     */
    BaseCallBack<String> baseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String data) {

        }

        @Override
        public void onFailure(String msg) {

        }

        @Override
        public void onError(String data) {

        }

        @Override
        public void onComplete() {
            finish();
        }
    };

    /**
     * One handler for all panel buttons, dispatched on the clicked view's id.
     */
    @OnClick({R.id.tv_gift,R.id.go_buy_gift,R.id.tv_package,R.id.click_select_count,R.id.tv_send_gift,R.id.magic_gift,
            R.id.go_recharge})
    public void OnClick(View v) {
        switch (v.getId()) {
            // Magic tab: logs an analytics event, highlights this tab in "#FF2970", greys the
            // others in "#242424", and shows the buy button in place of the send row.
            case R.id.magic_gift:
                PublicFunction.getIstance()
                        .eventAdd("魔法礼物点击次数",
                                "",
                                EVENT_GROUP.DEFAULT_GROUP.toString());
                currentFragment = PackageMagicGiftFragment.newInstance();
                tv_gift.setTextColor(Color.parseColor("#242424"));
                tv_package.setTextColor(Color.parseColor("#242424"));
                magic_gift.setTextColor(Color.parseColor("#FF2970"));
                give_gift_container.setVisibility(View.GONE);
                go_buy_gift.setVisibility(View.VISIBLE);
                //获取fragment管理器
                if (fragmentManager == null) {
                    fragmentManager = getSupportFragmentManager();
                }
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.gift_dialog_container, currentFragment);
                fragmentTransaction.commit();
                break;
            // Buy button debounce: the first click always passes because lastClickTime starts at
            // -1; after that a click is accepted only when checkTimeSeconds reports at least 1 for
            // the last accepted click. The timestamp is updated even when no gift is selected,
            // which still starts a new wait.
            case R.id.go_buy_gift:
                PublicFunction.getIstance()
                        .eventAdd("魔法礼物点击购买",
                                "",
                                EVENT_GROUP.DEFAULT_GROUP.toString());
                if (lastClickTime > 0) {
                    if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >= 1) {
                        af.e("当前点击时间超过2秒了");
                        lastClickTime = System.currentTimeMillis();
                        if (RuntimeVariableUtils.getInstace().soulGiftEntity != null) {
                            buyMagicGift();
                        }
                    } else {
                        af.e("当前点击时间没超过2秒");
                    }
                } else {
                    lastClickTime = System.currentTimeMillis();
                    if (RuntimeVariableUtils.getInstace().soulGiftEntity != null) {
                        buyMagicGift();
                    }
                }
                break;
            // Store tab: the same colour and visibility swap as the package tab, but no analytics
            // event is logged.
            case R.id.tv_gift:
                tv_gift.setTextColor(Color.parseColor("#FF2970"));
                tv_package.setTextColor(Color.parseColor("#242424"));
                magic_gift.setTextColor(Color.parseColor("#242424"));
                give_gift_container.setVisibility(View.VISIBLE);
                go_buy_gift.setVisibility(View.GONE);
                //设置需要显示的fragment
                currentFragment = GiftFragment.newInstance();
                //获取fragment管理器
                if (fragmentManager == null) {
                    fragmentManager = getSupportFragmentManager();
                }
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.gift_dialog_container, currentFragment);
                fragmentTransaction.commit();
                break;
            // Package tab: commits PackageGiftFragment, so a later send is tagged "BAG".
            case R.id.tv_package:
                PublicFunction.getIstance()
                        .eventAdd("口袋点击次数",
                                "",
                                EVENT_GROUP.DEFAULT_GROUP.toString());
                currentFragment = PackageGiftFragment.newInstance();
                tv_gift.setTextColor(Color.parseColor("#242424"));
                tv_package.setTextColor(Color.parseColor("#FF2970"));
                magic_gift.setTextColor(Color.parseColor("#242424"));
                give_gift_container.setVisibility(View.VISIBLE);
                go_buy_gift.setVisibility(View.GONE);
                //获取fragment管理器
                if (fragmentManager == null) {
                    fragmentManager = getSupportFragmentManager();
                }
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.gift_dialog_container, currentFragment);
                fragmentTransaction.commit();
                break;
            // Opens the coin purchase screen and finishes immediately, without the slide-out
            // animation.
            case R.id.go_recharge:
                PublicFunction.getIstance()
                        .eventAdd("礼物窗点击充值",
                                "",
                                EVENT_GROUP.DEFAULT_GROUP.toString());
                //启动一个新的Activity
                MyActivityUtils.startActivity(GiftSendToUserDialogActivity.this, BuyCoinActivity.class);
                this.finish();
                break;
            // Send button debounce with a 2-second threshold. A rejected click does not update
            // lastClickTime, so the wait always counts from the last accepted click.
            case R.id.tv_send_gift:
                if (lastClickTime > 0) {
                    if (PublicFunction.getIstance().checkTimeSeconds(lastClickTime) >= 2) {
                        af.e("当前点击时间超过2秒了");
                        lastClickTime = System.currentTimeMillis();
                        if (RuntimeVariableUtils.getInstace().soulGiftEntity != null) {
                           sendGift();
                        }
                    } else {
                        af.e("当前点击时间没超过2秒");
                    }
                } else {
                    lastClickTime = System.currentTimeMillis();
                    if (RuntimeVariableUtils.getInstace().soulGiftEntity != null) {
                        sendGift();
                    }
                }
                break;
            case R.id.click_select_count:
                showSelectCountDialog();
                break;
        }
    }

    /**
     * Always buys a quantity of 1 and tags the request "MAGIC"; on success the presenter calls
     * buyMagicGiftSuccess, which opens the magic view.
     */
    private void buyMagicGift() {
        if (targetUid.equals("")) {
            showMessageTips("目标用户不存在");
            return;
        }
        SoulGiftEntity soulGiftEntity = RuntimeVariableUtils.getInstace().soulGiftEntity;
        if (soulGiftEntity == null) {
            return;
        }
        fromGift = "MAGIC";
        giftSendToUserDialogPresenter.buyMagicGift(1, fromGift, targetUid, soulGiftEntity);
    }

    /**
     * The whole body sits in one try block, so any exception, including a NumberFormatException
     * from parsing the count text, ends in the generic "礼物赠送失败" toast.
     */
    private void sendGift() {
        try {
            if (targetUid.equals("")) {
                showMessageTips("目标用户不存在");
                return;
            }
            SoulGiftEntity soulGiftEntity = RuntimeVariableUtils.getInstace().soulGiftEntity;
            if (soulGiftEntity == null) {
                return;
            }

            // Only these three fragment types can send; any other value of currentFragment stops
            // with a toast and sends nothing.
            if (currentFragment instanceof GiftFragment) {
                fromGift = "STORE";
            } else if (currentFragment instanceof PackageGiftFragment) {
                fromGift = "BAG";
            } else if (currentFragment instanceof PackageMagicGiftFragment) {
                fromGift = "MAGIC";
            } else {
                MyToast.showShortMsg("没有对应类型");
                return;
            }
            // Magic gifts skip the count and balance checks here. The magic view opens with the
            // whole owned count, and the actual send happens through the callback set in onCreate.
            if (soulGiftEntity.getActivity().equals("magic")) {
                //魔法礼物处理
                if (soulGiftEntity.getCount() > 0) {
                    magic_gift_view.setMagicData(soulGiftEntity, soulGiftEntity.getCount());
                    AnimationUtil.with().bottomMoveToViewLocation(magic_gift_view, 600, null);
                } else {
                    MyToast.showShortMsg("您的礼物数量不足哦！");
                }

            } else {
                //普通礼物处理
                if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                    if (RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall) {
                        //真正的处理通话时候
                        int sendGiftCount = Integer.parseInt(gift_count.getText().toString().replace("个", ""));
                        // The "icon" check runs before the "silver" check, so a type string
                        // containing both is treated as a coin gift. Any other type is treated as
                        // free and limited by the owned count.
                        if (soulGiftEntity.getType().contains("icon")) {
                            //金币评估
                            Double needout = soulGiftEntity.getIcon() * sendGiftCount;
                            // Instead of comparing currentMyCoins, the caller's check is delegated
                            // to VoiceCallUtils, and the computed cost is passed on to
                            // sendGiftInCall.
                            if (VoiceCallUtils.getInstance().checkSendGiftAfterIsCanHangUp(needout)) {
                                //当前金币余额在扣除下一分钟通话后够支付
                                PublicFunction.getIstance()
                                        .eventAdd("金币礼物赠送",
                                                "",
                                                EVENT_GROUP.DEFAULT_GROUP.toString());
                                //金额充足够支付
                                giftSendToUserDialogPresenter.sendGiftInCall(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity, needout);
                            } else {
                                //当前金币余额在扣除下一分钟通话后不够支付
                                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                    MyActivityUtils.startActivity(GiftSendToUserDialogActivity.this, BuyCoinActivity.class);
                                    PublicFunction.getIstance()
                                            .eventAdd("赠送礼物金币不足提示",
                                                    "",
                                                    EVENT_GROUP.DEFAULT_GROUP.toString());
                                    this.finish();
                                }
                                //余额不足
                                showMessageTips("您当前的金币余额在扣除下一分钟通话后不足以支付" + sendGiftCount + "个" + soulGiftEntity.getName());
                            }
                        } else if (soulGiftEntity.getType().contains("silver")) {
                            //银币
                            Double needout = soulGiftEntity.getIcon() * sendGiftCount;
                            if (RuntimeVariableUtils.getInstace().currentMySilverCoin >= needout) {
                                //余额充足
                                giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                                PublicFunction.getIstance()
                                        .eventAdd("银币礼物赠送",
                                                "",
                                                EVENT_GROUP.DEFAULT_GROUP.toString());
                            } else {
                                showMessageTips("您当前的银币余额不足以支付" + sendGiftCount + "个" + soulGiftEntity.getName());
                            }
                        } else {
                            //免费礼物
                            if (soulGiftEntity.getCount() >= sendGiftCount) {
                                PublicFunction.getIstance()
                                        .eventAdd("免费礼物赠送",
                                                "",
                                                EVENT_GROUP.DEFAULT_GROUP.toString());
                                // The analytics event above is logged before this check, so a
                                // "LOVER" gift is counted even when it is refused because its
                                // bound targetuid differs from targetUid.
                                if (soulGiftEntity.getActivity().equals("LOVER")){
                                    if (soulGiftEntity.getTargetuid().equals(targetUid)){
                                        //可以赠送
                                        giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                                    }else{
                                        MyToast.showShortMsg("这是专属礼物，只可以赠送给你最亲密的TA哦");
                                    }
                                }else{
                                    giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                                }

                            } else {
                                showMessageTips("您的礼物数量不足哦");
                            }
                        }
                    } else {
                        //接收方送礼
                        af.e("接受方送礼------------------不做扣费检测");
                        int sendGiftCount = Integer.parseInt(gift_count.getText().toString().replace("个", ""));
                        if (soulGiftEntity.getType().contains("icon")) {
                            //金币评估
                            Double needout = soulGiftEntity.getIcon() * sendGiftCount;
                            if (RuntimeVariableUtils.getInstace().currentMyCoins >= needout) {
                                //余额充足
                                PublicFunction.getIstance()
                                        .eventAdd("金币礼物赠送",
                                                "",
                                                EVENT_GROUP.DEFAULT_GROUP.toString());
                                giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                            } else {
                                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                    MyActivityUtils.startActivity(GiftSendToUserDialogActivity.this, BuyCoinActivity.class);
                                    PublicFunction.getIstance()
                                            .eventAdd("赠送礼物金币不足提示",
                                                    "",
                                                    EVENT_GROUP.DEFAULT_GROUP.toString());
                                    this.finish();
                                }
                                //余额不足
                                showMessageTips("您当前的金币余额不足以支付" + sendGiftCount + "个" + soulGiftEntity.getName());
                            }
                        } else if (soulGiftEntity.getType().contains("silver")) {
                            //银币
                            Double needout = soulGiftEntity.getIcon() * sendGiftCount;
                            if (RuntimeVariableUtils.getInstace().currentMySilverCoin >= needout) {
                                //余额充足
                                PublicFunction.getIstance()
                                        .eventAdd("银币礼物赠送",
                                                "",
                                                EVENT_GROUP.DEFAULT_GROUP.toString());
                                giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                            } else {
                                showMessageTips("您当前的银币余额不足以支付" + sendGiftCount + "个" + soulGiftEntity.getName());
                            }
                        } else {
                            //免费礼物
                            if (soulGiftEntity.getCount() >= sendGiftCount) {
                                PublicFunction.getIstance()
                                        .eventAdd("免费礼物赠送",
                                                "",
                                                EVENT_GROUP.DEFAULT_GROUP.toString());
                                if (soulGiftEntity.getActivity().equals("LOVER")){
                                    if (soulGiftEntity.getTargetuid().equals(targetUid)){
                                        //可以赠送
                                        giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                                    }else{
                                        MyToast.showShortMsg("这是专属礼物，只可以赠送给你最亲密的TA哦");
                                    }
                                }else{
                                    giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                                }
                            } else {
                                showMessageTips("您的礼物数量不足哦");
                            }
                        }
                    }
                } else {
                    // Outside a call the same coin, silver and free-gift rules as on the receiving
                    // side apply.
                    int sendGiftCount = Integer.parseInt(gift_count.getText().toString().replace("个", ""));
                    if (soulGiftEntity.getType().contains("icon")) {
                        //金币评估
                        Double needout = soulGiftEntity.getIcon() * sendGiftCount;
                        if (RuntimeVariableUtils.getInstace().currentMyCoins >= needout) {
                            //余额充足
                            PublicFunction.getIstance()
                                    .eventAdd("金币礼物赠送",
                                            "",
                                            EVENT_GROUP.DEFAULT_GROUP.toString());
                            giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                        } else {
                            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                                MyActivityUtils.startActivity(GiftSendToUserDialogActivity.this, BuyCoinActivity.class);
                                PublicFunction.getIstance()
                                        .eventAdd("赠送礼物金币不足提示",
                                                "",
                                                EVENT_GROUP.DEFAULT_GROUP.toString());
                                this.finish();
                            }
                            //余额不足
                            showMessageTips("您当前的金币余额不足以支付" + sendGiftCount + "个" + soulGiftEntity.getName());
                        }
                    } else if (soulGiftEntity.getType().contains("silver")) {
                        //银币
                        Double needout = soulGiftEntity.getIcon() * sendGiftCount;
                        if (RuntimeVariableUtils.getInstace().currentMySilverCoin >= needout) {
                            //余额充足
                            PublicFunction.getIstance()
                                    .eventAdd("银币礼物赠送",
                                            "",
                                            EVENT_GROUP.DEFAULT_GROUP.toString());
                            giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                        } else {
                            showMessageTips("您当前的银币余额不足以支付" + sendGiftCount + "个" + soulGiftEntity.getName());
                        }
                    } else {
                        //免费礼物
                        if (soulGiftEntity.getCount() >= sendGiftCount) {
                            PublicFunction.getIstance()
                                    .eventAdd("免费礼物赠送",
                                            "",
                                            EVENT_GROUP.DEFAULT_GROUP.toString());
                            if (soulGiftEntity.getActivity().equals("LOVER")){
                                if (soulGiftEntity.getTargetuid().equals(targetUid)){
                                    //可以赠送
                                    giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                                }else{
                                    MyToast.showShortMsg("这是专属礼物，只可以赠送给你最亲密的TA哦");
                                }
                            }else{
                                giftSendToUserDialogPresenter.sendGift(launcherContext, sendGiftCount, fromGift, targetUid, soulGiftEntity);
                            }
                        } else {
                            showMessageTips("您的礼物数量不足哦");
                        }
                    }
                }
            }

        } catch (Exception e) {
            showMessageTips("礼物赠送失败");
        }
    }


    //打开礼物数量选择
    private void showSelectCountDialog() {
        if (selectGiftCountPopWindow != null && selectGiftCountPopWindow.isShowing()) {
            selectGiftCountPopWindow.dismiss();
            selectGiftCountPopWindow = null;
        }
        selectGiftCountPopWindow = new SelectGiftCountPopWindow(this);
        // The picked count is written back as the number plus "个", the format that sendGift strips
        // before parsing.
        selectGiftCountPopWindow.setOnItemClick(count ->
        {
            gift_count.setText(count + "个");
            selectGiftCountPopWindow.dismiss();
            selectGiftCountPopWindow = null;
        });
        //控制弹出窗口的位置
        int[] location = new int[2];
        //获取控件在屏幕上的位置
        click_select_count.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        //第一个参数是相对的控件，第二个参数是对齐方式
        selectGiftCountPopWindow.showAtLocation(click_select_count, Gravity.BOTTOM, DensityUtil.dip2px(80), DensityUtil.dip2px(35));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (giftSendToUserDialogPresenter != null) {
                giftSendToUserDialogPresenter.detachView();
            }
            if (selectGiftCountPopWindow!=null&&selectGiftCountPopWindow.isShowing()) {
                selectGiftCountPopWindow.dismiss();
                selectGiftCountPopWindow = null;
            }
            hideLoading();
        } catch (Exception e) {
        }
    }

    @Override
    public void showRequestPermissionDialog() {

    }

    @Override
    public void playRingTone() {

    }

    @Override
    public void audioPermissionSuccess() {

    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {
        // The loading dialog is held by the DialogUtils singleton; hideLoading closes it through
        // the same instance.
        DialogUtils.getInstance().showLoadingDialog(this);
    }

    @Override
    public void hideLoading() {
        DialogUtils.getInstance().hideLoadingDialog();
    }

    @Override
    public void showErrorTips(String msg) {
    }

    @Override
    public void showMessageTips(String msg) {
        // Presenter messages and local validation failures share this single toast path.
        MyToast.showShortMsg(msg);
    }

    @Override
    public void showData(String msg) {

    }

    @Override
    public void permissionGetSuccess(String msg) {

    }

    @Override
    public void permissionGetFail(String msg) {

    }

    @Override
    public void playVibration(Activity activity) {

    }

    @Override
    public void showShareDialog() {

    }

    @Override
    public void hideShareDialog() {

    }

    @Override
    public void giftGetSuccess() {
        //获取给ui界面打底(从缓存中获取)
        tv_coins_yue.setText("" + RuntimeVariableUtils.getInstace().currentMyCoins);
        tv_yinbi_yue.setText("" + RuntimeVariableUtils.getInstace().currentMySilverCoin);
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("女")) {
            tv_yinbi_yue.setVisibility(View.GONE);
        }

    }

    @Override
    public void giftGetFail() {
        finish();
    }

    @Override
    public void buyMagicGiftSuccess(SoulGiftEntity soulGiftEntity, Integer num) {
        //购买成功了，显示魔法礼物界面
        tv_coins_yue.setText("" + RuntimeVariableUtils.getInstace().currentMyCoins);
        tv_yinbi_yue.setText("" + RuntimeVariableUtils.getInstace().currentMySilverCoin);
        magic_gift_view.setMagicData(soulGiftEntity, num);
        AnimationUtil.with().bottomMoveToViewLocation(magic_gift_view, 600, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * Builds pages from fragmentList. Each page title is its position as text, so the first two
     * pages are titled "0" and "1".
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position + "";
        }

        //显示的数据
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
