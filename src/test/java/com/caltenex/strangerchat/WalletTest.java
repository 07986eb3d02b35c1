package com.caltenex.strangerchat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.caltenex.strangerchat.activity.BalanceWithdrawalActivity;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.CoinToMoneyActivity;
import com.caltenex.strangerchat.activity.FragmentContainerActivity;
import com.caltenex.strangerchat.activity.GiftSendToUserDialogActivity;
import com.caltenex.strangerchat.activity.HallSendGiftDialogActivity;
import com.caltenex.strangerchat.activity.SignActivity;
import com.caltenex.strangerchat.activity.TaskActivity;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.activity.WalletActivity;
import com.caltenex.strangerchat.activity.WalletApplyCashListActivity;
import com.caltenex.strangerchat.entity.SendGiftEntity;
import com.caltenex.strangerchat.entity.SoulGiftEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.model.BuyCoinModel;
import com.caltenex.strangerchat.model.GiftSendToUserDialogModel;
import com.caltenex.strangerchat.model.LauncherModel;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StrangerChatServer;

import static com.caltenex.strangerchat.HomeTest.findText;
import static com.caltenex.strangerchat.HomeTest.login;
import static com.caltenex.strangerchat.HomeTest.text;
import static com.caltenex.strangerchat.TestSupport.Answer;
import static com.caltenex.strangerchat.TestSupport.click;
import static com.caltenex.strangerchat.TestSupport.lastToast;
import static com.caltenex.strangerchat.TestSupport.logIn;
import static com.caltenex.strangerchat.TestSupport.newPhone;
import static com.caltenex.strangerchat.TestSupport.onScreen;
import static com.caltenex.strangerchat.TestSupport.smsCode;
import static com.caltenex.strangerchat.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, coins, gifts and VIP tasks, sign-in and activities. */
@RunWith(ServerTestRunner.class)
public class WalletTest {
    private String phone;

    /** The app's runtime singletons outlive a test: like a fresh start, no call is going on. */
    @Before
    public void notInACall() {
        RuntimeVariableUtils.getInstace().IsItOnThePhone = false;
    }

    /** Lets the main loop finish, so no click is left half done for the next test. */
    @After
    public void finishTheMainLoop() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walletShowsTheBalancesAndOpensItsScreens() {
        logIn(null, "男", "钱包用户");
        giveCoins();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> "300".equals(text(wallet, R.id.wallet_coin)));
        assertEquals("100", text(wallet, R.id.wallet_silver));
        assertEquals("0", text(wallet, R.id.wallet_money));

