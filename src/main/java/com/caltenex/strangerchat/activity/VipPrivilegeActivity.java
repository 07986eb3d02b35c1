/*
 * Runs the VIP purchase screen, which has two tabs: a regular plan with a scrollable price list,
 * and a black-gold plan with a single buy button. Purchases are handed to VipPrivilegePresenter.
 * onCreate positions the title, sets up a horizontal price list, attaches the presenter, requests
 * VIP data and adjusts the tips label for users who are already VIP. priceGetSuccess fills the
 * list and picks a default price. Clicks switch tabs or change the current price, and the pay
 * buttons open a pay-way dialog whose choice goes to goPay. paySuccess closes the screen, and
 * payFail reports failures for VIP pay types.
 */
package com.caltenex.strangerchat.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.VipPriceAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.SelfAdaptionImageView;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.VipPriceEntity;
import com.caltenex.strangerchat.presenter.VipPrivilegePresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.VipPrivilegeView;

import java.util.ArrayList;

public class VipPrivilegeActivity extends MvpBaseFragmentActivity implements VipPrivilegeView {
    /**
     * Created and attached in onCreate and detached in onDestroy. It also supplies the black-gold
     * price list and the daily free coin count.
     */
    VipPrivilegePresenter vipPrivilegePresenter;
    @BindView(a = R.id.vip_container)
    RelativeLayout vip_container;
    @BindView(a = R.id.vip_price_container)
    RecyclerView vip_price_container;
    @BindView(a = R.id.vip_tips_action)
    TextView vip_tips_action;
    @BindView(a = R.id.open_black_vip)
    Button open_black_vip;
    @BindView(a = R.id.title_container)
    RelativeLayout title_container;
    @BindView(a = R.id.tab_normal_vip)
    TextView tab_normal_vip;
    @BindView(a = R.id.coins_today_tips)
    TextView coins_today_tips;
    @BindView(a = R.id.tab_blackgold_vip)
    TextView tab_blackgold_vip;
    @BindView(a = R.id.black_vip_container)
    LinearLayout black_vip_container;
    @BindView(a = R.id.normal_vip_container)
    LinearLayout normal_vip_container;
    @BindView(a = R.id.vip_privilege_commit)
    Button vip_privilege_commit;
    @BindView(a = R.id.black_vip_desc)
    SelfAdaptionImageView black_vip_desc;
    @BindView(a = R.id.chat_gaunjia)
    ImageView chat_gaunjia;
    @BindView(a = R.id.blackgold_vip_bodler)
    CardView blackgold_vip_bodler;
    @BindView(a = R.id.normal_vip_bodler)
    CardView normal_vip_bodler;
    /**
     * Replaced wholesale by priceGetSuccess. The item-click handler indexes into it and rewrites
     * every entry's choice flag.
     */
    ArrayList<VipPriceEntity> vipPriceEntities;
    /**
     * The regular price that vip_privilege_commit pays for. It stays null until priceGetSuccess
     * receives a non-empty list.
     */
    VipPriceEntity currentVipPriceEntity;
    LinearLayoutManager linearLayoutManager;
    VipPriceAdapter vipPriceAdapter;
    RecyclerView.LayoutManager layoutManager;
    DividerItemDecoration dividerItemDecoration;
    /**
     * Snapshot of the logged-in user taken in setUserInfo. Its uid is read each time a payment is
     * started.
     */
    UserInfoEntity userInfoEntity;
    private String action = "";

    public VipPrivilegeActivity() {
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(this, "#00000000");
        this.setContentView(R.layout.activity_vip_privilege);
        ButterKnife.a(this);
        // Set here and again in onResume, so the shared static refers to this screen after it is
        // created or comes back to the front.
        MyActivityUtils.topStackActivity = this;
        // Moves the title bar down by Constant.notifyHeight. The modified params are written back
        // with setLayoutParams so the new top margin is applied.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.title_container.getLayoutParams();
        params.topMargin = Constant.notifyHeight;
        af.e(new Object[]{"通知栏高度：" + Constant.notifyHeight});
        this.title_container.setLayoutParams(params);
        this.vipPriceEntities = new ArrayList<>();
        this.linearLayoutManager = new LinearLayoutManager(this);
        // 0 means horizontal for both the layout manager and the divider, so prices sit side by
        // side with the divider drawable between them.
        this.linearLayoutManager.setOrientation(0);
        this.dividerItemDecoration = new DividerItemDecoration(this, 0);
        this.dividerItemDecoration.setDrawable(this.getResources().getDrawable(R.drawable.recycleview_diver_default_width));
        this.vip_price_container.addItemDecoration(this.dividerItemDecoration);
        this.vip_price_container.setLayoutManager(this.linearLayoutManager);
        // Attached before getVipData() is called, and paired with the detachView call in
        // onDestroy.
        this.vipPrivilegePresenter = new VipPrivilegePresenter();
        this.vipPrivilegePresenter.attachView(this, this);
        this.vipPrivilegePresenter.getVipData();
        this.setUserInfo();
        this.setVideoView();
        PublicFunction.getIstance().eventAdd("VIP页调起次数", "", Constant.EVENT_GROUP.USER_PAY.toString());
    }