        assertOpens(wallet, R.id.recharge_coins, BuyCoinActivity.class);
        assertOpens(wallet, R.id.exchange_coins, CoinToMoneyActivity.class);
        assertOpens(wallet, R.id.check_apply_cash_list, WalletApplyCashListActivity.class);
        assertOpens(wallet, R.id.go_to_task, TaskActivity.class);
    }

    @Test
    public void cashOutAsksForAnAlipayAccountFirst() {
        logIn(null, "女", "提现用户");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> "0".equals(text(wallet, R.id.wallet_coin)));
        click(wallet.findViewById(R.id.cash_money));
        assertEquals("请先绑定支付宝帐号", lastToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());

        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.bind_alipay_account)).setText("lily@example.com");
        ((EditText) bind.findViewById(R.id.bind_alipay_name)).setText("李丽");
        click(bind.findViewById(R.id.bind_alipay_commit));
        waitFor(() -> "支付宝帐号设置成功".equals(lastToast()));
        WalletActivity again = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> "lily@example.com".equals(text(again, R.id.alipay_account)));
        assertOpens(again, R.id.cash_money, BalanceWithdrawalActivity.class);
    }

    @Test
    public void coinsBoughtWithAlipayShowOnlyWhenItAnswersPaid() {
        logIn(null, "男", "充值用户");
        BuyCoinActivity buy = Robolectric.buildActivity(BuyCoinActivity.class).setup().get();
        GridView prices = (GridView) buy.findViewById(R.id.coin_grid);
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getCount() > 1);
        prices.performItemClick(null, 1, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay));
        waitFor(() -> "充值失败".equals(lastToast()));
        assertEquals("0", text(buy, R.id.my_coin));
        assertEquals(0, coins(), 0);

        PayTask.answerPaid(StrangerChatServer::markPaid);
        prices.performItemClick(null, 1, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay));
        waitFor(() -> "300".equals(text(buy, R.id.my_coin)));
    }

    @Test
    public void walletShowsTheIncomeFromGiftsReceived() {
        UserInfoEntity her = logIn(null, "女", "有收入的她");
        logIn(null, "男", "给她送礼的人");
        giveCoins();
        SoulGiftEntity heart = new Gson().fromJson("{\"giftId\":3,\"name\":\"爱心\",\"type\":\"icon\"}", SoulGiftEntity.class);
        assertNull(TestSupport.<SendGiftEntity>await(cb -> new GiftSendToUserDialogModel().sendGift(2, "gift", her.getUid(), heart, cb)).error);
        login(her);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> "今日收入1.0元，累计收入1.0元".equals(text(wallet, R.id.wallet_income)));
    }

    @Test
    public void exchangeAndRecordsScreensShowNoErrorAndTheCoinsBelowTheBar() {
        logIn(null, "男", "看兑换页的人");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        click(wallet.findViewById(R.id.exchange_coins));
        CoinToMoneyActivity exchange = Robolectric.buildActivity(CoinToMoneyActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        waitFor(() -> "0".equals(text(exchange, R.id.coin_num)));
        assertFalse(exchange.findViewById(R.id.network_error).isShown());
        int[] coins = new int[2];
        exchange.findViewById(R.id.coin_num).getLocationInWindow(coins);
        int bar = exchange.getSupportActionBar().getHeight();
        assertTrue(coins[1] + " under a bar of " + bar, bar > 0 && coins[1] >= bar);

        click(wallet.findViewById(R.id.check_apply_cash_list));
        Activity records = Robolectric.buildActivity(WalletApplyCashListActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(records.getWindow().getDecorView(), "新用户注册奖励") != null);
        assertFalse(records.findViewById(R.id.network_error).isShown());
        assertFalse(records.findViewById(R.id.server_error).isShown());
    }

    @Test
    public void coinsAreExchangedForBalanceInTwentiesAndListed() {
        logIn(null, "男", "兑换用户");
        giveCoins();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        click(wallet.findViewById(R.id.exchange_coins));
        Activity exchange = Robolectric.buildActivity(CoinToMoneyActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        waitFor(() -> text(exchange, R.id.coin_num).startsWith("300"));
        assertEquals("可兑换约15元", text(exchange, R.id.can_exchange_money_num));

        ((EditText) exchange.findViewById(R.id.exchange_coin_num)).setText("30");
        click(exchange.findViewById(R.id.coin_to_money_commit));
        assertEquals("请输入20的整数倍", lastToast());

        ((EditText) exchange.findViewById(R.id.exchange_coin_num)).setText("40");
        click(exchange.findViewById(R.id.coin_to_money_commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(exchange::isFinishing);
        assertEquals("金币兑换成功", lastToast());
        WalletActivity after = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> "260".equals(text(after, R.id.wallet_coin)));
        assertEquals("2.0", text(after, R.id.wallet_money));
        click(after.findViewById(R.id.check_apply_cash_list));
        Activity records = Robolectric.buildActivity(WalletApplyCashListActivity.class, shadowOf(after).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(records.getWindow().getDecorView(), "40.0金币兑换余额") != null);
    }

    @Test
    public void vipBoughtWithAlipayIsGrantedOnlyWhenItAnswersPaid() {
        logIn(phone = newPhone(), "男", "会员用户");
        VipPrivilegeActivity vip = Robolectric.buildActivity(VipPrivilegeActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) vip.findViewById(R.id.vip_price_container)).getAdapter() != null);
        click(vip.findViewById(R.id.vip_privilege_commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay));
        waitFor(() -> "支付失败".equals(lastToast()));
        assertFalse(vip.isFinishing());
        assertFalse(logInAgain().isVip());

        PayTask.answerPaid(StrangerChatServer::markPaid);
        click(vip.findViewById(R.id.vip_privilege_commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ali_pay));
        waitFor(vip::isFinishing);
        assertTrue(UserLoginUtils.getInstance().userInfoEntity.isVip());
    }

    @Test
    public void giftSentToAUserCostsItsCoins() {
        UserInfoEntity her = logIn(null, "女", "收礼物的人");
        logIn(null, "男", "送礼物的人");
        giveCoins();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GiftSendToUserDialogActivity.class)
                .putExtra("TAG", her.getUid()).putExtra("LAUNCHER", 1001);
        Activity panel = Robolectric.buildActivity(GiftSendToUserDialogActivity.class, open).setup().get();
        waitFor(() -> findText(panel.getWindow().getDecorView(), "爱心") != null);
        assertEquals("300.0", text(panel, R.id.tv_coins_yue));
        assertTrue(onScreen(giftTile(findText(panel.getWindow().getDecorView(), "爱心"))));
        assertTrue(onScreen(panel.findViewById(R.id.tv_send_gift)));
        click(giftTile(findText(panel.getWindow().getDecorView(), "爱心")));
        click(panel.findViewById(R.id.tv_send_gift));
        waitFor(panel::isFinishing);
        assertEquals(290, coins(), 0);
    }

    @Test
    public void hallGiftWithoutEnoughCoinsOpensRecharge() {
        UserInfoEntity her = logIn(null, "女", "大厅里的她");
        logIn(null, "男", "没钱的他");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HallSendGiftDialogActivity.class)
                .putExtra("TAG", her.getUid()).putExtra("content", "大厅里的她");
        Activity panel = Robolectric.buildActivity(HallSendGiftDialogActivity.class, open).setup().get();
        assertEquals("大厅里的她", text(panel, R.id.tv_user_name));
        waitFor(() -> findText(panel.getWindow().getDecorView(), "爱心") != null);
        click(giftTile(findText(panel.getWindow().getDecorView(), "爱心")));
        click(panel.findViewById(R.id.tv_send_gift));
        assertEquals(BuyCoinActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您当前的金币余额不足以支付1个爱心", lastToast());
        assertEquals(0, coins(), 0);
    }

    @Test
    public void taskRewardIsClaimedOnce() {
        logIn(null, "男", "做任务的人");
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        waitFor(() -> findText(tasks.getWindow().getDecorView(), "领取") != null);
        TextView claim = (TextView) findText(tasks.getWindow().getDecorView(), "领取");
        click(claim);
        waitFor(() -> "领取成功".equals(lastToast()));
        assertEquals("已完成", claim.getText().toString());
        assertEquals(120, silver());
    }

    @Test
    public void signInOnceADay() {
        logIn(null, "男", "签到的人");
        SignActivity sign = Robolectric.buildActivity(SignActivity.class).setup().get();
        waitFor(() -> "已连续签到0天".equals(text(sign, R.id.sign_day)));
        click(sign.findViewById(R.id.commit));
        waitFor(() -> "已签到".equals(text(sign, R.id.commit)));
        assertEquals("已连续签到1天", text(sign, R.id.sign_day));
        assertEquals(110, silver());

        click(sign.findViewById(R.id.commit));
        assertEquals("您今天已经签到了", lastToast());
        SignActivity reopened = Robolectric.buildActivity(SignActivity.class).setup().get();
        waitFor(() -> "已签到".equals(text(reopened, R.id.commit)));
        assertEquals(110, silver());
    }

    @Test
    public void activityListOpensWhatTheEventOffers() {
        logIn(null, "男", "看活动的人");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity.class).putExtra("TAG", "ActivityFragment");
        Activity list = Robolectric.buildActivity(FragmentContainerActivity.class, open).setup().get();
        RecyclerView events = (RecyclerView) list.findViewById(R.id.voice_list_container);
        waitFor(() -> events.getChildCount() >= 2);
        View first = events.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.no_read_activity).getVisibility());
        click(first.findViewById(R.id.img_icon));
        assertEquals(BuyCoinActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        click(events.getChildAt(1).findViewById(R.id.img_icon));
        assertEquals(VipPrivilegeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> events.getChildAt(0).findViewById(R.id.no_read_activity).getVisibility() == View.GONE);
    }

    // ---- helpers ----

    private static void assertOpens(Activity from, int clicked, Class<?> screen) {
        click(from.findViewById(clicked));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** 300 coins for the logged-in user: an Alipay order made as the recharge screen makes it, then paid. */
    static void giveCoins() {
        Answer<String> order = new Answer<>();
        new PayUtils(RuntimeEnvironment.getApplication()).buyGoldZFBPayInfo("30", "300", "购买300金币",
                UserLoginUtils.getInstance().userInfoEntity.getUid(), PayUtils.PAY_SUBJECT.BUY_GOLD_COINS, "2", order);
        assertNotNull(order.await());
        assertTrue(StrangerChatServer.markPaid(StrangerChatServer.lastOrder(UserLoginUtils.getInstance().userInfoEntity.getUid())));
    }

    private static WalletEntity wallet() {
        Answer<WalletEntity> wallet = new Answer<>();
        new BuyCoinModel().getWalletInfo(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()), wallet);
        return wallet.await();
    }

    private static double coins() {
        return wallet().getIcon();
    }

    private static int silver() {
        return wallet().getSilver();
    }

    /** The tappable tile of the gift whose name is shown in this view. */
    private static View giftTile(View name) {
        return ((View) name.getParent()).findViewById(R.id.gift_parent);
    }

    /** The last user logs in again with a new SMS code, as at the next start; returns the fresh user. */
    private UserInfoEntity logInAgain() {
        String code = smsCode(phone);
        Answer<UserInfoEntity> login = new Answer<>();
        new LauncherModel().loginByPhone(phone, code, login);
        assertNotNull(login.await());
        return login.data;
    }
}