    /**
     * Only a user who is present and VIP gets the renewal text; everyone else keeps the label text
     * from the layout.
     */
    private void setUserInfo() {
        this.userInfoEntity = UserLoginUtils.getInstance().userInfoEntity;
        if(this.userInfoEntity != null && this.userInfoEntity.isVip()) {
            this.vip_tips_action.setText("续费会员");
        }

    }

    /**
     * A single handler for every clickable view the binder wires up, branching on the view id; an
     * id with no case does nothing.
     */
    @OnClick(a = {R.id.vip_privilege_back, R.id.vip_privilege_commit, R.id.tab_normal_vip, R.id.tab_blackgold_vip, R.id.open_black_vip, R.id.chat_gaunjia})
    public void simpleClick(View view) {
        switch(view.getId()) {
            case R.id.vip_privilege_back:
                this.finish();
                break;
            case R.id.chat_gaunjia:
                PublicFunction.getIstance().eventAdd("会员特权管家客服点击", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                // The event is logged on every tap, but the chat opens only if the user has a
                // non-empty gjaccount. That account is stored as currentChatId before
                // ChatSingleActivity starts, because nothing else is passed to the new activity
                // here.
                if(UserLoginUtils.getInstance().userInfoEntity.getGjaccount() != null && !UserLoginUtils.getInstance().userInfoEntity.getGjaccount().equals("")) {
                    RuntimeVariableUtils.getInstace().currentChatId = UserLoginUtils.getInstance().userInfoEntity.getGjaccount();
                    MyActivityUtils.startActivity(this, ChatSingleActivity.class);
                }
                break;
            case R.id.open_black_vip:
                // Does nothing unless the presenter has at least one black-gold price. When a pay
                // way is picked, the callback fetches the list again and buys entry 0, passing
                // true as goPay's last argument; the regular purchase passes false.
                if(this.vipPrivilegePresenter.getBlackVipPriceEntityList() != null && this.vipPrivilegePresenter.getBlackVipPriceEntityList().size() > 0) {
                    PublicFunction.getIstance().eventAdd("开通黑金会员", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    DialogUtils.getInstance().showSelectPayWayDialog(this, payWay -> this.vipPrivilegePresenter.goPay(payWay, this.vipPrivilegePresenter.getBlackVipPriceEntityList().get(0), this.userInfoEntity.getUid(), true));
                }
                break;
            case R.id.tab_blackgold_vip:
                PublicFunction.getIstance().eventAdd("黑金会员选择", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                // The two tab branches mirror each other. The chosen tab turns bold (style 1) in
                // #DCA540, and the other turns regular (style 0) in #242424. The matching card and
                // panel are shown, and only one of open_black_vip and vip_privilege_commit stays
                // visible.
                this.tab_normal_vip.setTypeface(Typeface.defaultFromStyle(0));
                this.tab_normal_vip.setTextColor(Color.parseColor("#242424"));
                this.tab_blackgold_vip.setTypeface(Typeface.defaultFromStyle(1));
                this.tab_blackgold_vip.setTextColor(Color.parseColor("#DCA540"));
                this.blackgold_vip_bodler.setVisibility(View.VISIBLE);
                this.normal_vip_bodler.setVisibility(View.GONE);
                // The black-gold tab sets the page background to #242424, and the regular tab sets
                // it back to #ffffff.
                this.vip_container.setBackgroundColor(Color.parseColor("#242424"));
                this.normal_vip_container.setVisibility(View.GONE);
                this.black_vip_container.setVisibility(View.VISIBLE);
                this.open_black_vip.setVisibility(View.VISIBLE);
                this.vip_privilege_commit.setVisibility(View.GONE);
                break;
            case R.id.tab_normal_vip:
                PublicFunction.getIstance().eventAdd("尊贵会员选择", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                this.tab_normal_vip.setTypeface(Typeface.defaultFromStyle(1));
                this.tab_normal_vip.setTextColor(Color.parseColor("#DCA540"));
                this.tab_blackgold_vip.setTypeface(Typeface.defaultFromStyle(0));
                this.tab_blackgold_vip.setTextColor(Color.parseColor("#242424"));
                this.blackgold_vip_bodler.setVisibility(View.GONE);
                this.normal_vip_bodler.setVisibility(View.VISIBLE);
                this.vip_container.setBackgroundColor(Color.parseColor("#ffffff"));
                this.normal_vip_container.setVisibility(View.VISIBLE);
                this.black_vip_container.setVisibility(View.GONE);
                this.open_black_vip.setVisibility(View.GONE);
                this.vip_privilege_commit.setVisibility(View.VISIBLE);
                break;
            case R.id.vip_privilege_commit:
                // Pays for whichever regular price is current: either the default set in
                // priceGetSuccess or the last item tapped in the list.
                DialogUtils.getInstance().showSelectPayWayDialog(this, payWay -> this.vipPrivilegePresenter.goPay(payWay, this.currentVipPriceEntity, this.userInfoEntity.getUid(), false));
        }

    }

    protected void onDestroy() {
        super.onDestroy();
        this.vipPrivilegePresenter.detachView();
    }

    /**
     * The coin tip and the black-gold description image are set even when the list is null or
     * empty. The default price, adapter and item-click handler are set up only for a non-empty
     * list.
     */
    public void priceGetSuccess(ArrayList<VipPriceEntity> vipPriceEntities) {
        this.vipPriceEntities = vipPriceEntities;
        this.coins_today_tips.setText("每天登录即领" + this.vipPrivilegePresenter.getToDayFreeIcons() + "金币");
        ImageLoadUtils.loadNormalPhoto(this, R.mipmap.vip_desc2, this.black_vip_desc);
        if(this.vipPriceEntities != null && this.vipPriceEntities.size() > 0) {
            // default to the second price, or the only one if there is just one
            this.currentVipPriceEntity = this.vipPriceEntities.get(this.vipPriceEntities.size() > 1 ? 1 : 0);
            this.vipPriceAdapter = new VipPriceAdapter(this, this.vipPriceEntities);
            this.vip_price_container.setAdapter(this.vipPriceAdapter);
            // currentVipPriceEntity is updated before the choice check, so tapping an
            // already-chosen item still makes it current but skips the refresh. Otherwise exactly
            // one entry keeps the flag. Example: with three prices, tapping position 2 leaves the
            // flags as false, false, true, and the adapter redraws.
            this.vipPriceAdapter.setOnItemClick(position -> {
                this.currentVipPriceEntity = this.vipPriceEntities.get(position);
                if(this.currentVipPriceEntity.getChoice()) {
                    return;
                }

                for(int i = 0; i < this.vipPriceEntities.size(); ++i) {
                    if(i == position) {
                        this.vipPriceEntities.get(i).setChoice(true);
                    } else {
                        this.vipPriceEntities.get(i).setChoice(false);
                    }
                }

                this.vipPriceAdapter.refreshData(this.vipPriceEntities);
            });
        }

    }

    /**
     * Hides the loading indicator before closing the screen on a completed purchase.
     */
    public void paySuccess() {
        this.hideLoading();
        this.finish();
    }

    public void onResume() {
        super.onResume();
        // Points the shared static back at this screen each time it returns to the front after
        // another screen was on top.
        MyActivityUtils.topStackActivity = this;
    }

    public void onPause() {
        super.onPause();
    }

    public void payFail() {
        // Reacts only when currentPayType is one of the six VIP subjects listed here or BLACK_VIP.
        // Either block shows the same failure tip, logs the same cancel event and hides the
        // loader. Since currentPayType holds a single value, at most one block runs, and any other
        // pay type leaves the screen unchanged.
        if(RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.PAY_VIP || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.HALF_VIP || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.ONE_MONTH_VIP || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.THREE_MONTH_VIP || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.HALF_YEAR_VIP || RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.ONE_YEAR_VIP) {
            this.showMessageTips("VIP购买失败");
            PublicFunction.getIstance().eventAdd("取消开通VIP", "", Constant.EVENT_GROUP.USER_PAY.toString());
            this.hideLoading();
        }

        if(RuntimeVariableUtils.getInstace().currentPayType == PayUtils.PAY_SUBJECT.BLACK_VIP) {
            this.showMessageTips("VIP购买失败");
            PublicFunction.getIstance().eventAdd("取消开通VIP", "", Constant.EVENT_GROUP.USER_PAY.toString());
            this.hideLoading();
        }

    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void setVideoView() {
    }
}
